package com.ixnevex.matrixnum.view.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * WebView editor of rich text (assets/matrix_editor): the commands run the page's RE functions,
 * and the page reports each change of its HTML back through a re-callback:// address.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    private static final String SETUP_HTML = "file:///android_asset/matrix_editor/editor.html";
    private static final String CALLBACK_SCHEME = "re-callback://";

    /**
     * True only while the most recently finished page was the setup page; until then commands wait
     * in pending.
     */
    private boolean isReady = false;
    private String mContents;
    private final List<String> pending = new ArrayList<>();
    private OnTextChangeListener mTextChangeListener;
    private AfterInitialLoadListener mLoadListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new EditorWebViewClient());
        // Loading starts in the constructor, so commands issued right after construction are
        // queued, not lost.
        loadUrl(SETUP_HTML);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        mLoadListener = listener;
    }

    /**
     * text is the whole callback URL. The scheme prefix is cut off and the rest is URL-decoded as
     * UTF-8; malformed escapes, such as a lone '%', fall back to the raw rest.
     */
    private void callback(String text) {
        try {
            mContents = URLDecoder.decode(text.substring(CALLBACK_SCHEME.length()), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            mContents = text.substring(CALLBACK_SCHEME.length());
        }
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    public void setHtml(String contents) {
        // Null is sent and stored as an empty string.
        if (contents == null) {
            contents = "";
        }
        try {
            // URLEncoder turns quotes into %27 and spaces into '+', so no character of the HTML
            // can end the single-quoted JavaScript literal.
            exec("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always there
        }
        // mContents changes at once, even while the command still waits in pending, so getHtml()
        // returns it before the page has loaded; the page's next callback overwrites it.
        mContents = contents;
    }

    public String getHtml() {
        return mContents;
    }

    public void setEditorFontColor(int color) {
        exec("javascript:RE.setBaseTextColor('" + convertHexColorString(color) + "');");
    }

    public void setEditorFontSize(int px) {
        exec("javascript:RE.setBaseFontSize('" + px + "px');");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        exec("javascript:RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    public void setPlaceholder(String placeholder) {
        exec("javascript:RE.setPlaceholder('" + placeholder + "');");
    }

    public void setInputEnabled(Boolean inputEnabled) {
        exec("javascript:RE.setInputEnabled(" + inputEnabled + ")");
    }

    public void undo() {
        exec("javascript:RE.undo();");
    }

    public void redo() {
        exec("javascript:RE.redo();");
    }

    public void setBold() {
        exec("javascript:RE.setBold();");
    }

    public void setItalic() {
        exec("javascript:RE.setItalic();");
    }

    public void setUnderline() {
        exec("javascript:RE.setUnderline();");
    }

    public void setTextColor(int color) {
        exec("javascript:RE.setTextColor('" + convertHexColorString(color) + "');");
    }

    public void setAlignLeft() {
        exec("javascript:RE.setJustifyLeft();");
    }

    public void setAlignCenter() {
        exec("javascript:RE.setJustifyCenter();");
    }

    public void setAlignRight() {
        exec("javascript:RE.setJustifyRight();");
    }

    public void insertImage(String url, String alt, int width) {
        exec("javascript:RE.insertImage('" + url + "', '" + alt + "', '" + width + "');");
    }

    public void insertVideo(String url, int width) {
        exec("javascript:RE.insertVideo('" + url + "', '" + width + "');");
    }

    private String convertHexColorString(int color) {
        // Masking with 0xFFFFFF drops the alpha byte, so the page gets a six-digit colour:
        // 0x80FF8800 gives "#FF8800".
        return String.format(Locale.US, "#%06X", (0xFFFFFF & color));
    }

    /**
     * Runs a command now when the page is loaded, else once it has loaded.
     */
    protected void exec(final String trigger) {
        if (isReady) {
            load(trigger);
        } else if (pending != null) {
            // null only while WebView's own constructor runs
            pending.add(trigger);
        }
    }

    private void load(String trigger) {
        evaluateJavascript(trigger, null);
    }

    protected class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Any other page finishing, such as a navigation away, sets isReady false again, so
            // later commands queue until the setup page loads anew.
            isReady = url.equalsIgnoreCase(SETUP_HTML);
            if (isReady) {
                for (String trigger : pending) {
                    load(trigger);
                }
                // Cleared after the flush, so a later reload of the setup page does not replay old
                // commands.
                pending.clear();
            }
            // The listener hears every page finish and gets false for pages other than the setup
            // page.
            if (mLoadListener != null) {
                mLoadListener.onAfterInitialLoad(isReady);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decode;
            try {
                // A URL with malformed percent escapes returns false, which leaves WebView to load
                // it normally.
                decode = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return false;
            }
            // Matches only when the raw URL begins with the scheme; callback() gets the undecoded
            // URL and decodes it itself.
            if (TextUtils.indexOf(url, CALLBACK_SCHEME) == 0) {
                callback(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, decode);
        }
    }
}
