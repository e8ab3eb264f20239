/*
 * Shows a string in a TextView that is cut to a set number of lines and ends in a "...展开" link,
 * and switches to the full text ending in " 收起" when the text is tapped. setText stores the text,
 * shows it plain and requests a layout. onLayout then reads the line count and line ends, which
 * are only there after layout, and swaps in a SpannableString built by getClickableSpan. The click
 * spans call flagSetting, which picks the next state from the current line count and requests
 * another layout, so each tap goes through flagSetting, onLayout and getClickableSpan.
 */
package com.ixnevex.tvlive2.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.xw.tvlive2.R;

public class CollapsibleTextView extends LinearLayout {
    private TextView mCollapsibleTextView;
    /**
     * Length of the raw text without any suffix; in the expanded state it marks where " 收起"
     * starts.
     */
    private int length;
    /**
     * When true, onLayout shows the whole text with unlimited lines; setText never resets it, so
     * the state from the last tap carries over to new text.
     */
    private boolean fitsMaxLines;
    private String text;
    private int maxLines;
    /**
     * Set by setText and flagSetting and cleared by onLayout, so the layout pass caused by
     * onLayout's own setText returns early instead of rebuilding the text again.
     */
    private boolean pendingUpdate;
    /**
     * Becomes true once the text has been cut or expanded and then stays true, which stops setText
     * from resetting the TextView's max lines.
     */
    private boolean spansApplied;
    private ForegroundColorSpan expandAndHideColorSpan = new ForegroundColorSpan(Config.getInstance().getThemeColor());
    private ForegroundColorSpan textColorSpan = new ForegroundColorSpan(Color.parseColor("#2A2A2A"));

    public CollapsibleTextView(Context context) {
        super(context);
        maxLines = 1;
        View inflate = inflate(context, R.layout.layout_collapsible_textview, this);
        mCollapsibleTextView = inflate.findViewById(R.id.mCollapsibleTextView);
        // LinkMovementMethod is what lets the ClickableSpan subclasses below receive taps.
        mCollapsibleTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = 1;
        View inflate = inflate(context, R.layout.layout_collapsible_textview, this);
        mCollapsibleTextView = inflate.findViewById(R.id.mCollapsibleTextView);
        mCollapsibleTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setText(String text, int maxLines) {
        this.text = text;
        // Values below 1 are raised to 1, so getLineEnd(maxLines - 1) in onLayout never gets a
        // negative index.
        this.maxLines = Math.max(maxLines, 1);
        this.length = text.length();
        pendingUpdate = true;

        if (!spansApplied)
            mCollapsibleTextView.setMaxLines(this.maxLines);

        // Plain text goes in first so the coming layout can count its lines; onLayout then
        // replaces it.
        mCollapsibleTextView.setText(text);
        requestLayout();
    }

    /**
     * position is the end of the body text; 0 makes the whole string body with no action word.
     * Otherwise the branch depends on the TextView's current max lines, so callers must set max
     * lines before calling.
     */
    private SpannableString getClickableSpan(int position, String text) {
        SpannableString spanableInfo = new SpannableString(text);
        if (position == 0) {
            spanableInfo.setSpan(new RelativeSizeSpan(1.0f),0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanableInfo.setSpan(new TextListener(), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanableInfo.setSpan(textColorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Collapsed: the last two characters, "展开", are the action. For "abc...展开", length 8,
            // the body spans 0..6 and the action 6..8, so position must be at least 2.
            if (mCollapsibleTextView.getMaxLines() == maxLines) { // 折叠状态
                // 正文部分
                spanableInfo.setSpan(new RelativeSizeSpan(1.0f), 0, position - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanableInfo.setSpan(new TextListener(), 0, position - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanableInfo.setSpan(textColorSpan, 0, position - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 末尾的“展开”
                spanableInfo.setSpan(new RelativeSizeSpan(1.1f), position - 2, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanableInfo.setSpan(new ExpandAndHideListener(), position - 2, position, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanableInfo.setSpan(expandAndHideColorSpan, position - 2, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else { // 展开状态
                // 正文部分
                spanableInfo.setSpan(new RelativeSizeSpan(1.0f), 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanableInfo.setSpan(new TextListener(), 0, position, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanableInfo.setSpan(textColorSpan, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 末尾的“ 收起”
                spanableInfo.setSpan(new RelativeSizeSpan(1.1f), position, position + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanableInfo.setSpan(new ExpandAndHideListener(), position, position + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanableInfo.setSpan(expandAndHideColorSpan, position, position + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spanableInfo;
    }

    /**
     * A tap on the body text toggles just as the action word does; ClickableSpan underlines by
     * default, which updateDrawState turns off.
     */
    private class TextListener extends ClickableSpan implements OnClickListener {

        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            flagSetting();
        }
    }


    private class ExpandAndHideListener  extends ClickableSpan implements OnClickListener {

        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            flagSetting();
        }
    }

    /**
     * Picks the next state from the current layout. A cut text fits within maxLines, so
     * fitsMaxLines becomes true and the next layout expands; a full text runs over, so it becomes
     * false and the next layout cuts it. Before any spans are applied, only pendingUpdate is set
     * and no layout is requested.
     */
    private void flagSetting() {
        pendingUpdate = true;
        if (spansApplied) {
            fitsMaxLines = mCollapsibleTextView.getLineCount() > maxLines ? false : true;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!pendingUpdate)
            return;
        pendingUpdate = false;

        if (fitsMaxLines) {
            // Has to come before getClickableSpan so that call takes the expanded branch.
            mCollapsibleTextView.setMaxLines(Integer.MAX_VALUE);
            String replaceText = text + " 收起";
            SpannableString spannableInfo = getClickableSpan(length, replaceText);
            mCollapsibleTextView.setText(spannableInfo);
            spansApplied = true;
        } else {
            if (mCollapsibleTextView.getLineCount() > maxLines) {
                mCollapsibleTextView.setMaxLines(maxLines);
                // Offset just past the last visible line. Dropping 5 chars and adding the 5-char
                // "...展开" keeps the length at end. For example, end=40 keeps chars 0..34 and puts
                // "展开" at 38..40. If end is below 5, no chars are kept and "展开" ends the result.
                int end = mCollapsibleTextView.getLayout().getLineEnd(maxLines - 1);
                String replaceText = text.substring(0, Math.max(end - 5, 0)) + "...展开";
                // maxLines was just set, so getClickableSpan takes the collapsed branch, and
                // replaceText is at least 5 long, which keeps position - 2 valid.
                SpannableString spanableInfo = getClickableSpan(replaceText.length(), replaceText);
                mCollapsibleTextView.setText(spanableInfo);
                spansApplied = true;
            } else {
                // The text fits, so all of it is body with no action word, and spansApplied stays
                // false, so taps only set pendingUpdate.
                SpannableString spanableInfo = getClickableSpan(0, text);
                mCollapsibleTextView.setText(spanableInfo);
            }
        }
    }
}
