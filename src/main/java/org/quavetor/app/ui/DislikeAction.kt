/*
 * Applies a dislike on the detail screen. If the disclose already carries a like or a dislike, it
 * sends a point deduction first. It then posts a DislikedEvent, lets ViewBinder mark the disclose
 * as disliked and rewrites both counters and their icons from the updated disclose. It ends with a
 * toast.
 */
package org.quavetor.app.ui

import android.widget.TextView
import com.google.gson.JsonObject
import org.quavetor.app.R
import org.quavetor.app.config.AppConfig
import org.quavetor.app.context.AppCookie
import org.quavetor.app.event.DislikedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.app.receiver.DataResponse
import org.quavetor.app.receiver.PointApi
import org.quavetor.app.util.ViewBinder
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.drawableLeft

internal class DislikeAction(
    private val disclose: Disclose,
    private val fragment: DiscloseDetailFragment,
    private val tvLike: TextView,
    private val tvDislike: TextView
) : ((Any?) -> Unit) {
    override fun invoke(result: Any?) {
        // This condition covers an existing like or dislike. The point change is the negative of
        // AppCookie.getLikePoints(), so a value of 5 sends -5.
        if (disclose.disliked() || disclose.liked()) {
            val jo = JsonObject()
            jo.addProperty("from_component", AppConfig.FROM_COMPONENT)
            jo.addProperty("extend", AppConfig.EXTEND)
            jo.addProperty("remarks", fragment.resources.getString(R.string.disclose_pro_cancle_praise))
            jo.addProperty("point", -AppCookie.getLikePoints())
            // Both callbacks are empty, so the screen updates the same way whether the point
            // request fails or succeeds.
            PointApi.editPoints(AppConfig.getHeadersStr(fragment.context), jo, object : DataResponse {
                override fun onFailer(error: String?) {}
                override fun onSuccess(content: String?) {}
            })
        }
        // 调整页面点赞点踩数量
        fragment.mEventBus.post(DislikedEvent(disclose))
        ViewBinder.letDiscloseDisliked(disclose)
        // The counters are read back from the disclose after letDiscloseDisliked, so they show
        // whatever that call left in agree and oppose.
        tvLike.text = disclose.agree.toString()
        tvDislike.text = disclose.oppose.toString()
        // The like icon is reset to its plain drawable while the dislike icon turns to the
        // disliked one.
        tvLike.drawableLeft(R.drawable.ic_like)
        tvDislike.drawableLeft(R.drawable.ic_disliked)
        ToastUtil.showToast(fragment.resources.getString(R.string.disclose_pro_against_success))
    }
}
