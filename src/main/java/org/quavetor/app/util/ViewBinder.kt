/*
 * Fills a list row from a Disclose record and wires its like, dislike, collect, share and
 * open-detail actions. bindDiscloseView sets every text, visibility, icon and listener from the
 * item's fields. The vote and collect handlers send CommApi requests and change the Disclose and
 * the row's views only in the success callback. letDiscloseLiked and letDiscloseDisliked keep
 * agree and oppose consistent with fabulousStatus and fabulousStatusType, the same fields the
 * click guards and the icons read. share builds a web page object and posts a points update once
 * sharing succeeds.
 */
package org.quavetor.app.util

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.ixnevex.android.easysocial.pojo.WebPageObject
import com.ixnevex.fc.android.sdk.core.share.ShareX

import org.quavetor.app.R
import org.quavetor.app.config.AppConfig
import org.quavetor.app.context.AppCache
import org.quavetor.app.context.AppCookie
import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Disclose
import org.quavetor.app.network.CommApi
import org.quavetor.app.receiver.DataResponse
import org.quavetor.app.receiver.PointApi
import org.quavetor.app.ui.DiscloseDetailActivity
import org.quavetor.app.ui.VideoPlayJavaActivity
import org.quavetor.app.util.extend.checkLogin
import org.quavetor.app.widget.ImageDetailDialog
import org.quavetor.app.widget.PeriscopeLayout
import org.quavetor.lib.network.request
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.drawableLeft
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.utils.extends_.loadImage

object ViewBinder {
    /**
     * Withdraws a recorded dislike before counting the like. Example: agree 5, oppose 3, type 2,
     * status 1 gives agree 6, oppose 2, type 1, status 1. When type is already 1, agree still goes
     * up, so the caller must block a repeat like first.
     */
    fun letDiscloseLiked(disclose: Disclose) {
        if (disclose.fabulousStatusType == 2) {
            if (disclose.fabulousStatus == 1) disclose.oppose--
        }
        disclose.fabulousStatus = 1
        disclose.fabulousStatusType = 1
        disclose.agree++
    }

    /**
     * Mirror of letDiscloseLiked: a recorded like (type 1, status 1) is withdrawn before oppose
     * goes up, and type becomes 2.
     */
    fun letDiscloseDisliked(disclose: Disclose) {
        if (disclose.fabulousStatusType == 1) {
            if (disclose.fabulousStatus == 1) disclose.agree--
        }
        disclose.fabulousStatus = 1
        disclose.fabulousStatusType = 2
        disclose.oppose++
    }

    /**
     * Each visibility below is set in both branches and every listener is reattached, so a
     * recycled row shows nothing from the item it held before.
     */
    fun bindDiscloseView(helper: BaseViewHolder, item: Disclose, fragment: Fragment) {
        val itemView = helper.itemView
        // 头像、用户名
        if (item.anonymous == null || item.anonymous != 0) {
            // Reached when anonymous is null or any value other than 0, so only an explicit 0
            // shows the nickname and photo.
            itemView.findViewById<TextView>(R.id.tv_name).text = "匿名"
            itemView.findViewById<ImageView>(R.id.iv_head).setImageResource(R.drawable.img_default_head)
        } else {
            itemView.findViewById<TextView>(R.id.tv_name).text = item.nickname
            itemView.findViewById<ImageView>(R.id.iv_head).loadImage(fragment, item.photo, R.drawable.img_default_head, true)
        }

        // 时间，地址
        itemView.findViewById<TextView>(R.id.tv_date).text = item.created_at
        // The address is hidden when it is null, empty or equal to one of three fixed placeholder
        // strings.
        if (!item.address.isNullOrEmpty() && item.address != "不显示" && item.address != "所在位置" && item.address != "不显示位置") {
            itemView.findViewById<TextView>(R.id.tv_address).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_address).text = item.address
        } else {
            itemView.findViewById<TextView>(R.id.tv_address).visibility = View.GONE
        }

        itemView.findViewById<TextView>(R.id.tv_category).text = item.categoryName
        itemView.findViewById<TextView>(R.id.tv_summary).text = item.burst_content

        // Needs both the image type and at least one attachment; an image item with no attachments
        // falls through to the last branch.
        if (item.type == Disclose.TYPE_IMAGE && item.attchment.isNotEmpty()) {
            itemView.findViewById<RecyclerView>(R.id.rv_medias).visibility = View.VISIBLE
            itemView.findViewById<RelativeLayout>(R.id.rl_video).visibility = View.GONE
            // Three-column grid; a new layout manager and adapter are built on every bind.
            itemView.findViewById<RecyclerView>(R.id.rv_medias).layoutManager = GridLayoutManager(fragment.activity, 3)
            itemView.findViewById<RecyclerView>(R.id.rv_medias).adapter = object : BaseQuickAdapter<Attchment, BaseViewHolder>(R.layout.item_pic, item.attchment as MutableList<Attchment>?) {
                override fun convert(helper: BaseViewHolder, it: Attchment) {
                    val itemView = helper.itemView
                    itemView.findViewById<ImageView>(R.id.iv_image).loadImage(fragment, it.thumb, HostDrawable.getImageDefault())
                    itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                        // The dialog gets every attachment url from the adapter's data plus the
                        // tapped cell's position, so it opens on that image.
                        ImageDetailDialog(fragment.requireActivity())
                                .setImages(data.map { it.url }, helper.layoutPosition)
                                .show()
                    }
                }
            }

            // 点击图片区域空白处时交给整条目处理
            itemView.findViewById<RecyclerView>(R.id.rv_medias).setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // The listener sees touches that no image cell took, so a tap on blank grid
                    // space opens the row's detail page. Returning false leaves the RecyclerView's
                    // own handling in place.
                    helper.itemView.performClick()
                }
                false
            }
        } else if (item.type == Disclose.TYPE_VIDEO && item.attchment.isNotEmpty()) {
            itemView.findViewById<RecyclerView>(R.id.rv_medias).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rl_video).visibility = View.VISIBLE
            // Shows the play icon over the cover image; tapping the video area opens the player
            // with news_id under the "news_Id" key.
            itemView.findViewById<ImageView>(R.id.image_play).setImageResource(HostDrawable.getPlayIcon())
            itemView.findViewById<ImageView>(R.id.iv_image_video).loadImage(fragment, item.cover_map, HostDrawable.getImageDefaultVideo())
            itemView.findViewById<RelativeLayout>(R.id.rl_video).setOnClickListener {
                val intent = Intent(fragment.requireActivity(), VideoPlayJavaActivity::class.java)
                intent.putExtra("news_Id", item.news_id)
                fragment.startActivity(intent)
            }
        } else {
            // Hides both media areas, including image or video items that have no attachments.
            itemView.findViewById<RecyclerView>(R.id.rv_medias).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rl_video).visibility =View.GONE
        }

        itemView.findViewById<TextView>(R.id.tv_status).text = item.statusText
        // The status label shows only while AppCache.isShowHandleStatus is set. Its background is
        // green when handel_status is 1 and red for any other value.
        if (AppCache.isShowHandleStatus) {
            itemView.findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_status).visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.tv_status).setBackgroundResource(if (item.handel_status == 1) R.drawable.bg_green_radius_2dp else R.drawable.bg_red_radius_2dp)

        itemView.findViewById<TextView>(R.id.tv_read_count).text = item.view_count.toString()
        itemView.findViewById<TextView>(R.id.tv_comment_count).text = item.commentCount.toString()
        itemView.findViewById<TextView>(R.id.tv_like).text = item.agree.toString()
        itemView.findViewById<TextView>(R.id.tv_dislike).text = item.oppose.toString()

        // 是否赞、踩、收藏
        val liked = if (item.liked()) R.drawable.ic_liked else R.drawable.ic_like
        val disliked = if (item.disliked()) R.drawable.ic_disliked else R.drawable.ic_dislike
        val collect = if (item.collected()) R.drawable.ic_collected else R.drawable.ic_collect

        // Icons come from the item's liked(), disliked() and collected() results, so they match
        // the vote and collect fields at bind time.
        itemView.findViewById<TextView>(R.id.tv_like).drawableLeft(liked)
        itemView.findViewById<TextView>(R.id.tv_dislike).drawableLeft(disliked)
        itemView.findViewById<TextView>(R.id.tv_collect).drawableLeft(collect)

        // 点赞、踩
        itemView.findViewById<TextView>(R.id.tv_like).setOnClickListener {
            fragment.activity.checkLogin {
                // Blocks a like only when the recorded vote is already a like (type 1, status 1).
                // A recorded dislike passes, and like() then moves that vote over.
                if (item.fabulousStatusType != null && item.fabulousStatusType == 1 && item.fabulousStatus != null && item.fabulousStatus == 1) {
                    ToastUtil.showToast("你已参与过，不能再次投票")
                } else {
                    // Five hearts are added before the request is sent, so the animation plays
                    // whatever the server answers.
                    itemView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
                    itemView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
                    itemView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
                    itemView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
                    itemView.findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
                    like(itemView.findViewById(R.id.tv_like), itemView.findViewById(R.id.tv_dislike), item, itemView.findViewById(R.id.pl_like), fragment)
                }
            }
        }
        itemView.findViewById<TextView>(R.id.tv_dislike).setOnClickListener {
            fragment.activity.checkLogin {
                // Same guard for dislike, keyed on type 2; no animation here.
                if (item.fabulousStatusType != null && item.fabulousStatusType == 2 && item.fabulousStatus != null && item.fabulousStatus == 1) {
                    ToastUtil.showToast("你已参与过，不能再次投票")
                } else {
                    dislike(itemView.findViewById(R.id.tv_like), itemView.findViewById(R.id.tv_dislike), item, fragment)
                }
            }
        }
        // The share icon is visible only when shelf is exactly 1, but its click listener is
        // attached either way.
        if(item.shelf!=1){
            itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
        }else{
            itemView.findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE
        }
        itemView.findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            fragment.activity.checkLogin { share(fragment.requireActivity(), item) }
        }
        itemView.findViewById<TextView>(R.id.tv_collect).setOnClickListener {
            fragment.activity.checkLogin {
                collect(itemView.findViewById(R.id.tv_collect), item, fragment)
            }
        }
        // The whole row opens the detail page by news_id; blank-area taps in the image grid reach
        // here through performClick.
        itemView.setOnClickListener {
            DiscloseDetailActivity.start(fragment.requireActivity(), item.news_id)
        }
    }

    private fun like(tvLike: TextView, tvDislike: TextView, disclose: Disclose, plLike: PeriscopeLayout, fragment: Fragment) {
        // Sends vote code 1. The !! on news_id and uid throws if either is null. On success the
        // model is updated, then both counts are redrawn and the dislike icon is reset. The
        // failure lambda is empty, so the row stays as it was.
        val observable = CommApi.likeOrDislike(1, disclose.news_id!!, disclose.uid!!)
        observable.request(fragment.childFragmentManager, {
            letDiscloseLiked(disclose)
            tvLike.text = disclose.agree.toString()
            tvLike.drawableLeft(R.drawable.ic_liked)
            tvDislike.text = disclose.oppose.toString()
            tvDislike.drawableLeft(R.drawable.ic_dislike)
        }, { })
    }

    private fun dislike(tvLike: TextView, tvDislike: TextView, disclose: Disclose, fragment: Fragment) {
        // Sends vote code 2 and redraws the row the same way as like, with the like icon reset and
        // the dislike icon filled.
        val observable = CommApi.likeOrDislike(2, disclose.news_id!!, disclose.uid!!)
        observable.request(fragment.childFragmentManager, {
            letDiscloseDisliked(disclose)
            tvLike.text = disclose.agree.toString()
            tvLike.drawableLeft(R.drawable.ic_like)
            tvDislike.text = disclose.oppose.toString()
            tvDislike.drawableLeft(R.drawable.ic_disliked)
        }, { })
    }

    /**
     * Toggles the current state, updating collection, collect_count and the icon only after the
     * server confirms.
     */
    private fun collect(tvCollect: TextView, disclose: Disclose, fragment: Fragment) {
        if (disclose.collected()) {
            CommApi.cancelCollect(disclose.news_id!!).request(fragment.childFragmentManager, {
                // Example: collect_count 4 becomes 3, and collection 0 makes the item read as not
                // collected on the next bind.
                disclose.collection = 0
                disclose.collect_count--
                tvCollect.drawableLeft(R.drawable.ic_collect)
            }, { })
        } else {
            CommApi.collect(disclose.news_id!!).request(fragment.childFragmentManager, {
                // Example: collect_count 4 becomes 5.
                disclose.collection = 1
                disclose.collect_count++
                tvCollect.drawableLeft(R.drawable.ic_collected)
            }, { })
        }
    }

    fun share(activity: Activity, disclose: Disclose) {
        // A null title or cover becomes an empty string; share_url and burst_content are passed as
        // they are.
        val webObj = WebPageObject.obtain(disclose.special_column_title ?: "",
                disclose.share_url, disclose.cover_map ?: "", disclose.burst_content)
        // The success callback is registered before shareWebPage starts the share.
        ShareX.with(activity)
                .onSucceed { platform ->
                    // 分享成功后增加积分
                    val json = JsonObject()
                    // The points request carries the component and extend settings from AppConfig,
                    // a fixed remark and the amount from AppCookie.sharePoints. It is sent with
                    // the activity's headers, and both callbacks are empty, so the result is
                    // ignored.
                    json.addProperty("from_component", AppConfig.FROM_COMPONENT)
                    json.addProperty("extend", AppConfig.EXTEND)
                    json.addProperty("remarks", "分享增加积分")
                    json.addProperty("point", AppCookie.sharePoints)
                    PointApi.editPoints(AppConfig.getHeadersStr(activity), json, object : DataResponse {
                        override fun onSuccess(content: String) {
                        }

                        override fun onFailer(error: String) {
                        }

                    })
                }
                .shareWebPage(webObj)
    }
}
