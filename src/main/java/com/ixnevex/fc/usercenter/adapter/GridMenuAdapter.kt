/*
 * Binds menu items to grid cells, loading each icon with Glide with a fallback image and drawing a
 * badge on the icon for the item's unread count. A full bind sets the name, the icon and the
 * badge. A bind with payloads refreshes only the badge, so the icon is not loaded again. DIFF is
 * shared with the banner adapter.
 */
package com.ixnevex.fc.usercenter.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.databinding.UItemGridMenuBinding
import com.ixnevex.fc.usercenter.entity.Item
import me.bravanex.android.badge.NumberBadge
import me.bravanex.android.tools.dp2px

/**
 * The menu grid of the "mine" page: icon and name of each item, with the unread count on the
 * message item.
 */
class GridMenuAdapter : ListAdapter<Item, GridMenuAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(UItemGridMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /** A payload redraws only the unread count. */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // The holder's item must be refreshed here, because showMsgNum reads it and bind is
            // skipped on this path.
            holder.item = getItem(position)
            holder.showMsgNum()
        }
    }

    class ViewHolder(val binding: UItemGridMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: Item
        /**
         * Built once per holder on the icon view, so rebinding reuses the same badge.
         */
        val numberBadge: NumberBadge = NumberBadge.Builder()
            .setTextSize(itemView.context.dp2px(10f))
            .setBackgroundColor(Color.parseColor("#D12F2F"))
            .setCirclePadding(2)
            .build(binding.img)

        init {
            itemView.setOnClickListener(GridMenuAdapterSingleClick(itemView, 1000, this, itemView.context))
        }

        fun bind(item: Item) {
            this.item = item
            binding.title.text = item.name
            Glide.with(itemView).load(item.image).placeholder(R.mipmap.u_default_menu)
                .error(R.mipmap.u_default_menu).into(binding.img)
            showMsgNum()
        }

        fun showMsgNum() {
            // The visibility setter in BadgeExt also sets the number to zero when hiding: msgNum 3
            // shows 3, and msgNum 0 hides the badge with its number at 0.
            numberBadge.visibility = item.msgNum > 0
            numberBadge.setNumb(item.msgNum)
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Item>() {
            // Items match only when they are the same object, so a new list of equal but newly
            // made items counts as all removed and inserted.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem === newItem

            // msgNum is compared separately as well as through equals, so a change in the unread
            // count alone makes the cell rebind.
            override fun areContentsTheSame(oldItem: Item, newItem: Item) =
                oldItem == newItem && oldItem.msgNum == newItem.msgNum
        }
    }
}
