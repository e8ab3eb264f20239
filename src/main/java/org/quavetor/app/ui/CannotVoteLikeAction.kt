/*
 * Blocks a repeat like on the detail screen. When the disclose already records a successful like,
 * it shows a toast and returns. Otherwise it plays a burst of hearts in the fragment's header and
 * then passes the like and dislike counters to the fragment's like method.
 */
package org.quavetor.app.ui

import android.view.View
import org.quavetor.app.R
import org.quavetor.app.widget.PeriscopeLayout
import org.quavetor.lib.utils.ToastUtil

internal class CannotVoteLikeAction(
    private val fragment: DiscloseDetailFragment,
    private val view: View
) : (() -> Unit) {
    override fun invoke() {
        if (fragment.disclose.fabulousStatusType != null) {
            // Type 1 marks a like, where the dislike action checks for 2. As there, a null type or
            // null status falls through, so only type 1 with status 1 blocks.
            if (fragment.disclose.fabulousStatusType == 1) {
                // 已经赞过了
                if (fragment.disclose.fabulousStatus != null) {
                    if (fragment.disclose.fabulousStatus == 1) {
                        // 如果之前点赞成功了，就不能再点赞了，不能重复点赞
                        ToastUtil.showToast(
                            view.resources.getString(R.string.disclose_pro_cannot_vote_agein)
                        )
                        return
                    }
                }
            }
        }
        // 点赞成功动画 按个点赞成功动画
        fragment.headerView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
        // This and the neighbouring calls add five hearts in all. Each call repeats the pl_like
        // lookup on headerView.
        fragment.headerView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
        fragment.headerView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
        fragment.headerView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
        fragment.headerView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
        // The hearts are added before like is called. The counters come from the passed view,
        // while the animation lives in the fragment's headerView.
        fragment.like(
            view.findViewById(R.id.tv_like),
            view.findViewById(R.id.tv_dislike),
            fragment.disclose
        )
    }
}
