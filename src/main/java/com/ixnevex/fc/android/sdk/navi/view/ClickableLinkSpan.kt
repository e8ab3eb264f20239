/*
 * Turns the two placeholder links in the service dialog's HTML text into clickable spans. A click
 * is sent to the auto-tracker first. It then opens the agreement screen through the router,
 * choosing the title string and the "type" extra from the placeholder that was clicked. The link
 * is drawn blue and underlined.
 */
package com.ixnevex.fc.android.sdk.navi.view

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import com.ixnevex.fc.android.sdk.navi.R
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.router.Router

class ClickableLinkSpan(private val urlSpan: URLSpan, private val dialog: ServiceDialog) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        AutoTrackerAgent.onViewClick(widget)
        val url = urlSpan.url
        // Only these two exact href values do anything; any other link target is tracked but opens
        // nothing.
        if (url == "relief_placeholder") {
            Router.build("/user/activity/agreement")
                .putString(
                    "title", dialog.context.resources.getString(
                        R.string.nav_use_agreement
                    )
                ).putString("type", "relief")
                .start(dialog.context)
        } else if (url == "privacy_placeholder") {
            Router.build("/user/activity/agreement")
                .putString(
                    "title", dialog.context.resources.getString(
                        R.string.nav_use_privacy
                    )
                ).putString("type", "privacy")
                .start(dialog.context)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // This color is used in place of the theme's link color, so every link drawn by this span
        // looks the same.
        ds.color = Color.parseColor("#3C69DC")
        ds.isUnderlineText = true
    }
}
