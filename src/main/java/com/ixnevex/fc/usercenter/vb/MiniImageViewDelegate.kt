/*
 * Binds a Feed to two images side by side, taken from its first two items. The click listeners are
 * made once, in init, and receive the holder itself rather than an item, because bind() replaces
 * item0 and item1 each time the recycled holder is reused.
 */
package com.ixnevex.fc.usercenter.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewDelegate
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.databinding.UVdMiniImageBinding
import com.ixnevex.fc.usercenter.entity.Feed
import com.ixnevex.fc.usercenter.entity.Item

/**
 * A block of two images side by side; each opens its item. A block with one item shows one image.
 */
class MiniImageViewDelegate : ItemViewDelegate<Feed, MiniImageViewDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(UVdMiniImageBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Feed) {
        holder.bind(item)
    }

    class ViewHolder(val binding: UVdMiniImageBinding) : RecyclerView.ViewHolder(binding.root) {
        var item0: Item? = null
        var item1: Item? = null

        init {
            val context = itemView.context
            binding.img0.setOnClickListener(FirstItemClickListener(binding.img0, 1000, this, context))
            binding.img1.setOnClickListener(SecondItemClickListener(binding.img1, 1000, this, context))
        }

        fun bind(feed: Feed) {
            // getOrNull keeps a short or null list from throwing. With one item, item1 is null.
            item0 = feed.list?.getOrNull(0)
            item1 = feed.list?.getOrNull(1)
            Glide.with(itemView).load(item0?.image).placeholder(R.mipmap.u_item_default).into(binding.img0)
            // INVISIBLE rather than GONE keeps the second slot's space in the layout.
            binding.img1.visibility = if (item1 == null) View.INVISIBLE else View.VISIBLE
            // Loaded even when item1 is null, so Glide replaces any picture left over from an
            // earlier bind.
            Glide.with(itemView).load(item1?.image).placeholder(R.mipmap.u_item_default).into(binding.img1)
        }
    }
}
