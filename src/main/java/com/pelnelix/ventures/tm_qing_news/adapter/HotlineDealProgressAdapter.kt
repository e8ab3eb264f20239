/*
 * Shows a paged list of hotline-request progress items, with the title, content, time and a status
 * tag whose text and backgrounds depend on `status`. Tapping a row hands its bean to
 * `onClickListener`. `setData` replaces the backing list, and `addData` appends a page to it.
 * After an append, a full redraw follows only when the list held nothing before.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.pojo.NewHotlineDealProgressBean

class HotlineDealProgressAdapter(
    val context: Context,
    var dataList: MutableList<NewHotlineDealProgressBean.DataBeanX.DataBean>
) : RecyclerView.Adapter<HotlineDealProgressAdapter.CustomViewHolder>() {

    /**
     * Receives the bean of the tapped row; when it is null, a tap is only passed to the tracker.
     */
    var onClickListener: ((NewHotlineDealProgressBean.DataBeanX.DataBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_deal_progress_list, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val dataBean = dataList[position]
        holder.tvTitle.text = dataBean.title
        holder.tvContent.text = dataBean.content
        holder.tvTime.text = dataBean.create_time

        // Only the exact string "2" gets the "办理中" label and the first pair of backgrounds. Any
        // other value, null included, gets "已办结" and the second pair.
        if (dataBean.status == "2") {
            holder.tvDealState.text = "办理中"
            holder.tvDealState.background = context.resources.getDrawable(R.drawable.bg_deal_progress_tag1)
            holder.rootParent.background = context.resources.getDrawable(R.drawable.bg_deal_progress1)
        } else {
            holder.tvDealState.text = "已办结"
            holder.tvDealState.background = context.resources.getDrawable(R.drawable.bg_deal_progress_tag2)
            holder.rootParent.background = context.resources.getDrawable(R.drawable.bg_deal_progress2)
        }

        holder.rootParent.setOnClickListener { view ->
            AutoTrackerAgent.onViewClick(view)
            onClickListener?.invoke(dataBean)
        }
    }

    /**
     * Keeps a reference to the caller's list, so later calls to `addData` add to that same list.
     */
    fun setData(list: MutableList<NewHotlineDealProgressBean.DataBeanX.DataBean>) {
        dataList = list
        notifyDataSetChanged()
    }

    /**
     * The range starts at the old size. For example, with 10 items and a page of 5, the size
     * becomes 15 and the range inserted is 10 to 14.
     */
    fun addData(newData: List<NewHotlineDealProgressBean.DataBeanX.DataBean>) {
        dataList.addAll(newData)
        notifyItemRangeInserted(dataList.size - newData.size, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    /**
     * A full redraw happens only when the list is now exactly the new page, meaning it was empty
     * before. For example, an empty list plus 5 items gives a size of 5, which equals 5, so
     * everything is redrawn.
     */
    private fun compatibilityDataSizeChanged(size: Int) {
        if (dataList.size == size) {
            notifyDataSetChanged()
        }
    }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvDealState: TextView = itemView.findViewById(R.id.tvDealState)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val rootParent: ConstraintLayout = itemView.findViewById(R.id.rootParent)
    }
}
