package com.ixnevex.community.view.at_edit;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Turns a mentioned nickname into the rich item "@nickname " of a RichEdittext: coloured, and
 * marked so that it is deleted as a whole.
 */
public class AtRichParser {
    public static final int AT_COLOR = Color.parseColor("#6175A5");

    public CharSequence getRichText(String name) {
        String text = "@" + name + " ";
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new RichSpan(name), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Marks one rich item in the text.
     */
    public static class RichSpan extends ForegroundColorSpan {
        public final String name;

        public RichSpan(String name) {
            super(AT_COLOR);
            this.name = name;
        }
    }
}
