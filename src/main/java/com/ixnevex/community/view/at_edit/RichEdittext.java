/*
 * A text watcher records, before each change that removes or replaces characters, every RichSpan
 * item the change overlaps together with its index in start order; after the change it deletes
 * what remains of those items and reports the indexes. The cleaning flag keeps the watcher from
 * reacting to its own deletions. insertRichItem adds items built by AtRichParser, and only
 * RichSpan marks are watched.
 */
package com.ixnevex.community.view.at_edit;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * EditText holding @ items. An item that loses any character is deleted whole, and the listener
 * set with setDelPos gets its position among the items (in text order) before the deletion.
 */
public class RichEdittext extends AppCompatEditText {

    public interface OnDelPosListener {
        void onDelete(int position);
    }

    private OnDelPosListener delPosListener;
    /** Items hit by the change in progress, with their positions. */
    private final List<AtRichParser.RichSpan> hitSpans = new ArrayList<>();
    private final List<Integer> hitPositions = new ArrayList<>();
    /**
     * True while afterTextChanged deletes item text, so the watcher skips the changes it makes
     * itself.
     */
    private boolean cleaning;

    public RichEdittext(Context context) {
        super(context);
        init();
    }

    public RichEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A pure insertion (count 0) overlaps no item, and text without spans has nothing
                // to check.
                if (cleaning || count <= 0 || !(s instanceof Spanned)) {
                    return;
                }
                Spanned spanned = (Spanned) s;
                AtRichParser.RichSpan[] spans = sortedSpans(spanned);
                for (int i = 0; i < spans.length; i++) {
                    int spanStart = spanned.getSpanStart(spans[i]);
                    int spanEnd = spanned.getSpanEnd(spans[i]);
                    // Half-open overlap: an item at 5..11 is hit by changing 10..11 or 5..6, but
                    // not by a change starting at 11, so typing right after an item keeps it.
                    if (spanStart < start + count && spanEnd > start) {
                        hitSpans.add(spans[i]);
                        // i is the index in the sorted array, so it is the item's place in text
                        // order before the change.
                        hitPositions.add(i);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (cleaning || hitSpans.isEmpty()) {
                    return;
                }
                cleaning = true;
                // Later items first, so the positions reported stay valid for the caller's list.
                for (int i = hitSpans.size() - 1; i >= 0; i--) {
                    AtRichParser.RichSpan span = hitSpans.get(i);
                    int spanStart = s.getSpanStart(span);
                    int spanEnd = s.getSpanEnd(span);
                    s.removeSpan(span);
                    // When the change already removed all of an item's text, its start is -1 or
                    // its range empty, so only the span is dropped; its position is still
                    // reported.
                    if (spanStart >= 0 && spanEnd > spanStart) {
                        s.delete(spanStart, spanEnd);
                    }
                    if (delPosListener != null) {
                        // hitPositions is filled in step with hitSpans, so index i gives this
                        // item's position.
                        delPosListener.onDelete(hitPositions.get(i));
                    }
                }
                // Both lists are emptied before cleaning ends, so the next change starts with a
                // fresh record.
                hitSpans.clear();
                hitPositions.clear();
                cleaning = false;
            }
        });
    }

    private static AtRichParser.RichSpan[] sortedSpans(Spanned spanned) {
        AtRichParser.RichSpan[] spans = spanned.getSpans(0, spanned.length(), AtRichParser.RichSpan.class);
        // Sorted by start offset so array indexes follow text order.
        Arrays.sort(spans, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        return spans;
    }

    public void setDelPos(OnDelPosListener listener) {
        this.delPosListener = listener;
    }

    /**
     * Inserts "@name " at the cursor as one item and puts the cursor after it.
     */
    public void insertRichItem(String name, AtRichParser parser) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        // With no cursor the selection start is -1, so the item goes at the start of the text.
        int start = Math.max(getSelectionStart(), 0);
        CharSequence item = parser.getRichText(name);
        editable.insert(start, item);
        setSelection(start + item.length());
    }
}
