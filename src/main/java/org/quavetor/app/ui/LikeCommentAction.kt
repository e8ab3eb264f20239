/*
 * Likes a comment after a half-second delay. It reads the needed strings and request headers at
 * once. After 500 ms it adds one to the number shown in the comment's like view and marks that
 * view liked. It then sends a positive point change and shows a success toast.
 */
package org.quavetor.app.ui

import android.os.Handler
import android.widget.TextView
import com.google.gson.JsonObject
import org.quavetor.app.R
import org.quavetor.app.config.AppConfig
import org.quavetor.app.context.AppCookie
import org.quavetor.app.receiver.DataResponse
import org.quavetor.app.receiver.PointApi
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.drawableLeft

// 点赞评论动作
internal class LikeCommentAction(
    private val rbLikeComment: TextView,
    private val fragment: DiscloseDetailFragment
) : ((Any?) -> Unit) {
    override fun invoke(result: Any?) {
        // Handler() takes the looper of the calling thread, so invoke must run on a thread that
        // has one.
        val handler = Handler()
        // The strings and headers are resolved now, so the delayed block does not go back to the
        // fragment for resources or context.
        val remarks = fragment.resources.getString(R.string.disclose_pro_praise_comment_point)
        val successMsg = fragment.resources.getString(R.string.disclose_pro_praise_success)
        val headers = AppConfig.getHeadersStr(fragment.context)
        handler.postDelayed({
            // The shown text is trimmed, parsed and raised by one, so " 12 " becomes "13". Text
            // that is not an integer makes toInt throw.
            rbLikeComment.text =
                    ((rbLikeComment.text.toString().trim().toInt()) + 1).toString()
            rbLikeComment.drawableLeft(R.drawable.ic_liked)
            // 给评论点赞 计算积分
            val jo = JsonObject()
            jo.addProperty(
                "from_component", AppConfig.FROM_COMPONENT
            )
            jo.addProperty("extend", AppConfig.EXTEND)
            jo.addProperty(
                "remarks",
                remarks
            )
            // The point change is positive here, the mirror of the negative amount the dislike
            // action sends.
            jo.addProperty("point", AppCookie.getLikePoints())
            PointApi.editPoints(
                headers,
                jo,
                object : DataResponse {
                    override fun onFailer(error: String?) {}
                    override fun onSuccess(content: String?) {}
                })
            // The toast appears as soon as the request is sent, since the empty callbacks never
            // wait for its outcome.
            ToastUtil.showToast(successMsg)
        }, 500)
    }
}
