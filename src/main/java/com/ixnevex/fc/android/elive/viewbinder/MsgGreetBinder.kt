/*
 * Renders a MsgGreet as one list row. The holder wraps the inflated elive_binder_greet layout, and
 * each bind writes the item's content into its tv_greet text.
 */
package com.ixnevex.fc.android.elive.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.pojo.MsgGreet
import me.drakeet.multitype.ItemViewBinder

/** The room's greeting at the top of the chat. */
class MsgGreetBinder : ItemViewBinder<MsgGreet, MsgGreetBinder.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.elive_binder_greet, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: MsgGreet) {
        /**
         * The text view is looked up on every bind, since the holder keeps no reference to it.
         */
        holder.itemView.findViewById<TextView>(R.id.tv_greet).text = item.content
    }
}
