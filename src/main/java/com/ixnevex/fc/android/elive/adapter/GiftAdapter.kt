/*
 * Lists gifts with name, price and icon, and tracks a single selection. The first gift is selected
 * at construction. A tap moves the selection, redraws every row and reports the new gift to
 * onSelectedListener. The selection is kept both on each Gift's isSelected flag and as an index in
 * mSelectedPosition.
 */
package com.ixnevex.fc.android.elive.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.pojo.Gift
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import kotlinx.android.extensions.LayoutContainer

class GiftAdapter(
    giftList: List<Gift>,
    private val onSelectedListener: (Gift) -> Unit
) : RecyclerView.Adapter<GiftAdapter.ViewHolder>() {

    /**
     * Starts at 0 to match the first gift selected in init. With an empty list it stays 0 and
     * points at no item.
     */
    private var mSelectedPosition = 0
    private val mDatas = ArrayList<Gift>()

    init {
        mDatas.addAll(giftList)
        if (mDatas.isNotEmpty()) {
            // The listener receives the head gift before its isSelected is set to true.
            mDatas[0].let { head ->
                onSelectedListener.invoke(head)
                head.isSelected = true
            }
        }
    }

    inner class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            containerView.setOnClickListener {
                AutoTrackerAgent.onViewClick(it)
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // Tapping the already selected gift does nothing, so the listener is not called
                // again for it.
                if (position == mSelectedPosition) {
                    return@setOnClickListener
                }
                // Guards the empty-list case, where index 0 is out of range. For example, moving
                // from 0 to 3 clears gift 0, marks gift 3 and sets mSelectedPosition to 3.
                if (mSelectedPosition in mDatas.indices) {
                    mDatas[mSelectedPosition].isSelected = false
                }
                mDatas[position].let {
                    it.isSelected = true
                    notifyDataSetChanged()
                    mSelectedPosition = position
                    onSelectedListener.invoke(it)
                }
            }
        }

        fun bind(data: Gift) {
            containerView.findViewById<TextView>(R.id.tv_name).text = data.name
            // A null price leaves the text null.
            containerView.findViewById<TextView>(R.id.tv_price).text = data.price?.toInt()?.toString()
            Glide.with(itemView).load(data.icon)
                .into(containerView.findViewById<ImageView>(R.id.imv_gift))
            // The background is set in both branches because a recycled view may still carry the
            // previous row's selected background.
            if (data.isSelected) {
                itemView.setBackgroundResource(R.drawable.elive_gift_selected_bg)
            } else {
                itemView.background = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.elive_item_gift, parent, false)
        )
    }

    override fun getItemCount() = mDatas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mDatas[position])
    }

    /**
     * Payloads are ignored, so every partial update becomes a full rebind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }
}
