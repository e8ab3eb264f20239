/*
 * Lays out a grid of cells, each a square image with a caption, from a list of data beans. The
 * style padding, gutter and column count decide the image size. onCreateViewHolder inflates each
 * cell. onBindViewHolder sizes the image, sets the top margins, fills in the caption's text, size
 * and colour, and wires a tap that hands the bound bean to onClickListener. setNewData swaps in a
 * whole new list and redraws every cell.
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
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.pojo.HomeDataBean

/**
 * 网格
 */

class MyRVAdapter(
    val context: Context,
    var dataList: List<HomeDataBean.ComponentsTreeBean.DataBean>? = null,
    val textSize: Int,
    val textColor: String,
    val gutter: Int,
    val gap: Int,
    val image_text_space: Int,
    val column: Int,
    val styleBean: HomeDataBean.ComponentsTreeBean.StyleBean,


    ) : RecyclerView.Adapter<MyRVAdapter.MyViewHolder>() {

    /**
     * Replaces the list reference and forces a full redraw; no per-item change is computed.
     */
    fun setNewData(list: List<HomeDataBean.ComponentsTreeBean.DataBean>) {
        this.dataList = list
        notifyDataSetChanged()
    }



    /**
     * Set by the caller; while it is null, taps on a cell do nothing.
     */
    var onClickListener: ((HomeDataBean.ComponentsTreeBean.DataBean) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val holder =
            LayoutInflater.from(context).inflate(R.layout.item_component_grid, parent, false)
        return MyViewHolder(holder)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero cells.
        return dataList?.size ?: 0
    }

    /**
     * The image side is (screen width − left padding − right padding − column × 2 × gutter) /
     * column in px, with integer division; for example, at density 3 with a 1080 px screen, 10 dp
     * paddings, 5 dp gutter and 3 columns: (1080 − 30 − 30 − 90) / 3 = 310 px.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        //按样式配置计算图片边长
        val width =
            ((ScreenUtils.getScreenWidth() -
                    ConvertUtils.dp2px(styleBean.paddingleft.toFloat()) -
                    ConvertUtils.dp2px(styleBean.paddingright.toFloat()) -
                    column * 2 * ConvertUtils.dp2px(
                gutter.toFloat()
            )) / column)

        // The MATCH_PARENT/WRAP_CONTENT values are overwritten just below; both width and height
        // become the computed side, so the image is square.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The gap in dp becomes the top margin above every image, which spaces the rows apart.
        layoutParams.setMargins(0, ConvertUtils.dp2px(gap.toFloat()), 0, 0)
        layoutParams.width = width
        layoutParams.height = width


        holder.image.layoutParams = layoutParams

        Glide.with(context).load(dataList?.get(position)?.image)
            .into(holder.image)

        holder.tvDesc.text = dataList?.get(position)?.name
        // A size of 0 or below keeps the layout's own text size; a positive value is applied in
        // sp.
        if (textSize > 0) {
            holder.tvDesc.textSize = textSize.toFloat()
        }
        // Color.parseColor throws IllegalArgumentException if textColor is not a parsable colour
        // string.
        holder.tvDesc.setTextColor(Color.parseColor(textColor))

        // The position is captured at bind time, while the list itself is read only when the cell
        // is tapped.
        holder.view.setOnClickListener {
            dataList?.let {
                onClickListener?.invoke(it[position])
            }
        }

        // The cast requires tvDesc to sit inside a LinearLayout; any other parent raises
        // ClassCastException.
        val descParams = holder.tvDesc.layoutParams as LinearLayout.LayoutParams

        descParams.setMargins(0, ConvertUtils.dp2px(image_text_space.toFloat()), 0, 0)

        holder.tvDesc.layoutParams = descParams

    }

    /**
     * Resolves the caption, image and clickable root once per holder, so binding does no view
     * lookups.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDesc = itemView.findViewById<TextView>(R.id.tvDesc)
        val image = itemView.findViewById<ImageView>(R.id.image)
        val view = itemView.findViewById<View>(R.id.root)
    }

}
