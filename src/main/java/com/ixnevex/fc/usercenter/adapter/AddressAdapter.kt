/*
 * Shows addresses in a RecyclerView and sends each row's default, edit and delete taps to one
 * listener with that row's Address. Each ViewHolder gets the listener when it is created, so call
 * setAddressListener before rows are inflated.
 */
package com.ixnevex.fc.usercenter.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.usercenter.databinding.UItemAddressBinding
import com.ixnevex.fc.usercenter.entity.Address
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

class AddressAdapter : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {
    /**
     * getList returns this same list rather than a copy, so changes made through it appear only
     * after a notify call.
     */
    val datas: ArrayList<Address>
    var listener:OnAddressListener? = null
    init {
        datas = ArrayList()
    }
    fun getList():ArrayList<Address>{
        return datas
    }
    fun setAddressListener(listener:OnAddressListener?){
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UItemAddressBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding,listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = datas[position]
        holder.bind(address)
    }

    override fun getItemCount(): Int = datas.size

    /**
     * Drops all earlier rows, copies in addresses and redraws the whole list.
     */
    fun addList(addresses:ArrayList<Address>){
        datas.clear()
        datas.addAll(addresses)
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding:UItemAddressBinding,listener: OnAddressListener?):RecyclerView.ViewHolder(binding.root){
        /**
         * Set only in bind, so a tap before the first bind would throw; after recycling it always
         * holds the row's current Address.
         */
        private lateinit var item:Address
        init {
            binding.defaultAddress.setOnClickListener {
                AutoTrackerAgent.onViewClick(it)
                listener?.onDefaultListener(item)
            }
            binding.tvEdit.setOnClickListener {
                AutoTrackerAgent.onViewClick(it)
                listener?.onEditListener(item)
            }
            binding.delete.setOnClickListener {
                AutoTrackerAgent.onViewClick(it)
                listener?.onDeleteListener(item)
            }
        }
        fun bind(item:Address){
            this.item = item
            binding.name.text = item.real_name
            binding.mobile.text = item.mobile
            // Joins the parts with no separator and skips null or empty ones: province "X", city
            // null, district "Y" and details "Z" give "XYZ".
            var address = ""
            if (!TextUtils.isEmpty(item.province)){
                address += item.province!!
            }
            if (!TextUtils.isEmpty(item.city)){
                address += item.city!!
            }
            if (!TextUtils.isEmpty(item.district)){
                address += item.district!!
            }
            if (!TextUtils.isEmpty(item.details)){
                address += item.details!!
            }
            binding.address.text = address
            // Set on every bind so a recycled row never keeps the previous item's check state;
            // only is_default 1 counts as checked.
            binding.defaultAddress.isChecked = item.is_default==1
        }
    }

    interface OnAddressListener{
        fun onEditListener(addre:Address)
        fun onDeleteListener(addre:Address)
        fun onDefaultListener(addre:Address)
    }
}
