/*
 * Shows the media thumbnails of a post. A bean can show as an add-media button, and can show a
 * delete icon. Each row loads aliyunAddress when it is non-empty and picUrl otherwise,
 * center-cropped with 5 dp rounded corners. Taps on the add area or the delete icon go to
 * onClickChildListener with a ClickChildPosition tag and the bound position. remove, removeAt,
 * addData and addDataAt edit dataList in place and send matching change notifications.
 */
package com.pelnelix.ventures.tm_qing_news.common

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.pojo.MediaBean

/***
 * 发帖图片列表
 */

class PicAdapter(
    val context: Context, var dataList: MutableList<MediaBean>,
) :
    RecyclerView.Adapter<PicAdapter.MViewHolder>() {

    /**
     * Receives which child was tapped and the position captured when the row was bound.
     */
    var onClickChildListener: ((ClickChildPosition, Int) -> Unit)? = null


    /**
     * Finds the first element equal to data; if none is found, nothing changes.
     */
    fun remove(data: MediaBean) {
        val indexOf = dataList.indexOf(data)
        if (indexOf == -1) return
        removeAt(indexOf)
    }

    /**
     * Positions at or beyond the size are ignored; negative positions are not checked and go to
     * MutableList.removeAt.
     */
    fun removeAt(position: Int) {
        if (position >= dataList.size) {
            return
        }
        dataList.removeAt(position)
        notifyItemRemoved(position)
        // Redraws everything once the list becomes empty. The following range change then rebinds
        // the rows after the removed one, so their click handlers capture the shifted positions;
        // for example, removing position 1 of 4 rebinds positions 1 and 2.
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(position, dataList.size - position);
    }

    /**
     * Triggers a full redraw when the size equals the given value: after adding, that means the
     * list was empty before; after a removal with 0, it means the list is now empty.
     */
    private fun compatibilityDataSizeChanged(size: Int) {
        if (dataList.size == size) {
            notifyDataSetChanged()
        }
    }

    fun addData(newData: List<MediaBean>) {
        dataList.addAll(newData)
        // The inserted range starts at the old size; for example, 2 items plus 3 new gives an
        // insertion at 2 of count 3, and since 5 ≠ 3 there is no full redraw.
        notifyItemRangeInserted(dataList.size - newData.size, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    /**
     * Uses a full redraw because every later row shifts; a position outside 0..size makes addAll
     * throw IndexOutOfBoundsException.
     */
    fun addDataAt(position: Int, newData: List<MediaBean>) {
        dataList.addAll(position, newData)
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {

        return LayoutInflater.from(context).inflate(R.layout.item_select_pic, parent, false)
            .let { MViewHolder(it) }
    }

    override fun getItemCount(): Int {

        return dataList.size
    }

    override fun onBindViewHolder(holder: MViewHolder, position: Int) {

        val mediaBean = dataList[position]

        // TextUtils.isEmpty counts both null and "" as empty, and either falls back to picUrl.
        Glide.with(context)
            .load(if (TextUtils.isEmpty(mediaBean.aliyunAddress)) mediaBean.picUrl else mediaBean.aliyunAddress)
            .apply(
                RequestOptions().transforms(
                    CenterCrop(), RoundedCorners(
                        ConvertUtils.dp2px(
                            5f
                        )
                    )
                )

            )
            .into(holder.imageCover)

        // Visibility is set in both cases so recycled holders do not keep the previous row's
        // button or icon.
        holder.llAddMediaFile.visibility =
            if (mediaBean.isAddMediaButton) View.VISIBLE else View.GONE

        holder.ivDelete.visibility = if (mediaBean.isShowDeleteIcon) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.llAddMediaFile.setOnClickListener {
            // 添加
            onClickChildListener?.invoke(ClickChildPosition.AddMedia, position)

        }


        holder.ivDelete.setOnClickListener {
            //删除按钮
            onClickChildListener?.invoke(ClickChildPosition.DeleteMedia, position)

        }


    }

    /**
     * Replaces the list reference; later add and remove calls edit this new list.
     */
    fun setNewData(list: MutableList<MediaBean>) {
        this.dataList = list
        notifyDataSetChanged()
    }

    /**
     * Returns the same list object that the add and remove methods change, typed as read-only.
     */
    fun getData(): List<MediaBean> {
        return dataList
    }

    inner class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val llAddMediaFile = itemView.findViewById<LinearLayout>(R.id.llAddMediaFile)
        val imageCover = itemView.findViewById<ImageView>(R.id.imageCover)
        val ivDelete = itemView.findViewById<ImageView>(R.id.ivDelete)

    }

    /**
     * Tags that tell the click listener whether the add area or the delete icon was tapped.
     */
    sealed class ClickChildPosition {
        object AddMedia : ClickChildPosition()
        object DeleteMedia : ClickChildPosition()

    }


}
