/*
 * Draws a horizontal row of tabs. Which tab is selected is kept in each bean's isSelected flag,
 * not in the adapter. Tapping a tab first sends that bean to onClickListener, then
 * setCurrentSelectedPage clears every flag, sets the tapped one and redraws. While dataList is
 * null the strip shows nothing.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.pojo.HomeInfoTabBean

class InfoTabRVAdapter(
    val context: Context,
    var dataList: List<HomeInfoTabBean>? = null
) : RecyclerView.Adapter<InfoTabRVAdapter.MyViewHolder>() {

    var onClickListener: ((bean: HomeInfoTabBean) -> Unit)? = null

    fun setNewData(list: List<HomeInfoTabBean>) {
        dataList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_component_indicator, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items, so onBindViewHolder is not called until setNewData
        // supplies a list.
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        dataList?.apply {
            // All styling follows isSelected. A selected tab shows both dots and a bold 17sp dark
            // title. Every other tab hides the dots and shows a normal 14sp grey title.
            holder.viewPoint1.visibility = if (get(position).isSelected) View.VISIBLE else View.GONE
            holder.viewPoint2.visibility = if (get(position).isSelected) View.VISIBLE else View.GONE
            holder.tvTitle.text = get(position).title
            holder.tvTitle.textSize = if(get(position).isSelected)  17F else 14F
            holder.tvTitle.setTextColor(Color.parseColor(if (get(position).isSelected)   "#2A2A2A" else  "#6E6E6E"))
            holder.tvTitle.typeface = if(get(position).isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            holder.linearLayout.setOnClickListener {
                // The callback runs before the selection moves, so the bean it receives still has
                // its old isSelected value.
                onClickListener?.invoke(dataList!![position])
                setCurrentSelectedPage(position)
            }
        }
    }

    /**
     * Changes the flags on the bean objects that setNewData was given, so the caller's list
     * reflects the new selection too. If dataList is null, no flags change but the strip is still
     * redrawn.
     */
    fun setCurrentSelectedPage(position: Int) {
        dataList?.apply {
            forEach{
                it.isSelected=false
            }
            get(position).isSelected=true
        }
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewPoint1: View = itemView.findViewById(R.id.viewPoint1)
        val viewPoint2: View = itemView.findViewById(R.id.viewPoint2)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)

    }
}
