/*
 * Binds a list of hotline-case comments, given at construction, to rows of avatar, nickname, text
 * and time; the row count follows that list's size, so the adapter has to be notified whenever the
 * list changes.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.pojo.HotlineCommentListBean

/**
 * Comments of a hotline case: avatar, name, text and time.
 */
class HotlineCommentAdapter(
    val context: Context,
    val dataList: List<HotlineCommentListBean.DataBean.CommentBean>
) : RecyclerView.Adapter<HotlineCommentAdapter.CustomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hotline_comment, parent, false))
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val bean = dataList[position]
        // Glide loads the avatar into the row's image view and crops it to a circle; loading again
        // on each bind replaces the earlier request of a recycled row.
        Glide.with(context).load(bean.head_pic).apply(RequestOptions().circleCrop()).into(holder.ivHeader)
        holder.tvNickName.text = bean.nickname
        holder.tvContent.text = bean.content
        holder.tvTime.text = bean.create_time
    }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivHeader: ImageView = itemView.findViewById(R.id.ivHeader)
        val tvNickName: TextView = itemView.findViewById(R.id.tvNickName)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
    }
}
