/*
 * Parses the HTML into spans and swaps each URLSpan for an AgreementClickableSpan that wraps it
 * along with the callback. The result is installed with link movement so the spans receive taps.
 */
package com.ixnevex.fc.usercenter.utils

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView

/**
 * Shows an HTML text whose links call back with their href instead of opening a browser.
 */
class AgreementClickable {
    fun initContent(textView: TextView, html: String, clickBlock: (String?) -> Unit) {
        val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        val builder = SpannableStringBuilder(spanned)
        builder.getSpans(0, builder.length, URLSpan::class.java).forEach { urlSpan ->
            val start = builder.getSpanStart(urlSpan)
            val end = builder.getSpanEnd(urlSpan)
            // The original URLSpan is removed first so it does not also handle the tap. The new
            // span reuses the same start and end to cover the same link text.
            builder.removeSpan(urlSpan)
            builder.setSpan(AgreementClickableSpan(urlSpan, clickBlock), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = builder
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the selection colour when a link is tapped.
        textView.highlightColor = android.graphics.Color.TRANSPARENT
    }
}
