/*
 * Lists past search terms as rows. Each row has a text area and a delete icon, and both report
 * through one callback that carries a flag saying which was tapped. setData swaps in a new list
 * and redraws every row.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelix.ventures.tm_qing_news.R

class HotlineSearchHistoryAdapter(
    val context: Context,
    var dataList: List<String>,
) : RecyclerView.Adapter<HotlineSearchHistoryAdapter.HotlineSearchHistoryViewHolder>() {

    /**
     * isDelete is true when the delete icon is tapped and false when the text area is tapped.
     */
    var onClickListener: ((position: Int, isDelete: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HotlineSearchHistoryViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_all_people_hotline_search_history, parent, false)
        return HotlineSearchHistoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: HotlineSearchHistoryViewHolder, position: Int) {
        val content = dataList[position]
        holder.tvContent.text = content
        holder.llContent.setOnClickListener {
            // The position is found by looking up the row's text in dataList when the tap happens.
            // Because indexOf returns the first match, the list ["a","b","a"] reports 0 when the
            // third row is tapped.
            onClickListener?.invoke(dataList.indexOf(content), false)
        }
        holder.ivDelete.setOnClickListener {
            onClickListener?.invoke(dataList.indexOf(content), true)
        }
    }

    /**
     * The new list replaces the old one as a whole and every row is rebound.
     */
    fun setData(list : List<String>){
        dataList = list
        notifyDataSetChanged()
    }

    inner class HotlineSearchHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvContent: TextView = itemView.findViewById(R.id.tv_Content)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_Delete)
        val llContent: LinearLayout = itemView.findViewById(R.id.ll_Content)

    }
}
