/*
 * Lists the replies to a hotline request, showing each reply's department, time and text, with an
 * optional grid of its media. For each row, the reply's image URLs and its optional video URL are
 * put into one `AllPeopleMediaBean` list, images first. A fresh `AllPeopleMediaAdapter` in a
 * three-column grid shows that list. Tapping a picture opens the full image viewer on the picture
 * list, and tapping the video opens `VideoPreviewActivity` with its URL.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixnevex.community.utils.CommunityUtils
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.common.NonScrollableGridLayoutManager
import com.pelnelix.ventures.tm_qing_news.pojo.AllPeopleMediaBean
import com.pelnelix.ventures.tm_qing_news.pojo.NewHotlineDetailBean
import com.pelnelix.ventures.tm_qing_news.ui.VideoPreviewActivity

/**
 * The list is fixed when the adapter is built, and no method here replaces it.
 */
class HotlineDealDetailReplyAdapter(
    val mContext: Context,
    val dataList: List<NewHotlineDetailBean.DataBean.ReplyListBean>
) : RecyclerView.Adapter<HotlineDealDetailReplyAdapter.CustomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_hotline_reply, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val replyListBean = dataList[position]
        holder.tvAnswerUnit.text = replyListBean.department_name
        holder.tvTime.text = replyListBean.create_time
        holder.tvAnswer.text = replyListBean.reply_content

        // Images are added first and at most one video last, so every picture sits before the
        // video in the list.
        val list = ArrayList<AllPeopleMediaBean>()
        replyListBean.reply_images?.forEach {
            val item = AllPeopleMediaBean()
            item.url = it
            item.isPic = true
            list.add(item)
        }
        replyListBean.reply_video?.let {
            val item = AllPeopleMediaBean()
            item.url = it
            item.isPic = false
            list.add(item)
        }

        // A new layout manager and a new media adapter are set up on every bind, so a recycled row
        // never keeps the media of an earlier reply.
        if (list.isNotEmpty()) {
            holder.rvReplyMedia.layoutManager = NonScrollableGridLayoutManager(mContext, 3, false)
            val mediaAdapter = AllPeopleMediaAdapter(mContext, list)
            mediaAdapter.onClick = {
                if (it.isPic) {
                    // Because pictures come before the video, a picture's index in the full list
                    // matches its index in `imgList`. For example, with images a and b plus video
                    // v, tapping b gives index 1 and the list [a, b].
                    val index = mediaAdapter.dataList.indexOf(it)
                    val imgList = mediaAdapter.dataList
                        .filter { item -> item.isPic }
                        .map { item -> item.url }
                    CommunityUtils.showImageBigView(holder.ivLine, imgList, index)
                } else {
                    // The video URL is passed to the preview screen under the extra key "url".
                    val intent = Intent(mContext, VideoPreviewActivity::class.java)
                    intent.putExtra("url", it.url)
                    mContext.startActivity(intent)
                }
            }
            holder.rvReplyMedia.adapter = mediaAdapter
        } else {
            // Clears any media grid left over from the reply this recycled row showed before.
            holder.rvReplyMedia.adapter = null
        }
    }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAnswerUnit: TextView = itemView.findViewById(R.id.tvAnswerFrom1)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvAnswer: TextView = itemView.findViewById(R.id.tvAnswer)
        val rvReplyMedia: RecyclerView = itemView.findViewById(R.id.rvReplyMedia)
        val ivLine: ImageView = itemView.findViewById(R.id.line)
    }
}
