/*
 * Shows one image per banner item, loaded with Glide with a default picture used while loading or
 * on failure. Taps go to a single-click object built with the holder. It diffs with the menu
 * grid's DIFF, so items match only when they are the same object.
 */
package com.ixnevex.fc.usercenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.databinding.UItemImageAdapterBinding
import com.ixnevex.fc.usercenter.entity.Item

/**
 * Pages of a banner: one image per item; a tap opens the item.
 */
class ImageAdapterAdapter : ListAdapter<Item, ImageAdapterAdapter.ViewHolder>(GridMenuAdapter.DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(UItemImageAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Set on every bind because the holder is reused for other positions, and its click object
        // was given this holder, not an item.
        holder.item = item
        Glide.with(holder.itemView).load(item.image).placeholder(R.mipmap.u_item_default)
            .error(R.mipmap.u_item_default).into(holder.binding.img)
    }

    class ViewHolder(val binding: UItemImageAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reading it before the first bind throws, as with any lateinit property.
         */
        lateinit var item: Item

        init {
            itemView.setOnClickListener(ImageAdapterSingleClick(itemView, 1000, this))
        }
    }
}
