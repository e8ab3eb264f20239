/*
 * Binds a Feed to a four-column menu grid whose background is the feed's image. A full bind loads
 * that image through intoBackground and submits the items to a GridMenuAdapter. A "refreshMsg"
 * payload instead rebinds only the cell that opens the message page.
 */
package com.ixnevex.fc.usercenter.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drakeet.multitype.ItemViewDelegate
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.adapter.GridMenuAdapter
import com.ixnevex.fc.usercenter.databinding.UVdGridBinding
import com.ixnevex.fc.usercenter.entity.Feed
import com.ixnevex.fc.usercenter.utils.intoBackground
import me.bravanex.android.rv.GridItemDecoration
import me.bravanex.android.tools.dp2px

/**
 * A menu grid block of the "mine" page, four items a row.
 */
class GridViewDelegate : ItemViewDelegate<Feed, GridViewDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(UVdGridBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Feed) {
        holder.bind(item)
    }

    /** "refreshMsg" redraws only the message item's unread count. */
    override fun onBindViewHolder(holder: ViewHolder, item: Feed, payloads: List<Any>) {
        // Payloads from merged notifications arrive together, so contains finds "refreshMsg" among
        // them. A list without it, including an empty list, gets the full bind.
        if (payloads.contains("refreshMsg")) {
            holder.refreshMsgItem(item)
        } else {
            holder.bind(item)
        }
    }

    class ViewHolder(val binding: UVdGridBinding) : RecyclerView.ViewHolder(binding.root) {
        private val adapter = GridMenuAdapter()
        /**
         * One drawable serves as both placeholder and error, so a missing or failed image leaves
         * the default background.
         */
        private val bgOptions = RequestOptions().placeholder(R.drawable.u_home_grid_bg).error(R.drawable.u_home_grid_bg)

        init {
            binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 4)
            binding.recyclerView.addItemDecoration(GridItemDecoration(0, itemView.context.dp2px(12f)))
            binding.recyclerView.adapter = adapter
        }

        fun bind(item: Feed) {
            Glide.with(itemView).load(item.backgroundImage).apply(bgOptions).intoBackground(binding.recyclerView)
            adapter.submitList(item.list)
        }

        fun refreshMsgItem(item: Feed) {
            // Stops at the first item whose androidUrl is the message page. A null list or no
            // match does nothing.
            item.list?.forEachIndexed { index, listItem ->
                if ("/user/activity/message" == listItem.params?.androidUrl) {
                    // A non-null payload asks RecyclerView for a partial rebind of that one cell
                    // instead of a full rebind.
                    adapter.notifyItemChanged(index, "")
                    return
                }
            }
        }
    }
}
