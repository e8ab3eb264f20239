/*
 * Shows one entry's images and video as tiles. Each tile is loaded with Glide using center crop
 * and 4dp rounded corners. Video tiles show their duration and a hint icon. Tapping an image opens
 * a viewer over all images starting at the tapped one, and tapping a video starts
 * VideoPreviewActivity with its url.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ixnevex.community.utils.CommunityUtils
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.pojo.AllPeopleMediaBean
import com.pelnelix.ventures.tm_qing_news.ui.VideoPreviewActivity

class AllPeopleMediaAdapter(
    val mContext: Context,
    val dataList: List<AllPeopleMediaBean>
) : RecyclerView.Adapter<AllPeopleMediaAdapter.CustomViewHolder>() {

    /**
     * This is only a hook for the owning adapter. Tile taps are handled directly by the click
     * listener set in onBindViewHolder.
     */
    var onClick: ((bean: AllPeopleMediaBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_media, parent, false
            )
        )
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val bean = dataList[position]
        // The duration label and video hint appear only for non-picture tiles. Both are set on
        // every bind, so recycled views cannot keep the wrong state.
        holder.tvTime.visibility = if (bean.isPic) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.ivVideoHint.visibility =if(!bean.isPic){
            View.VISIBLE
        }else{
            View.GONE
        }

        holder.tvTime.text = if (bean.isPic) {
            ""
        } else {
            bean.duration
        }
        // The transforms run in the given order, crop first, so the corners are rounded on the
        // cropped image.
        Glide.with(mContext).load(bean.url).apply(
            RequestOptions().transforms(
                CenterCrop(),
                RoundedCorners(ConvertUtils.dp2px(4f))
            )
        ).into(holder.ivCover)


        // Positions 0 and 3 go to START, 1 and 4 to CENTER, and every other position to END.
        val gravity = when (position) {
            0,3 -> {
                Gravity.START
            }
            1,4 -> {
                Gravity.CENTER
            }
            else -> {
                Gravity.END
            }
        }
        // The cast requires flMedia's parent in item_media to be a LinearLayout. Any other parent
        // throws here.
        val params = holder.flMedia.layoutParams as LinearLayout.LayoutParams
        params.gravity = gravity
        holder.flMedia.layoutParams = params


        holder.ivCover.setOnClickListener {
            if (bean.isPic) {
                // The index is counted over all entries, but urlList holds pictures only, so the
                // two match only while videos come after the images. For example, with [picA,
                // picB, video], tapping picB gives 1 and urlList [A, B].
                val indexOf = dataList.indexOf(bean)
                val urlList = ArrayList<String>()
                dataList.forEach {
                    if (it.isPic) {
                        urlList.add(it.url)
                    }
                }
                CommunityUtils.showImageBigView(holder.ivCover, urlList, indexOf)
            } else {
                // The view's own context starts the activity, and the url goes in the "url" extra.
                val intent = Intent(holder.ivCover.context, VideoPreviewActivity::class.java)
                intent.putExtra("url", bean.url)
                holder.ivCover.context.startActivity(intent)
            }
        }
    }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val flMedia: FrameLayout = itemView.findViewById(R.id.flMedia)
        val ivVideoHint:ImageView=itemView.findViewById(R.id.ivVideoHint)
    }
}
