package com.ixnevex.fc.android.elive.viewbinder

import com.ixnevex.fc.android.elive.R

/** A comment of the room's staff, in its own colours. */
class AdminCommentBinder : CommentBinder() {
    override val layoutId: Int = R.layout.elive_binder_admin_comment
}
