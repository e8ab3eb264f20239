/*
 * Lists collection or history records with a picture, title and time, and keeps one edit mode for
 * all rows. The tick state lives in each record's checked field. The row's box writes it,
 * onBindViewHolder reads it, checkedItems collects it, and leaving edit mode clears it. Each
 * holder's click object gets the adapter as well as the holder.
 */
package com.ixnevex.fc.usercenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.databinding.UItemRecordBinding
import com.ixnevex.fc.usercenter.entity.CollectionData

/**
 * Rows of collected or browsed items. In edit mode each row shows a box, and a tap ticks it
 * instead of opening the item.
 */
class RecordAdapter : RecyclerView.Adapter<RecordAdapter.ViewHolder>() {
    /**
     * Public, so rows can be read from outside; changes made there show only after a notify.
     */
    val list = ArrayList<CollectionData>()
    private var editModel = false

    fun getEditModel(): Boolean = editModel

    fun setEditModel(edit: Boolean) {
        editModel = edit
        // Leaving edit mode unticks every record, so a later edit starts with none ticked.
        if (!edit) list.forEach { it.checked = false }
        notifyDataSetChanged()
    }

    /** The ticked rows. */
    fun checkedItems(): List<CollectionData> = list.filter { it.checked }

    /** Replaces the rows (first page) or appends them. */
    fun setList(items: List<CollectionData>, append: Boolean) {
        if (!append) list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UItemRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, this)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Must come before cb.isChecked. Setting the box fires its listener, which writes to
        // holder.item, so with the old item still there the new row's state would be copied onto
        // it.
        holder.item = item
        holder.binding.title.text = item.title
        holder.binding.date.text = item.createTime
        Glide.with(holder.itemView).load(item.image).placeholder(R.mipmap.u_item_default)
            .error(R.mipmap.u_item_default).into(holder.binding.img)
        // In normal mode the box is GONE, so it takes no space in the row.
        holder.binding.cb.visibility = if (editModel) View.VISIBLE else View.GONE
        holder.binding.cb.isChecked = item.checked
    }

    class ViewHolder(val binding: UItemRecordBinding, adapter: RecordAdapter) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: CollectionData

        init {
            // The box writes straight into the bound record, so ticks survive scrolling and
            // rebinding.
            binding.cb.setOnCheckedChangeListener { _, isChecked -> item.checked = isChecked }
            itemView.setOnClickListener(RecordAdapterSingleClick(itemView, 1000, adapter, this))
        }
    }
}
