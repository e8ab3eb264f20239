/*
 * insertText adds mentions as text marked with an AitSpan that holds the member id. The owner
 * calls whenDelText before each change, which records the mentions overlapping the changed range;
 * afterTextChanged then deletes what remains of each recorded mention and reports its id. The
 * cleaning flag makes both steps ignore the deletions the watcher makes itself. The watcher's
 * beforeTextChanged records nothing, so without whenDelText calls no mention is deleted whole.
 */
package com.ixnevex.community.view.reichEditor;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixnevex.community.view.at_edit.AtRichParser;
import com.ixnevex.community.view.reichEditor.model.AtUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText holding @ mentions of members. The owner reports each coming change with whenDelText;
 * a mention that loses any character is deleted whole and its member id goes to the listener.
 */
public class AitEditText extends AppCompatEditText {

    public interface OnDeleteAiteListener {
        void onDelete(int userId);
    }

    /**
     * Marks one mention and keeps its member id.
     */
    public static class AitSpan extends ForegroundColorSpan {
        public final int userId;

        public AitSpan(int userId) {
            super(AtRichParser.AT_COLOR);
            this.userId = userId;
        }
    }

    private OnDeleteAiteListener deleteAiteListener;
    /**
     * Mentions recorded by whenDelText and waiting for afterTextChanged; the contains check keeps
     * each one listed once even if whenDelText runs twice before the change.
     */
    private final List<AitSpan> hitSpans = new ArrayList<>();
    private boolean cleaning;

    public AitEditText(Context context) {
        super(context);
        init();
    }

    public AitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing recorded means the change touched no mention.
                if (cleaning || hitSpans.isEmpty()) {
                    return;
                }
                cleaning = true;
                // Works on a copy and empties the record first, so the record is ready for the
                // next change once this batch is done.
                List<AitSpan> spans = new ArrayList<>(hitSpans);
                hitSpans.clear();
                for (AitSpan span : spans) {
                    int spanStart = s.getSpanStart(span);
                    int spanEnd = s.getSpanEnd(span);
                    s.removeSpan(span);
                    // When the change already removed all of a mention's text, its start is -1 or
                    // its range empty, so only the span is dropped; its id is still reported.
                    if (spanStart >= 0 && spanEnd > spanStart) {
                        s.delete(spanStart, spanEnd);
                    }
                    if (deleteAiteListener != null) {
                        deleteAiteListener.onDelete(span.userId);
                    }
                }
                cleaning = false;
            }
        });
    }

    public void setDeleteAiteListener(OnDeleteAiteListener listener) {
        this.deleteAiteListener = listener;
    }

    /**
     * Called before the text changes: the characters from start to end are about to be replaced
     * (count is the change in length). Mentions among them are deleted whole after the change.
     */
    public void whenDelText(int start, int end, int count) {
        // An empty range, such as a pure insertion, hits no mention.
        if (cleaning || end <= start) {
            return;
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        for (AitSpan span : text.getSpans(0, text.length(), AitSpan.class)) {
            // Half-open overlap: a mention at 3..9 is hit by the range 8..10 or 2..4, but not by
            // 9..10, so typing right after a mention keeps it.
            if (text.getSpanStart(span) < end && text.getSpanEnd(span) > start && !hitSpans.contains(span)) {
                hitSpans.add(span);
            }
        }
    }

    /**
     * Inserts "@nickname " at the cursor as one mention.
     */
    public void insertText(AtUserBean bean) {
        Editable editable = getText();
        if (editable == null || bean == null) {
            return;
        }
        String text = "@" + bean.getNickName() + " ";
        SpannableString spannable = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the mention's span.
        spannable.setSpan(new AitSpan(bean.getUserId()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With no cursor the selection start is -1, so the mention goes at the start of the text.
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, spannable);
        setSelection(start + text.length());
    }
}
