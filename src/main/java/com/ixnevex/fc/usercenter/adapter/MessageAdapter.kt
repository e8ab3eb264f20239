/*
 * Keeps message rows in its own list and shows each row's title, content and creation time.
 * setList fills the list. Each holder keeps the message it shows, for its single-click object.
 */
package com.ixnevex.fc.usercenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.usercenter.databinding.UItemMessageBinding
import com.ixnevex.fc.usercenter.entity.MsgItem

/**
 * Rows of messages; a tap opens what the message points at.
 */
class MessageAdapter : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {
    /**
     * Only setList changes it, and every change is followed by a full notifyDataSetChanged.
     */
    private val list = ArrayList<MsgItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(UItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Set on each bind because reused holders move between messages.
        holder.item = item
        holder.binding.title.text = item.title
        holder.binding.content.text = item.content
        holder.binding.date.text = item.createTime
    }

    /** Replaces the rows (first page) or appends them. */
    fun setList(items: List<MsgItem>, append: Boolean) {
        // With append false and an empty items list, all rows are cleared.
        if (!append) list.clear()
        list.addAll(items)
        // Refreshes every row, even when a page was only added at the end.
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: UItemMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: MsgItem

        init {
            itemView.setOnClickListener(MessageAdapterSingleClick(itemView, 1000, this))
        }
    }
}
