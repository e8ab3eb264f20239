/*
 * Shows purchasable VIP goods as selectable cards and reports taps by row position. The listener
 * from setOnItemListener is handed to each holder when the holder is created, so it must be set
 * before the RecyclerView creates holders; holders made earlier keep null and ignore taps.
 * onBindViewHolder gives the selected card a different background, and getSelectGoods reads back
 * which item is flagged. The adapter only reads the selected flag; callers change it and refresh
 * the rows.
 */
package com.ixnevex.fc.usercenter.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.databinding.UItemVipCenterProductBinding
import com.ixnevex.fc.usercenter.entity.Goods
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

class VipProductAdapter(list: List<Goods>) :
    RecyclerView.Adapter<VipProductAdapter.ProductViewHolder>() {

    fun interface OnItemListener {
        fun onItemClickListener(position: Int)
    }

    private var onItemListener: OnItemListener? = null

    /**
     * The list passed in must be an ArrayList at runtime, or this cast throws.
     */
    private var vipList: ArrayList<Goods> = list as ArrayList<Goods>

    class ProductViewHolder(var binding: UItemVipCenterProductBinding, var onItemListener: OnItemListener?) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            //划掉原价
            binding.tvPriceOld.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    AutoTrackerAgent.onViewClick(v)
                    // The position is read at click time, so it reflects the row's current layout
                    // place, not the place it had when bound.
                    onItemListener?.onItemClickListener(layoutPosition)
                }
            })

        }

    }

    fun setOnItemListener(onItemListener: OnItemListener) {
        this.onItemListener = onItemListener
    }

    /**
     * Returns the last item with selected set; with none selected, a freshly made empty Goods.
     */
    fun getSelectGoods(): Goods {
        var goods = Goods()
        for (item in vipList) {
            if (item.selected) {
                goods = item
            }
        }
        return goods
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = UItemVipCenterProductBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProductViewHolder(binding, onItemListener)
    }

    override fun getItemCount(): Int {
        return vipList.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val data = vipList[position]
        holder.binding.tvProductTitle.text = data.title
        holder.binding.tvPrice.text = "￥" + data.price
        holder.binding.tvPriceOld.text = data.originalPrice
        if (data.selected) holder.binding.constraint.setBackgroundResource(R.mipmap.u_home_vip_product)
        else holder.binding.constraint.setBackgroundResource(R.mipmap.u_home_vip_product_default)
    }

}
