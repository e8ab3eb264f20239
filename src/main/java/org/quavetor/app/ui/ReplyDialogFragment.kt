/*
 * Shows an input dialog and, on send, posts a reply to the held comment through CommApi, then
 * announces it with CommentSuccessEvent. The reply takes its news, target author and parent id
 * from that comment, and the sender's photo and nickname from UserManager.
 */
package org.quavetor.app.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.greenrobot.eventbus.EventBus
import org.quavetor.app.R
import org.quavetor.app.context.UserManager
import org.quavetor.app.event.CommentSuccessEvent
import org.quavetor.app.model.Comment
import org.quavetor.app.network.CommApi
import org.quavetor.lib.network.request
import org.quavetor.lib.utils.ToastUtil

/**
 * Replies to a comment; a sent reply is posted as CommentSuccessEvent.
 */
class ReplyDialogFragment : DialogFragment() {
    /**
     * Set only by getFragment, not saved in arguments; while it is null, reply sends nothing.
     */
    var comment: Comment? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        // Text is trimmed before sending, so input of only spaces sends nothing.
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setNegativeButton(R.string.disclose_pro_no, null)
            .setPositiveButton(R.string.disclose_pro_send) { _, _ -> reply(input.text.toString().trim()) }
            .create()
    }

    private fun reply(content: String) {
        val target = comment ?: return
        if (content.isEmpty()) return
        val reply = Comment().apply {
            news_id = target.news_id
            this.content = content
            to_uid = target.uid
            to_nickname = target.nickname
            // The answered comment's id, so the new comment is a reply under it.
            parent_id = target.comment_id
            photo = UserManager.getPhoto()
            nickname = UserManager.getNickname()
        }
        // The event carries the answered comment, not the new reply.
        CommApi.addComment(reply).request(success = { EventBus.getDefault().post(CommentSuccessEvent(target)) },
            error = { ToastUtil.showToast(it.message) })
    }

    companion object {
        fun getFragment(comment: Comment?) = ReplyDialogFragment().apply { this.comment = comment }
    }
}
