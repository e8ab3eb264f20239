/*
 * Lists bottom menu entries, each with a title and an icon picked from its type code, and reports
 * taps by adapter position. Each holder gets the listener when it is created, so set it before
 * rows are created.
 */
package com.ixnevex.fc.usercenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.databinding.UItemPopupwindowBinding
import com.ixnevex.fc.usercenter.entity.MenuResp
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

class BottomMenuAdapter(private val menuDataList: ArrayList<MenuResp.MenuData>): RecyclerView.Adapter<BottomMenuAdapter.BottomViewHolder>() {
    /**
     * The tap reports layoutPosition at click time, so a recycled holder reports the row it now
     * shows, not the row it was created for.
     */
    class BottomViewHolder(var binding: UItemPopupwindowBinding, onItemClickListener: OnItemClickListener?): RecyclerView.ViewHolder(binding.root){
        init {
            itemView.setOnClickListener {
                AutoTrackerAgent.onViewClick(it)
                onItemClickListener?.OnItemListener(layoutPosition)
            }
        }
    }
    /**
     * Read only in onCreateViewHolder, so changing it later does not reach holders that already
     * exist.
     */
    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener( onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomViewHolder {
        val binding = UItemPopupwindowBinding.inflate(LayoutInflater.from(parent.context),parent,false)

        return BottomViewHolder(binding,onItemClickListener)
    }

    override fun getItemCount(): Int = menuDataList.size

    /**
     * Every branch sets an icon, so a recycled row never keeps the previous item's image.
     */
    override fun onBindViewHolder(holder: BottomViewHolder, position: Int) {
        holder.binding.tvTitle.text = menuDataList[position].title
        // Type 1 uses the article icon, 4 video, 10 camera, 6 live, 11 qa, 2 atlas and 99
        // manuscript; any other value, such as 3, falls through to the person icon.
        if (menuDataList[position].type == 1){
            holder.binding.imageIcon.setImageResource(R.mipmap.u_matrix_media_article)
        }else if (menuDataList[position].type == 4) {
            holder.binding.imageIcon.setImageResource(R.mipmap.u_matrix_media_video)
        }else if (menuDataList[position].type == 10) {
            holder.binding.imageIcon.setImageResource(R.mipmap.u_matrix_media_camera)
        }else if (menuDataList[position].type == 6) {
            holder.binding.imageIcon.setImageResource(R.mipmap.u_matrix_media_live)
        }else if (menuDataList[position].type == 11) {
            holder.binding.imageIcon.setImageResource(R.mipmap.u_matrix_media_qa)
        }else if (menuDataList[position].type == 2) {
            holder.binding.imageIcon.setImageResource(R.mipmap.u_matrix_media_atlas)
        }else if (menuDataList[position].type == 99) {
            holder.binding.imageIcon.setImageResource(R.mipmap.u_matrix_media_manuscript)
        }else {
            holder.binding.imageIcon.setImageResource(R.mipmap.u_matrix_media_person)
        }
    }

    interface OnItemClickListener {
        fun OnItemListener(position: Int)
    }
}
