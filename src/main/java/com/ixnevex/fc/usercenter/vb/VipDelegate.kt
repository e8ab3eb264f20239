/*
 * Supplies the MultiType delegate that shows a Feed item with the UVipLayoutBinding layout;
 * binding reads nothing from the item, and each holder sets a click listener on its root when it
 * is created.
 */
package com.ixnevex.fc.usercenter.vb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewDelegate
import com.ixnevex.fc.usercenter.databinding.UVipLayoutBinding
import com.ixnevex.fc.usercenter.entity.Feed

class VipDelegate : ItemViewDelegate<Feed, VipDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // A new binding is inflated for each holder without attaching it to parent, since
        // RecyclerView adds the row itself.
        val binding = UVipLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Feed) {

    }

    class ViewHolder(private val binding: UVipLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                onInitClick(it)
            }
        }

        // Consumes item clicks without any action
        private fun onInitClick(view: View) {
        }
    }
}
