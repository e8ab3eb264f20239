/*
 * Shows payment records, one row per VipGoods with its order number, product name, description and
 * creation time.
 */
package com.ixnevex.fc.usercenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.usercenter.databinding.UItemRecordPayBinding
import com.ixnevex.fc.usercenter.entity.VipGoods

/**
 * type is fixed at construction and applies to every row; type 1 shows the imvDrill icon.
 */
class PayRecordAdapter(private var type:Int) : RecyclerView.Adapter<PayRecordAdapter.PayRecordViewHolder>() {
    class PayRecordViewHolder(val binding: UItemRecordPayBinding) : RecyclerView.ViewHolder(binding.root)

    private val list:ArrayList<VipGoods> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayRecordViewHolder {
        val binding = UItemRecordPayBinding.inflate(LayoutInflater.from(parent.context),parent,false)

        return PayRecordViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PayRecordViewHolder, position: Int) {
        val goods = list[position]
        holder.binding.tvOrder.text = goods.orderSn
        // Both branches set visibility because rows are recycled; any type other than 1, such as 0
        // or 2, hides the icon.
        if (type == 1){
            holder.binding.imvDrill.visibility = View.VISIBLE
        }else{
            holder.binding.imvDrill.visibility = View.GONE
        }
        holder.binding.tvProductTitle.text = goods.goodsName
        holder.binding.tvAddDay.text = goods.desc
        holder.binding.tvOpenTime.text = goods.createTime
    }

    /**
     * Copies recordList into the adapter's own list, drops earlier rows, then redraws every row.
     */
    fun addList(recordList:ArrayList<VipGoods>){
        list.clear()
        list.addAll(recordList)
        notifyDataSetChanged()
    }
}
