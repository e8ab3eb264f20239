/*
 * Binds a plain String, such as the block titles HomeViewModel places in the list, to the tile
 * layout's tvTitle. The holder only keeps the inflated binding.
 */
package com.ixnevex.fc.usercenter.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.ixnevex.fc.usercenter.databinding.UVdTileBinding

/**
 * The title above a block of the "mine" page.
 */
class TileViewDelegate : ItemViewDelegate<String, TileViewDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(UVdTileBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * Each bind sets the text, so a recycled tile never keeps an old title.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.binding.tvTitle.text = item
    }

    class ViewHolder(val binding: UVdTileBinding) : RecyclerView.ViewHolder(binding.root)
}
