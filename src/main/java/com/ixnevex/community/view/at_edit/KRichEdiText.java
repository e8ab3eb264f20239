package com.ixnevex.community.view.at_edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The comment input: a RichEdittext that also takes emoticons from the keyboard panel.
 */
public class KRichEdiText extends RichEdittext {

    public KRichEdiText(Context context) {
        super(context);
    }

    public KRichEdiText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KRichEdiText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
