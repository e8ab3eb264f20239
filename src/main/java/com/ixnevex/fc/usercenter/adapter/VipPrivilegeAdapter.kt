/*
 * Shows a list of VIP equity entries in a RecyclerView, one row per entry. onCreateViewHolder
 * inflates the row binding, and onBindViewHolder fills it from the entry at that position: Glide
 * loads the icon as a circle, and the name and description go into the two text views. The list is
 * kept as given and never changed here, so the row count is simply its size.
 */
package com.ixnevex.fc.usercenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ixnevex.fc.usercenter.databinding.UItemVipCenterPrivilegeBinding
import com.ixnevex.fc.usercenter.entity.VipEquity

class VipPrivilegeAdapter(equitys: List<VipEquity>) :
    RecyclerView.Adapter<VipPrivilegeAdapter.PrivilegeViewHolder>() {

    /**
     * The cast requires the passed list to be an ArrayList at runtime; any other List
     * implementation throws ClassCastException when the adapter is constructed.
     */
    private var equityLst: ArrayList<VipEquity> = equitys as ArrayList<VipEquity>

    class PrivilegeViewHolder(val binding: UItemVipCenterPrivilegeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val binding = UItemVipCenterPrivilegeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PrivilegeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return equityLst.size
    }

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        val data = equityLst[position]
        Glide.with(holder.itemView)
            .load(data.icon)
            .apply(RequestOptions().transform(CircleCrop()))
            .into(holder.binding.imvIcon)
        holder.binding.tvSubz.text = data.name
        holder.binding.tvText.text = data.desc
    }
}
