/*
 * Turns emoticon tags into ImageSpans laid over the tag text, both when inserting into an EditText
 * and when displaying a string, and deletes such spans as units. The Builder fixes an ordered copy
 * of resolver factories. parserContent finds each bracketed token with TAG and asks resolve, which
 * tries the factories in order, then sizes the drawable to the text height. deleteEvent is static
 * and uses no factories.
 */
package cn.bravanex.emoticons.emoticons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows emoticon tags ("[微笑]") as images in text. The resolver factories are asked in the order
 * they were added; a tag that none knows stays as text.
 */
public class XEmoticon {

    /**
     * Matches one opening bracket, one or more non-bracket characters and one closing bracket. In
     * "[a[微笑]" the match is "[微笑]", and "[]" never matches.
     */
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

    private final List<ResolverFactory> factories;

    private XEmoticon(List<ResolverFactory> factories) {
        this.factories = factories;
    }

    /**
     * Inserts the emoticon's tag at the cursor (replacing a selection) and shows it as its image.
     */
    public void insert2View(EditText editText, Emoticon emoticon) {
        if (editText == null || emoticon == null) {
            return;
        }
        Editable editable = editText.getText();
        // The selection's two ends can come in either order, so min and max give the range to
        // replace.
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        // A negative start means there is no selection, so the tag is appended at the end of the
        // text.
        if (start < 0) {
            start = end = editable.length();
        }
        SpannableString tag = new SpannableString(emoticon.getTag());
        Drawable drawable = drawable(editText.getContext(), emoticon.getResId(), (int) editText.getTextSize());
        // When the image cannot be loaded, the tag is inserted as plain text, which parserContent
        // can still turn into an image later.
        if (drawable != null) {
            tag.setSpan(new ImageSpan(drawable, emoticon.getTag(), ImageSpan.ALIGN_BOTTOM), 0, tag.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editable.replace(start, end, tag);
        // Places the cursor right after the tag: a 4-character tag inserted at 3 leaves the cursor
        // at 7.
        editText.setSelection(start + tag.length());
    }

    /**
     * Sets {@code content} on the view, with its emoticon tags as images of the text's height.
     */
    public void displayEmoticon(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        textView.setText(parserContent(textView.getContext(), content, (int) textView.getTextSize()));
    }

    /**
     * {@code content} with every known emoticon tag shown as an image {@code size} pixels high.
     */
    public CharSequence parserContent(Context context, String content, int size) {
        // Null content yields an empty string rather than a SpannableString.
        if (content == null) {
            return "";
        }
        SpannableString result = new SpannableString(content);
        Matcher matcher = TAG.matcher(content);
        while (matcher.find()) {
            Emoticon emoticon = resolve(matcher.group());
            // A tag that no factory knows stays as plain text, and the search continues after it.
            if (emoticon == null) {
                continue;
            }
            Drawable drawable = drawable(context, emoticon.getResId(), size);
            if (drawable != null) {
                result.setSpan(new ImageSpan(drawable, emoticon.getTag(), ImageSpan.ALIGN_BOTTOM),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /**
     * The first factory with a match wins, so an earlier factory shadows a later one for any tag
     * they share.
     */
    private Emoticon resolve(String tag) {
        for (ResolverFactory factory : factories) {
            Emoticon emoticon = factory.resolve(tag);
            if (emoticon != null) {
                return emoticon;
            }
        }
        return null;
    }

    private static Drawable drawable(Context context, int resId, int size) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // A size of 0 or less falls back to the image's own height. The bounds are square, so
            // a 40 px text size gives a 40 × 40 image.
            int side = size > 0 ? size : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, side, side);
        }
        return drawable;
    }

    /**
     * Deletes what is before the cursor, as the keyboard's delete key does: a selection, a whole
     * emoticon, or one character.
     */
    public static void deleteEvent(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        // Without a cursor, the position is taken as the end of the text.
        if (start < 0 || end < 0) {
            start = end = editable.length();
        }
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (end == 0) {
            return;
        }
        // Collects the spans that touch the character just before the cursor. Only one that ends
        // exactly at the cursor is deleted, from its start, so the whole tag goes at once.
        ImageSpan[] spans = editable.getSpans(end - 1, end, ImageSpan.class);
        for (ImageSpan span : spans) {
            if (editable.getSpanEnd(span) == end) {
                editable.delete(editable.getSpanStart(span), end);
                return;
            }
        }
        // A low surrogate before the cursor marks a two-char code point, so both chars go: with
        // "a" followed by an emoji and end 3, chars 1 to 3 are removed. The end > 1 check keeps a
        // lone low surrogate at index 0 from making the start negative.
        editable.delete(Character.isLowSurrogate(editable.charAt(end - 1)) && end > 1 ? end - 2 : end - 1, end);
    }

    public static class Builder {
        private final List<ResolverFactory> factories = new ArrayList<>();

        public Builder addResolverFactory(ResolverFactory factory) {
            if (factory != null) {
                factories.add(factory);
            }
            return this;
        }

        public XEmoticon build() {
            // The list is copied, so factories added to the Builder afterwards do not change an
            // XEmoticon already built.
            return new XEmoticon(new ArrayList<>(factories));
        }
    }
}
