/*
 * Binds LineUser items to round avatars loaded with Glide, a default head image showing until each
 * one loads, and passes each tap with its view, item and adapter position to the listener.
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
import com.ixnevex.fc.android.elive.pojo.LineUser

/**
 * The heads of the online users.
 */
class UserAdapter : RecyclerView.Adapter<UserAdapter.ViewHolder>() {
    private val mData = ArrayList<LineUser>()
    private var mListener: ((View, LineUser, Int) -> Unit)? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setOnItemClickListener(listener: (View, LineUser, Int) -> Unit) {
        mListener = listener
    }

    /**
     * Empties the list without notifying the RecyclerView; the caller has to notify it, or the
     * shown rows and the item count disagree.
     */
    fun clearData() {
        mData.clear()
    }

    /**
     * Replaces the items without notifying the RecyclerView; the caller must call
     * notifyDataSetChanged or a similar notify afterwards.
     */
    fun resetData(list: List<LineUser>) {
        mData.clear()
        mData.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.elive_item_user, parent, false))

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        // Glide.with(itemView) ties the load to the view's lifecycle, and loading into the same
        // ImageView cancels a recycled row's earlier request.
        Glide.with(holder.itemView).load(item.userHead)
            .apply(RequestOptions().circleCrop().placeholder(R.mipmap.elive_default_head))
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_user_head))
        // adapterPosition is read at tap time, so it stays current after moves; it is -1 while an
        // update is pending.
        holder.itemView.setOnClickListener { mListener?.invoke(it, item, holder.adapterPosition) }
    }
}
