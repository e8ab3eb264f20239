/*
 * Shows RoomDetails.Active items as circle-cropped Glide images. A tap is logged with
 * AutoTrackerAgent and the item bound to that row is passed to an optional click listener.
 */
package com.ixnevex.fc.android.elive.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.pojo.RoomDetails
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

class ActiveAdapter(actives: List<RoomDetails.Active>) : RecyclerView.Adapter<ActiveAdapter.ActiveViewHolder>(){
    private var activeList = actives


    private var onItemClickListener: OnItemClickListener? = null

    /**
     * The listener is handed to each holder when it is created, so a listener set after holders
     * exist does not reach those holders.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun OnItemListener(active: RoomDetails.Active)
    }

    class ActiveViewHolder(
        itemView: View,
        onItemClickListener: OnItemClickListener?
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Set in onBindViewHolder. The click handler reads it, so it holds whichever item was last
         * bound to this holder.
         */
        lateinit var active: RoomDetails.Active
        var image: ImageView

        init {
            itemView.setOnClickListener { AutoTrackerAgent.onViewClick(it)
                onItemClickListener?.OnItemListener(active)
            }
            image = itemView.findViewById(R.id.imv_iv)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.elive_active_item_img, parent, false)
        return ActiveViewHolder(inflate, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return activeList.size
    }

    /**
     * Stores the item on the holder for click handling, then loads its activeImg into the holder's
     * image.
     */
    override fun onBindViewHolder(holder: ActiveViewHolder, position: Int) {
        val active = activeList[position]
        holder.active = active
        Glide.with(holder.itemView).load(active.activeImg).apply(RequestOptions().circleCrop())
            .into(holder.image)
    }
}
