/*
 * Shows search results in a RecyclerView and colours the search keyword inside each title. The
 * caller hands in a new result list and the keyword together through setData, and every row is
 * then bound again. Tapping a row passes that row's position to onClickListener, and the caller
 * decides what to do with it.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.pojo.NewAllPeopleHomeListBean

class HotlineSearchAdapter(
    val context: Context,
    var dataList: List<NewAllPeopleHomeListBean.DataBeanX.DataBean>,
) : RecyclerView.Adapter<HotlineSearchAdapter.CustomViewHolder>() {

    /**
     * Gets the adapter position of the tapped row. While it is null, taps do nothing.
     */
    var onClickListener: ((position: Int) -> Unit)? = null

    /**
     * Set only by setData. onBindViewHolder reads it to find where the coloured span starts and
     * ends.
     */
    private var keyWord: String = ""
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search2, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // Hides the divider on the last row only. With 5 items, position 4 has no line and
        // positions 0 to 3 keep theirs.
        holder.viewLine.visibility = if (position == dataList.size -1) View.GONE else View.VISIBLE
        val dataBean = dataList[position]
        val ssbTitle = SpannableString(dataBean.title)
        // Highlight the first occurrence of the search keyword in the title
        if (dataBean.title.contains(keyWord)) {
            val colorSpan = ForegroundColorSpan(Color.parseColor("#3F77FF"))
            // The span covers one match. For the title "city hotline" and the keyword "hot",
            // indexOf returns 5, so the span runs from 5 to 8 and colours "hot".
            ssbTitle.setSpan(
                colorSpan,
                ssbTitle.indexOf(keyWord),
                ssbTitle.indexOf(keyWord) + keyWord.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        holder.tvTitle.text = ssbTitle
        holder.tvDesc.text = dataBean.content
        holder.tvTime.text = dataBean.create_time
        // Each bind sets a new listener, replacing the one left on a recycled view. The position
        // is captured when the row is bound.
        holder.rootParent.setOnClickListener {
            onClickListener?.invoke(position)
        }
    }

    /**
     * The keyword and the list are both stored before notifyDataSetChanged, so the rebound rows
     * use the new values together.
     */
    fun setData(list : List<NewAllPeopleHomeListBean.DataBeanX.DataBean>,key : String){
        keyWord = key
        dataList = list
        notifyDataSetChanged()
    }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewLine: View = itemView.findViewById(R.id.viewLine)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val rootParent: ConstraintLayout = itemView.findViewById(R.id.rootParent)
    }
}
