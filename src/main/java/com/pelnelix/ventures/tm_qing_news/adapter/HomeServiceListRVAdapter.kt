/*
 * Shows a grid of service entries, each a square image with a name under it, and reports taps on
 * an entry to an optional callback. The constructor fixes the text style, spacing and column
 * count, and `styleBean` supplies the side paddings used to size each cell. `setNewData` swaps the
 * list and redraws every row. On each bind, the image size is worked out from the screen width,
 * and the image and text margins are set again.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.pojo.HomeDataBean
import com.pelnelix.ventures.tm_qing_news.pojo.HomeServiceListBean

/**
 * Sizes are in dp and are turned into pixels on each bind; `textColor` must be a colour string
 * that `Color.parseColor` accepts.
 */
class HomeServiceListRVAdapter(
    val context: Context,
    var dataList: List<HomeServiceListBean.DataBean>? = null,
    val textSize: Int,
    val textColor: String,
    val gutter: Int,
    val gap: Int,
    val image_text_space: Int,
    val column: Int,
    val styleBean: HomeDataBean.ComponentsTreeBean.StyleBean
) : RecyclerView.Adapter<HomeServiceListRVAdapter.MyViewHolder>() {

    /**
     * Receives the tapped entry; when it is null, a tap is only passed to the tracker.
     */
    var onClickListener: ((HomeServiceListBean.DataBean) -> Unit)? = null

    /**
     * Replaces the whole list and redraws every row, with no item-level change notifications.
     */
    fun setNewData(list: List<HomeServiceListBean.DataBean>) {
        dataList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_component_grid, parent, false)
        return MyViewHolder(view)
    }

    /**
     * A null list counts as empty, so the grid shows nothing.
     */
    override fun getItemCount(): Int = dataList?.size ?: 0

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Square image filling one column after the side paddings and gutters
        val itemWidth = (ScreenUtils.getScreenWidth()
                - ConvertUtils.dp2px(styleBean.paddingleft.toFloat())
                - ConvertUtils.dp2px(styleBean.paddingright.toFloat())
                - (ConvertUtils.dp2px(gutter.toFloat()) * (column * 2))) / column

        // The MATCH_PARENT/WRAP_CONTENT values are overwritten just below by the computed square
        // size; only the top margin of `gap` dp is kept.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, ConvertUtils.dp2px(gap.toFloat()), 0, 0)
        params.apply {
            width = itemWidth
            height = itemWidth
        }
        holder.image.layoutParams = params

        Glide.with(context).load(dataList?.get(position)?.img).into(holder.image)
        holder.tvDesc.text = dataList?.get(position)?.name

        // Zero or a negative value keeps the size from the layout; `TextView.setTextSize(float)`
        // reads the value as sp.
        if (textSize > 0) {
            holder.tvDesc.textSize = textSize.toFloat()
        }
        holder.tvDesc.setTextColor(Color.parseColor(textColor))

        // `AutoTrackerAgent` is always called, and then the callback gets the item at the position
        // this row was bound to.
        holder.view.setOnClickListener { view ->
            AutoTrackerAgent.onViewClick(view)
            dataList?.let { list -> onClickListener?.invoke(list[position]) }
        }

        // Sets the gap between the image and the text on every bind, because recycled rows keep
        // the margins from their earlier use.
        val tvDescParams = holder.tvDesc.layoutParams as LinearLayout.LayoutParams
        tvDescParams.setMargins(0, ConvertUtils.dp2px(image_text_space.toFloat()), 0, 0)
        holder.tvDesc.layoutParams = tvDescParams
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val image: ImageView = itemView.findViewById(R.id.image)
        val view: View = itemView.findViewById(R.id.root)
    }
}
