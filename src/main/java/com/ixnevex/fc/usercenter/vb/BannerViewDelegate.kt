/*
 * Binds a Feed to a banner row. Each ViewHolder joins its own ImageAdapterAdapter to a Banner over
 * the layout's RatioRecyclerView once, in init. bind() then sets the ratio, submits the feed's
 * images and starts auto play.
 */
package com.ixnevex.fc.usercenter.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.ixnevex.fc.usercenter.adapter.ImageAdapterAdapter
import com.ixnevex.fc.usercenter.databinding.UVdBannerBinding
import com.ixnevex.fc.usercenter.entity.Feed
import me.bravanex.android.banner.Banner

/**
 * A banner block of the "mine" page; its height follows the block's ratio and it turns itself.
 */
class BannerViewDelegate : ItemViewDelegate<Feed, BannerViewDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(UVdBannerBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Feed) {
        holder.bind(item)
    }

    class ViewHolder(val binding: UVdBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        private val adapter = ImageAdapterAdapter()
        private val banner = Banner(binding.recyclerView, 0)

        init {
            banner.setAdapter(adapter)
        }

        fun bind(item: Feed) {
            // A null ratio leaves the ratio from this holder's earlier bind in place.
            item.bannerRatio?.let { binding.recyclerView.setRatio(it) }
            // Without a list, the holder keeps its earlier images and auto play is not started.
            if (item.list != null) {
                adapter.submitList(item.list)
                banner.autoPlay()
            }
        }
    }
}
