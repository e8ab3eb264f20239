/*
 * Handles pop-up page clicks by skipping any click within the given interval of the view's last
 * accepted click, except on Checkable views. For items that require login, it opens the login flow
 * when the user has no token and stops there. Otherwise it navigates to the bound item and tells
 * the dialog's listener which position was clicked.
 */
package com.ixnevex.fc.android.sdk.navi.view

import android.view.View
import android.widget.Checkable

import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.navi.utils.NavigateUtils
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.tools.lastClickTime

class SingleClickListener constructor(
    itemView: View,
    private val time: Long,
    private val holder: PopDialog.ViewHolder,
    private val onItemListener: PopDialog.OnItemListener?,
) : View.OnClickListener {
    private val itemView: View = itemView

    override fun onClick(v: View) {
        AutoTrackerAgent.onViewClick(v)
        val currentClickTime = System.currentTimeMillis()
        // Example: with time 1000, a click 800 ms after the last accepted one is ignored. A click
        // after 1200 ms passes and becomes the new last click time.
        if (currentClickTime - itemView.lastClickTime > time || itemView is Checkable) {
            itemView.lastClickTime = currentClickTime
            if (holder.item.isLogin == 1) {
                val token = UserManager.instance.user?.token
                val isLogin = token != null && token.isNotEmpty()
                // A null or empty token counts as logged out; the click ends at the login request,
                // with no navigation and no item callback.
                if (!isLogin) {
                    UserManager.instance.toLogin()
                    return
                }
            }
            NavigateUtils.navigate(itemView.context, holder.item)
            onItemListener?.itemClick(holder.layoutPosition)
        }
    }

}
