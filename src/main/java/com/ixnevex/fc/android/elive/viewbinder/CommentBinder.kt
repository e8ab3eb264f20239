/*
 * Renders a Comment as one row of a MultiType list. onCreateViewHolder inflates the layout named
 * by layoutId, and onBindViewHolder writes the name and content into that layout's two text views.
 */
package com.ixnevex.fc.android.elive.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.pojo.Comment
import me.drakeet.multitype.ItemViewBinder

/** A viewer's chat comment: "name: content". */
open class CommentBinder : ItemViewBinder<Comment, CommentBinder.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Subclasses such as AdminCommentBinder override this to reuse the binding with another
     * layout. That layout must still hold tv_comment_name and tv_comment_content, because
     * onBindViewHolder looks up both.
     */
    protected open val layoutId: Int = R.layout.elive_binder_comment

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Comment) {
        // A null userName shows as an empty name.
        holder.itemView.findViewById<TextView>(R.id.tv_comment_name).text = item.userName.orEmpty()
        holder.itemView.findViewById<TextView>(R.id.tv_comment_content).text = item.content
    }
}
