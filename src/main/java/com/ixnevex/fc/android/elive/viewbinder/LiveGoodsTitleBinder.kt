/*
 * Binds a section header for the goods list. Its title, leading icon and cart icon depend only on
 * the item's type. The holder keeps no state and needs no callbacks, so it is a nested class
 * rather than inner, and bind does all the work.
 */
package com.ixnevex.fc.android.elive.viewbinder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.pojo.LiveGoodsTitle

import kotlinx.android.extensions.LayoutContainer

import me.drakeet.multitype.ItemViewBinder

class LiveGoodsTitleBinder : ItemViewBinder<LiveGoodsTitle, LiveGoodsTitleBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.elive_binder_goods_title, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LiveGoodsTitle) {
        holder.bind(item)
    }

    class ViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
        fun bind(item: LiveGoodsTitle) {
            val context = containerView.findViewById<TextView>(R.id.tv_title).context
            // type 1 gives the hot header with its cart icon removed, and every other type gives
            // the product header with the cart icon shown. Both branches set all three views, so
            // recycled holders carry nothing over.
            if (item.type == 1) {
                containerView.findViewById<TextView>(R.id.tv_title).text = itemView.resources.getString(R.string.elive_hot)
                val drawable = context.getDrawable(R.drawable.elive_hot)
                // The drawable goes on the left at its own intrinsic size, so no bounds need to be
                // set first.
                containerView.findViewById<TextView>(R.id.tv_title).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                containerView.findViewById<ImageView>(R.id.iv_cart).visibility = View.GONE
            } else {
                containerView.findViewById<TextView>(R.id.tv_title).text = itemView.resources.getString(R.string.elive_product)
                val drawable = context.getDrawable(R.drawable.elive_goods_normal)
                containerView.findViewById<TextView>(R.id.tv_title).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                containerView.findViewById<ImageView>(R.id.iv_cart).visibility = View.VISIBLE
            }
        }

        override val containerView: View
            get() = itemView
    }
}
