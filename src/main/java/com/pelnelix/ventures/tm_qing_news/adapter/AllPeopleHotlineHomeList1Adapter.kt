/*
 * Feeds a RecyclerView with hotline home items: a row flagged isHeader renders as a header
 * (banner, navigation strip, menu strip), and every other row renders as a question card with its
 * reply, counters and media grid. getItemViewType maps isHeader to view type 0, and
 * onCreateViewHolder and onBindViewHolder branch on that same split. Header images and banner
 * slides route taps by link_type to native navigation through linkToNative, to an H5 page, or to
 * the hotline detail screen. Card taps and action-button taps are not handled here; they are
 * passed to the caller through the two listener properties.
 */
package com.pelnelix.ventures.tm_qing_news.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils
import com.pelnelix.ventures.tm_qing_news.common.NonScrollableGridLayoutManager
import com.pelnelix.ventures.tm_qing_news.pojo.AllPeopleMediaBean
import com.pelnelix.ventures.tm_qing_news.pojo.HotlineHeaderBean
import com.pelnelix.ventures.tm_qing_news.pojo.NewAllPeopleHomeListBean
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotlineDealDetailActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import org.json.JSONException
import org.json.JSONObject

/**
 * dataList holds the caller's list object itself, so addData and addHeader change the list that
 * was passed in.
 */
class AllPeopleHotlineHomeList1Adapter(
    val context: Context,
    var dataList: MutableList<NewAllPeopleHomeListBean.DataBeanX.DataBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Swaps in the new list and redraws everything. A header row from the old list is not carried
     * over, so addHeader must run again if the new list has none.
     */
    fun setData(list: MutableList<NewAllPeopleHomeListBean.DataBeanX.DataBean>){
        this.dataList = list
        notifyDataSetChanged()
    }

    /**
     * Appends the batch, then reports the inserted range starting at the old size. For example, 10
     * items plus 5 new ones gives size 15 and a range of start 10, count 5.
     */
    fun addData(newData: List<NewAllPeopleHomeListBean.DataBeanX.DataBean>) {
        dataList.addAll(newData)
        notifyItemRangeInserted(dataList.size - newData.size, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }



    /**
     * When the batch makes up the whole list, the list was empty before, and a full refresh is
     * added on top of the range notice. For example, appending 8 items to an empty list gives
     * dataSize 8, which equals size 8.
     */
    private fun compatibilityDataSizeChanged(size: Int) {
        val dataSize = dataList.size
        if (dataSize == size) {
            notifyDataSetChanged()
        }
    }

    /**
     * View type 0 inflates the header layout and any other value inflates the card layout; the
     * values come from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType==0){
            val inflate = LayoutInflater.from(context)
                .inflate(R.layout.hot_line_view_header, parent, false)
             HeaderViewHolder(inflate)
        }else{
            val inflate = LayoutInflater.from(context)
                .inflate(R.layout.new_item_hot_line, parent, false)
            CustomViewHolder(inflate)
        }
    }

    /**
     * Any holder that is not a CustomViewHolder is treated as the header, and the header branch
     * reads headerBean from the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CustomViewHolder) {
            val bean = dataList[position]
            holder.tvQuestion.text = bean.title
            holder.tvQuestionDesc.text = bean.content
            holder.tvAnswerFrom1.text = bean.department_name
            holder.tvAnswer.text = bean.reply_content
            // The reply block is hidden when reply_content is null or empty.
            holder.clAnswer.visibility= if (TextUtils.isEmpty(bean.reply_content)) View.GONE else View.VISIBLE
            // A count of zero or below shows a fixed text label instead of the number; the like
            // and forward counters follow the same rule.
            holder.tvLeaveMsgCounts.text =
                if (bean.comment_num > 0) bean.comment_num.toString() else "评论"
            holder.tvLikes.text =
                if (bean.like_num > 0) bean.like_num.toString() else "点赞"
            // An is_like of 0 shows the first icon, and any other value shows the second.
            holder.ivLike.setImageResource(if (bean.is_like == 0) R.mipmap.ic_zan_1 else R.mipmap.ic_zan_2)
            holder.tvForward.text =
                if (bean.forward_num > 0) bean.forward_num.toString() else "转发"

            // The row tap reports the position captured at bind time. The child buttons report the
            // bean with an action code: forward is 0, comment is 1 and like is 2.
            holder.rootParent.setOnClickListener {
                onClickListener?.invoke(position)
            }
            holder.llSendForward.setOnClickListener {
                onClickChildListener?.invoke(bean, 0)
            }
            holder.llLeaveMsg.setOnClickListener {
                onClickChildListener?.invoke(bean, 1)
            }
            holder.llZan.setOnClickListener {
                onClickChildListener?.invoke(bean, 2)
            }

            val images = bean.images
            // The media grid is hidden only when there are no images and no video.
            if ((images.isNullOrEmpty()) && TextUtils.isEmpty(bean.videos)) {
                holder.rvMedia.visibility = View.GONE
            } else {
                holder.rvMedia.visibility = View.VISIBLE
                // A new grid layout manager and a new media adapter are created on every bind of a
                // card.
                holder.rvMedia.layoutManager =
                    NonScrollableGridLayoutManager(context, 3, false)

                // Images go in first, in order, as pictures, and at most one video is added last
                // with its duration. For example, two images and a video give three entries, with
                // the video third.
                val mList: ArrayList<AllPeopleMediaBean> = ArrayList()
                if (bean.images != null && bean.images.size > 0) {
                    for (i in 0 until bean.images.size) {
                        val allPeopleMediaBean = AllPeopleMediaBean()
                        allPeopleMediaBean.isPic = true
                        allPeopleMediaBean.url = bean.images[i]
                        mList.add(allPeopleMediaBean)
                    }
                }
                if (!TextUtils.isEmpty(bean.videos)) {
                    val allPeopleMediaBean = AllPeopleMediaBean()
                    allPeopleMediaBean.isPic = false
                    allPeopleMediaBean.url = bean.videos
                    allPeopleMediaBean.duration = bean.video_time
                    mList.add(allPeopleMediaBean)
                }

                val adapter = AllPeopleMediaAdapter(context, mList)
                holder.rvMedia.adapter = adapter
                // Taps inside the media grid are reported as row taps with the same position.
                adapter.onClick = {
                    onClickListener?.invoke(position)
                }
            }
        }else{
            // Each entry of headerBean.data is dispatched by its key, ignoring case: topBg goes to
            // the banner, and navigation and menu go to the image strips. Unknown keys are
            // skipped, and a null headerBean rebinds nothing.
            val headerBean = dataList[position].headerBean
            if (headerBean != null) {
                for (bean in headerBean.data) {
                    if (bean.key.equals("topBg",true)){
                        loadBannerData((holder as HeaderViewHolder).mBanner, bean)
                    }else if (bean.key.equals("navigation",true)){
                        loadImage((holder as HeaderViewHolder).navigationContainer,bean,true)
                    }else if (bean.key.equals("menu",true)){
                        loadImage((holder as HeaderViewHolder).menuContainer,bean,false)
                    }
                }
            }

        }
    }
    
    /**
     * The container is cleared first so that rebinding does not stack duplicate images. Each value
     * becomes an image with zero width and weight 1, so all images share the width equally, with
     * 7dp side margins. The height is 68dp for navigation and 65dp for menu.
     */
    private fun loadImage(container:LinearLayout,valueBean: HotlineHeaderBean.DataBean,isNavigation:Boolean){
        container.removeAllViews()
        for (bean in valueBean.value) {
            val imageView = ImageView(context)
            imageView.scaleType= ImageView.ScaleType.FIT_XY
            imageView.layoutParams=LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(ConvertUtils.dp2px(7f), 0, ConvertUtils.dp2px(7f), 0)
                weight = 1f
                height = ConvertUtils.dp2px(if (isNavigation) 68f else 65f)
            }
            // Each image is center-cropped, then given 10dp rounded corners.
            Glide.with(context).load(bean.img).apply(
                RequestOptions().transforms(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(10f)))
            ).into(imageView)
            // A native link goes to linkToNative with an empty name, a false flag and the image as
            // thumbnail. An h5 link opens h5_url, and an ask link opens the detail screen with
            // hotline_id as the int extra "id". Any other link_type does nothing.
            imageView.setOnClickListener {
                if (bean.link_type.equals("native",true)){
                    linkToNative(bean.android_url,bean.android_params,"",false,bean.img)
                }else if(bean.link_type.equals("h5",true)){
                    //h5
                    NavigateUtils.navigateForService(context,"",bean.h5_url,bean.img)
                }else if(bean.link_type.equals("ask",true)){
                    context.startActivity(
                        Intent(
                            context, AllPeopleHotlineDealDetailActivity::class.java
                        ).putExtra("id", bean.hotline_id.toInt())
                    )
                }
            }
            container.addView(imageView)
        }
    }

    /**
     * Non-empty params are parsed as JSON. A requires_login key selects the H5 path, and otherwise
     * navigate2Native gets the raw params string. With empty params, native navigation happens
     * only when androidUrl is non-empty, so when both are empty nothing opens.
     */
    private fun linkToNative(
        androidUrl: String?, androidParams: String?, name: String?,
        isEZHomeEdit: Boolean, thumbnail: String?
    ) {
        if (!TextUtils.isEmpty(androidParams)) {
            try {
                val jsonObject = JSONObject(androidParams)
                // params carrying "requires_login" open an H5 page, others navigate natively
                var containsKey: Boolean = false
                // The key scan ignores case, but the later optString reads the exact lowercase
                // name. A key spelled with other casing therefore selects the H5 path, yet its
                // flag reads as the default "0".
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val next: String = keys.next()
                    Log.e("------------>>>>", "key == $next")
                    if (next.equals("requires_login", ignoreCase = true)) {
                        containsKey = true
                        break
                    }
                }
                if (containsKey) {
                    // Each flag is read as a string that defaults to "0" and counts as set only
                    // when it parses to 1. For example, "1" is true, while "0" or a missing key is
                    // false.
                    val loginFlag = jsonObject.optString("requires_login", "0")
                    val login: Boolean = loginFlag.toInt() == 1
                    val certificationFlag = jsonObject.optString("requires_authentication", "0")
                    val isCertification: Boolean = certificationFlag.toInt() == 1
                    val showHeaderFlag = jsonObject.optString("show_header", "0")
                    val showHeader: Boolean = showHeaderFlag.toInt() == 1
                    val showShareFlag = jsonObject.optString("show_share", "0")
                    val showShare: Boolean = showShareFlag.toInt() == 1
                    val url = jsonObject.optString("h5url")
                    // A missing user or a user id of "0" counts as logged out. In that case the
                    // login action, built from the package name, opens and navigation stops.
                    if (login) {
                        val user: User? = UserManager.getInstance().user
                        if (user == null || user.id == "0") {
                            context.startActivity(Intent(context.packageName + ".usercenter.login"))
                            return
                        }
                    }
                    // Certification checks login again, then requires is_certification to be 1;
                    // otherwise it opens the edit-info action. The early return after the
                    // certified call keeps the shared ez2H5New call below from running a second
                    // time.
                    if (isCertification) {
                        val user: User? = UserManager.getInstance().user
                        if (user == null || user.id == "0") {
                            context.startActivity(Intent(context.packageName + ".usercenter.login"))
                            return
                        }
                        if (UserManager.getInstance().user!!.is_certification != 1) {
                            context.startActivity(Intent(context.packageName + ".usercenter.authentication.editinfo"))
                            return
                        }
                        NavigateUtils.ez2H5New(
                            context,
                            name,
                            url,
                            thumbnail,
                            showHeader,
                            showShare
                        )
                        return
                    }
                    NavigateUtils.ez2H5New(context, name, url, thumbnail, showHeader, showShare)
                } else {
                    NavigateUtils.navigate2Native(context, androidUrl, androidParams ?: "", name, isEZHomeEdit)
                }
            } catch (e: JSONException) {
                // Malformed JSON is only logged, and no screen opens.
                Log.e("------------>>>>", "invalid android_params", e)
            }
        } else {
            if (!TextUtils.isEmpty(androidUrl)) {
                NavigateUtils.navigate2Native(context, androidUrl, androidParams ?: "", name, isEZHomeEdit)
            }
        }
    }

    /**
     * The banner is hidden unless is_show is 1, and it is 150dp tall with 7dp side margins and a
     * 10dp top margin. A new adapter is built from item.value on every bind.
     */
    private fun loadBannerData(
        mBanner: Banner<HotlineHeaderBean.DataBean.ValueBean, BannerImageAdapter<HotlineHeaderBean.DataBean.ValueBean>>,
        item: HotlineHeaderBean.DataBean
    ) {
        mBanner.visibility = if (item.is_show==1) View.VISIBLE else View.GONE
        val linearParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ConvertUtils.dp2px(150f)
        )
        linearParams.setMargins(
            ConvertUtils.dp2px(7f), ConvertUtils.dp2px(10f),
            ConvertUtils.dp2px(7f), 0
        )
        mBanner.layoutParams = linearParams
        mBanner.setAdapter(object : BannerImageAdapter<HotlineHeaderBean.DataBean.ValueBean>(item.value) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: HotlineHeaderBean.DataBean.ValueBean,
                position: Int,
                size: Int
            ) {
                holder.imageView.scaleType= ImageView.ScaleType.FIT_XY
                Glide.with(context).load(data.img).into(holder.imageView)
                // Slide taps use the same link_type routing as the strip images in loadImage.
                holder.itemView.setOnClickListener {
                    if (data.link_type.equals("native",true)){
                        linkToNative(data.android_url,data.android_params,"",false,data.img)
                    }else if(data.link_type.equals("h5",true)){
                        //h5
                        NavigateUtils.navigateForService(context,"",data.h5_url,data.img)
                    }else if(data.link_type.equals("ask",true)){
                        context.startActivity(
                            Intent(
                                context, AllPeopleHotlineDealDetailActivity::class.java
                            ).putExtra("id", data.hotline_id.toInt())
                        )
                    }

                }
            }
        })
        // The indicator uses 6dp dots, white for the selected slide, and slides advance every 5000
        // ms, which is 5 seconds.
        mBanner.setIndicator(CircleIndicator(context))
        mBanner.setIndicatorSelectedColor(Color.WHITE)
        mBanner.setIndicatorNormalColor(Color.parseColor("#99ffffff"))
        mBanner.setIndicatorWidth(ConvertUtils.dp2px(6f), ConvertUtils.dp2px(6f))
        mBanner.setLoopTime(5000)
    }

    /**
     * The count includes the header row when one is present.
     */
    override fun getItemCount(): Int = dataList.size

    /**
     * Both listeners are optional, and while one is null its taps are ignored.
     */
    var onClickListener: ((position: Int) -> Unit)? = null
    var onClickChildListener: ((bean: NewAllPeopleHomeListBean.DataBeanX.DataBean, position: Int) -> Unit)? =
        null

    /**
     * All card views are looked up once, when the holder is created, and reused on every bind.
     */
    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvQuestion: TextView = itemView.findViewById<TextView>(R.id.tvQuestion);
        val ivLike: ImageView = itemView.findViewById<ImageView>(R.id.ivLike);
        val tvQuestionDesc: TextView = itemView.findViewById<TextView>(R.id.tvQuestionDesc);
        val tvAnswerFrom1: TextView = itemView.findViewById<TextView>(R.id.tvAnswerFrom1);
        val tvAnswer: TextView = itemView.findViewById<TextView>(R.id.tvAnswer);
        val tvLeaveMsgCounts: TextView = itemView.findViewById<TextView>(R.id.tvLeaveMsgCounts);
        val rootParent: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.rootParent);
        val rootView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.root);
        val tvLikes: TextView = itemView.findViewById<TextView>(R.id.tvLikes);
        val tvForward: TextView = itemView.findViewById<TextView>(R.id.tvForward);
        val rvMedia: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rvMedia);
        val llZan: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llZan);
        val llLeaveMsg: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llLeaveMsg);
        val llSendForward: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llSendForward);
        val clAnswer: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.clAnswer);
    }

    /**
     * The banner's generic types match the slide type that loadBannerData binds.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBanner: Banner<HotlineHeaderBean.DataBean.ValueBean, BannerImageAdapter<HotlineHeaderBean.DataBean.ValueBean>> =
            itemView.findViewById<Banner<HotlineHeaderBean.DataBean.ValueBean, BannerImageAdapter<HotlineHeaderBean.DataBean.ValueBean>>>(
                R.id.banner
            );
        val navigationContainer: LinearLayout =
            itemView.findViewById<LinearLayout>(R.id.navigationContainer);
        val menuContainer: LinearLayout = itemView.findViewById<LinearLayout>(R.id.menuContainer);
    }

    /**
     * A header is recognised only at index 0. Any header already there is removed before the new
     * one is inserted, so a single front header remains, followed by a full refresh.
     */
    fun addHeader(dataBean: NewAllPeopleHomeListBean.DataBeanX.DataBean){
        if (dataList.size>0&&dataList[0].isHeader){
            dataList.removeAt(0)
        }
        dataList.add(0,dataBean)
        notifyDataSetChanged()
    }

    /**
     * Rows flagged isHeader return 0, and all others return 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position].isHeader){
            0
        }else{
            1
        }
    }
}
