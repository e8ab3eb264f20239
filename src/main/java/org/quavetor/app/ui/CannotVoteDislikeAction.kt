/*
 * Blocks a repeat dislike on the detail screen. When the disclose already records a successful
 * dislike, it shows a toast and returns. Otherwise it hands the like and dislike counters to the
 * fragment's dislike method.
 */
package org.quavetor.app.ui

import android.view.View
import org.quavetor.app.R
import org.quavetor.lib.utils.ToastUtil

internal class CannotVoteDislikeAction(
    private val fragment: DiscloseDetailFragment,
    private val view: View
) : (() -> Unit) {
    override fun invoke() {

        // Only the exact pair of type 2 and status 1 blocks the vote. A null type, a null status
        // or any other value falls through to the dislike call.
        if (fragment.disclose.fabulousStatusType != null) {
            if (fragment.disclose.fabulousStatusType == 2) {
                // 已经踩过了
                if (fragment.disclose.fabulousStatus != null) {
                    if (fragment.disclose.fabulousStatus == 1) {
                        // 如果之前点踩成功了，就不能再点踩了，不能重复点踩
                        ToastUtil.showToast(view.resources.getString(R.string.disclose_pro_cannot_vote_agein))
                        return
                    }
                }
            }
        }
        // Both counters are looked up inside the passed view, not inside the fragment's header.
        fragment.dislike(
            view.findViewById(R.id.tv_like),
            view.findViewById(R.id.tv_dislike),
            fragment.disclose
        )
    }
}
