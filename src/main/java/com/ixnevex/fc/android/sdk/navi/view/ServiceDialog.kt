/*
 * Shows a full-width, centered, undimmed dialog with agree and refuse buttons and an HTML notice.
 * The notice names the app by its label and links two placeholder targets. Each button dismisses
 * the dialog and then runs its callback. The notice's link spans are overlaid with
 * ClickableLinkSpan, which routes the two placeholders to the agreement screen using this dialog's
 * context.
 */
package com.ixnevex.fc.android.sdk.navi.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.ixnevex.fc.android.sdk.navi.R
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

/**
 * The two callbacks run only after the dialog is dismissed by the matching button.
 */
class ServiceDialog(
    context: Context,
    private val onRefuseListener: () -> Unit,
    private val onEnsureListener: () -> Unit
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nav_privacy_service_dialog)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With FLAG_NOT_TOUCH_MODAL, touches outside the dialog's bounds go to the windows behind
        // it. With the dim flag cleared below, the content behind stays visible and usable.
        this.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        attributes?.gravity = Gravity.CENTER
        // The changed attributes only take effect once they are assigned back to the window.
        this.window?.attributes = attributes
        this.window?.decorView?.setPadding(0, 0, 0, 0)
        findViewById<View>(R.id.tv_agree).setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            dismiss()
            onEnsureListener()
        }
        findViewById<View>(R.id.tv_refuse).setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            dismiss()
            onRefuseListener()
        }
        val content = findViewById<TextView>(R.id.tv_content)
        // The app's label resource gives the name shown in the welcome sentence.
        val desc = context.getString(context.applicationInfo.labelRes)
        // The href values must equal the two strings ClickableLinkSpan checks, or those links will
        // open nothing.
        val text =
            "欢迎使用$desc App，为了更好的为您服务，" + "请您仔细阅读<a href=\"relief_placeholder\">《用户服务协议》</a >" + "和<a href=\"privacy_placeholder\">《隐私政策》</a >，" + "点击同意表示您已了解并接受全部条款"
        // 0x01 is the Linkify.WEB_URLS mask.
        content.autoLinkMask = 0x01
        content.text = getClickableHtml(text)
        // Without LinkMovementMethod the TextView does not send touches to the clickable spans.
        content.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Parses the HTML, copies it into a mutable builder, and overlays every URLSpan found across
     * the whole text with a ClickableLinkSpan.
     */
    private fun getClickableHtml(html: String): CharSequence {
        val spannedHtml = Html.fromHtml(html)
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        val urls: Array<out URLSpan> = clickableHtmlBuilder.getSpans(
            0, spannedHtml.length, URLSpan::class.java
        )
        for (span in urls) {
            setLinkClickable(clickableHtmlBuilder, span)
        }
        return clickableHtmlBuilder
    }

    private fun setLinkClickable(
        clickableHtmlBuilder: SpannableStringBuilder,
        urlSpan: URLSpan,
    ) {
        // The new span copies the URLSpan's range and flags; the URLSpan itself is left in place.
        val start: Int = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        val flags: Int = clickableHtmlBuilder.getSpanFlags(urlSpan)
        val clickableSpan: ClickableSpan =
            ClickableLinkSpan(urlSpan, this) //自定义ClickableSpan 对URLSpan进行重写

        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }

}
