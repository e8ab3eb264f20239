/*
 * Shows column tabs from dataList and keeps the selection as isSelected flags on the beans
 * themselves, so exactly one tab is marked after setCurrentPage with a valid index. A tap only
 * reports its position to the listener. The caller moves the selection by calling setCurrentPage.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.pojo.NewAllPeopleHomeClassifyBean

/**
 * The hotline's column tabs. The selected column is marked in its bean (isSelected).
 */
class AllPeopleHotlineClassifyAdapter(
    val context: Context,
    var dataList: MutableList<NewAllPeopleHomeClassifyBean.DataBean>
) : RecyclerView.Adapter<AllPeopleHotlineClassifyAdapter.CustomViewHolder>() {

    private var onClickListener: ((position: Int) -> Unit)? = null

    fun setOnClickListener(listener: (position: Int) -> Unit) {
        onClickListener = listener
    }

    fun setNewData(list: List<NewAllPeopleHomeClassifyBean.DataBean>?) {
        // The list is copied, and a null list becomes empty; the selection then resets to the
        // first tab.
        dataList = list?.toMutableList() ?: mutableListOf()
        setCurrentPage(0)
    }

    fun setCurrentPage(position: Int) {
        // Every bean is flagged, so an index outside the list, such as -1, leaves no tab selected.
        dataList.forEachIndexed { index, bean -> bean.isSelected = index == position }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_line2, parent, false))
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val bean = dataList[position]
        holder.tvTitle.text = bean.name
        // The selected tab is blue, bold and underlined by viewLine. Other tabs are grey and
        // normal, with the line INVISIBLE so the row height does not change.
        holder.tvTitle.setTextColor(Color.parseColor(if (bean.isSelected) "#3F77FF" else "#6E6E6E"))
        holder.tvTitle.typeface = Typeface.defaultFromStyle(if (bean.isSelected) Typeface.BOLD else Typeface.NORMAL)
        holder.viewLine.visibility = if (bean.isSelected) View.VISIBLE else View.INVISIBLE
        // The position is captured at bind. setCurrentPage and setNewData rebind every row, so it
        // stays current across those updates.
        holder.itemView.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            onClickListener?.invoke(position)
        }
    }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val viewLine: View = itemView.findViewById(R.id.viewLine)
    }
}
