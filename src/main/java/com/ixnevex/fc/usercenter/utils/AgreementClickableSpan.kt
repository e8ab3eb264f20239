/*
 * Makes a clickable span that passes its URL to the callback, or null when no URLSpan is given,
 * and draws the text blue without an underline.
 */
package com.ixnevex.fc.usercenter.utils

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class AgreementClickableSpan(
    private val urlSpan: URLSpan?,
    private val clickBlock: (String?) -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickBlock(urlSpan?.url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#2F6DFF")
        ds.isUnderlineText = false
    }

}
