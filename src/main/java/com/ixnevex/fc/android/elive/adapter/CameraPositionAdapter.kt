/*
 * Shows LiveStream items in rows inflated from the layout id given to the constructor; each row's
 * tv_camera shows the name and is selected when the item is. resetData replaces the list and
 * redraws every row, and a row tap passes the view, the item and the current adapter position to
 * the listener.
 */
package com.ixnevex.fc.android.elive.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.pojo.LiveStream

/**
 * The camera positions of a room; the selected one is marked.
 */
class CameraPositionAdapter(private val mLayoutId: Int) : RecyclerView.Adapter<CameraPositionAdapter.ViewHolder>() {
    private val mData = ArrayList<LiveStream>()
    private var mListener: ((View, LiveStream, Int) -> Unit)? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setOnItemClickListener(listener: (View, LiveStream, Int) -> Unit) {
        mListener = listener
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list show
     * only after the next resetData.
     */
    fun resetData(list: List<LiveStream>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(mLayoutId, parent, false))

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        val name = holder.itemView.findViewById<TextView>(R.id.tv_camera)
        name.text = item.name
        name.isSelected = item.isSelected
        // adapterPosition is read at tap time, so it stays current after moves; it is NO_POSITION
        // (-1) while an update is pending.
        holder.itemView.setOnClickListener { mListener?.invoke(it, item, holder.adapterPosition) }
    }
}
