/*
 * Binds one live-room card with a cover image, a name and a status badge, and passes taps on the
 * cover to onClickRoom. The holder sets the cover listener once in init, and bind stores the item
 * in mItem. A tap therefore always reports the room last bound, and bind must run before the first
 * tap.
 */
package com.ixnevex.fc.android.elive.viewbinder

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.pojo.LiveRoom
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import kotlinx.android.extensions.LayoutContainer

import me.drakeet.multitype.ItemViewBinder
import me.bravanex.android.views.RatioImageView

class LiveRoomBinder(private val onClickRoom: (LiveRoom) -> (Unit)) : ItemViewBinder<LiveRoom, LiveRoomBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.elive_binder_live_room, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LiveRoom) {
        holder.bind(item)
    }

    /**
     * Inner so the cover listener can call the binder's onClickRoom.
     */
    inner class ViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        private lateinit var mItem: LiveRoom

        init {
            containerView.findViewById<RatioImageView>(R.id.thumb).setOnClickListener { view ->
                AutoTrackerAgent.onViewClick(view)
                onClickRoom(mItem)
            }
        }

        override val containerView: View
            get() = itemView

        fun bind(item: LiveRoom) {
            mItem = item
            // Glide.with(itemView) ties the image request to the lifecycle of the view's host.
            Glide.with(itemView).load(item.liveCover).into(containerView.findViewById<RatioImageView>(R.id.thumb))
            containerView.findViewById<TextView>(R.id.title).text = item.name
            // findViewById infers TextView from the parameter type of showLiveStatus.
            showLiveStatus(item.status, containerView.findViewById(R.id.type))
        }

        @SuppressLint("ResourceAsColor", "StringFormatInvalid")
        fun showLiveStatus(status: Int?, textView: TextView) {
            when (status) {
                1 -> {
                    textView.text = textView.resources.getString(R.string.elive_wait_broadcast)
                    textView.setBackgroundColor(Color.parseColor("#EA6429"))
                }
                2 -> {
                    textView.text = textView.resources.getString(R.string.elive_live_ing)
                    textView.setBackgroundColor(Color.parseColor("#DC0000"))
                }
                else -> {
                    textView.text = textView.resources.getString(R.string.elive_playback)
                    textView.setBackgroundColor(Color.parseColor("#AAAAAA"))
                }
            }
        }


    }
}
