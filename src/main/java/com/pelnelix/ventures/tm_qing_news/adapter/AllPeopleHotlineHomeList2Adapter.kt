/*
 * Shows hotline entries as list rows, each with its title, description, department, an optional
 * reply panel, counts for comments, likes and forwards, and a three-column grid of images and
 * video. The caller owns the list: setData replaces it, and addData appends to it and notifies
 * only the new range. Each bind builds a fresh AllPeopleMediaAdapter for the row's media, so media
 * taps are handled inside each row. Taps on a row go to onClickListener with the row's position,
 * and taps on the three action areas go to onClickChildListener with the entry and a type code.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.common.NonScrollableGridLayoutManager
import com.pelnelix.ventures.tm_qing_news.pojo.AllPeopleMediaBean
import com.pelnelix.ventures.tm_qing_news.pojo.NewAllPeopleHomeListBean

/**
 * The adapter holds the caller's list by reference, so addData also changes the list the caller
 * passed in.
 */
class AllPeopleHotlineHomeList2Adapter(
    val context: Context,
    var dataList: MutableList<NewAllPeopleHomeListBean.DataBeanX.DataBean>
) : RecyclerView.Adapter<AllPeopleHotlineHomeList2Adapter.CustomViewHolder>() {

    /**
     * Receives the position captured when the row was bound, both for taps on the row and through
     * the media adapter's onClick hook.
     */
    var onClickListener:((position:Int)->Unit)?=null
    /**
     * The type codes are 0 for the forward area, 1 for the leave-message area and 2 for the like
     * area.
     */
    var onClickChildListener:((bean:NewAllPeopleHomeListBean.DataBeanX.DataBean,type:Int)->Unit)?=null
    /**
     * Swaps in the new list reference without copying it, then redraws every row.
     */
    fun setData(list: MutableList<NewAllPeopleHomeListBean.DataBeanX.DataBean>) {
        this.dataList = list
        notifyDataSetChanged()
    }

    fun addData(newData: List<NewAllPeopleHomeListBean.DataBeanX.DataBean>) {
        dataList.addAll(newData)
        // The start is the old size. For example, with 5 items and 3 added, the size becomes 8 and
        // rows 5 to 7 are inserted.
        notifyItemRangeInserted(dataList.size - newData.size, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    /**
     * Forces a full refresh when the appended block is the whole list, meaning the list was empty
     * before. For example, appending 10 to an empty list gives 10 == 10. Appending nothing to an
     * empty list also matches, since 0 == 0.
     */
    private fun compatibilityDataSizeChanged(size: Int) {
        val dataSize: Int = dataList.size
        if (dataSize == size) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(
            LayoutInflater.from(context).inflate(R.layout.new_item_hot_line, parent, false)
        )
    }

    override fun getItemCount() = dataList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val bean=dataList[position]
        holder.tvQuestion.text=bean.title
        holder.tvQuestionDesc.text=bean.content
        holder.tvAnswerFrom1.text=bean.department_name
        //显示留言内容
        if(TextUtils.isEmpty(bean.reply_content)) {
            holder.clAnswer.visibility=View.GONE
        }else{
            holder.clAnswer.visibility=View.VISIBLE
        }
        holder.tvAnswer.text=bean.reply_content
        //留言数
        holder.tvLeaveMsgCounts.text=bean.comment_num.let {
            if (it>0){
                it.toString()
            }else{
                "评论"
            }
        }
        //点赞数
        holder.tvLikes.text=bean.like_num.let {
            if (it>0){
                it.toString()
            }else{
                "点赞"
            }
        }
        //转发数
        holder.tvForward.text=bean.forward_num.let{
            if (it>0){
                it.toString()
            }else{
                "转发"
            }
        }
        // The position is fixed at bind time. If items move without a rebind, the callback still
        // reports the old index.
        holder.rootParent.setOnClickListener {
            onClickListener?.invoke(position)
        }
        //处理多媒体
        if(bean.images.isNullOrEmpty()&& TextUtils.isEmpty(bean.videos)){
            holder.rvMedia.visibility=View.GONE
        }else{
            holder.rvMedia.visibility=View.VISIBLE
            // A new grid manager and adapter are set on every bind, so the nested list never keeps
            // media from a recycled row.
            holder.rvMedia.layoutManager= NonScrollableGridLayoutManager(context,3,false)
            val mList = ArrayList<AllPeopleMediaBean>()
            //填充图片视频
            if (!bean.images.isNullOrEmpty()){
                var childBean:AllPeopleMediaBean
                for(i in 0 until  bean.images.size){
                    childBean = AllPeopleMediaBean()
                    childBean.isPic=true
                    childBean.url=bean.images[i]
                    mList.add(childBean)

                }
            }
            // Only one video is supported per entry. It is added after all images, which the media
            // adapter's image index relies on.
            if (TextUtils.isEmpty(bean.videos).not()){
                val videoBean = AllPeopleMediaBean()
                videoBean.isPic = false
                videoBean.url = bean.videos
                videoBean.duration = bean.video_time
                mList.add(videoBean)
            }
            // The onClick lambda ignores which tile was tapped and reports the row position.
            val mAdapter=AllPeopleMediaAdapter(context,mList)
            holder.rvMedia.adapter=mAdapter
            mAdapter.onClick={
                onClickListener?.invoke(position)
            }
        }
        // A zero is_like selects ic_zan_1, and any other value selects ic_zan_2.
        val ic_record= if (bean.is_like==0) R.mipmap.ic_zan_1 else R.mipmap.ic_zan_2
        holder.ivLike.setImageResource(ic_record)

        // The listeners capture this bind's bean, so the callback gets the entry object itself
        // rather than an index.
        holder.llSendForward.setOnClickListener {
            onClickChildListener?.invoke(bean,0)
        }
        holder.llLeaveMsg.setOnClickListener {
            onClickChildListener?.invoke(bean,1)
        }
        holder.llZan.setOnClickListener {
            onClickChildListener?.invoke(bean,2)
        }
    }

    /**
     * Looks up every child view once when the holder is created, so binding does no view searches.
     */
    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)
        val tvQuestionDesc: TextView = itemView.findViewById(R.id.tvQuestionDesc)
        val tvAnswerFrom1: TextView = itemView.findViewById(R.id.tvAnswerFrom1)
        val tvAnswer: TextView = itemView.findViewById(R.id.tvAnswer)
        val tvLeaveMsgCounts: TextView = itemView.findViewById(R.id.tvLeaveMsgCounts)
        val tvLikes: TextView = itemView.findViewById(R.id.tvLikes)
        val tvForward: TextView = itemView.findViewById(R.id.tvForward)
        val rootParent: ConstraintLayout = itemView.findViewById(R.id.rootParent)
        val rvMedia: RecyclerView = itemView.findViewById(R.id.rvMedia)
        val rootView: LinearLayout = itemView.findViewById(R.id.root)
        val ivLike: ImageView = itemView.findViewById(R.id.ivLike)
        val llZan: LinearLayout = itemView.findViewById(R.id.llZan)
        val llLeaveMsg: LinearLayout = itemView.findViewById(R.id.llLeaveMsg)
        val llSendForward: LinearLayout = itemView.findViewById(R.id.llSendForward)
        val clAnswer:ConstraintLayout=itemView.findViewById(R.id.clAnswer)
    }
}
