/*
 * Shows the detail page of one hotline item, picked by the "id" intent extra: author, state tag,
 * title, text, media grid, reply list, like, share and comment counts, and a comment list.
 * onCreate wires the click and keyboard listeners, then starts three Rx requests (watermark
 * config, item detail, comment switch); the comment-switch request then loads the comment list.
 * Each request runs on the io scheduler, reports back on the main thread and is kept in
 * disposables until onDestroy clears them. The detail response fills dataBean, which sharing
 * needs, and seeds is_like and likeCounts, which zan then changes locally after each successful
 * call. The comment switch sets isCloseComment, which both comment entry points read before they
 * open the keyboard.
 */
package com.pelnelix.ventures.tm_qing_news.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ixnevex.fc.android.sdk.core.base.BaseActivity
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.adapter.AllPeopleMediaAdapter
import com.pelnelix.ventures.tm_qing_news.adapter.HotlineCommentAdapter
import com.pelnelix.ventures.tm_qing_news.adapter.HotlineDealDetailReplyAdapter
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils
import com.pelnelix.ventures.tm_qing_news.common.Disposables
import com.pelnelix.ventures.tm_qing_news.common.NonScrollableGridLayoutManager
import com.pelnelix.ventures.tm_qing_news.common.NonScrollableLinearLayoutManager
import com.pelnelix.ventures.tm_qing_news.common.ShareH5Utils
import com.pelnelix.ventures.tm_qing_news.databinding.ActivityAllPeoplHotLineDealDetailBinding
import com.pelnelix.ventures.tm_qing_news.network.Api
import com.pelnelix.ventures.tm_qing_news.pojo.AllPeopleMediaBean
import com.pelnelix.ventures.tm_qing_news.pojo.CommentStateBean
import com.pelnelix.ventures.tm_qing_news.pojo.HotLineConfig
import com.pelnelix.ventures.tm_qing_news.pojo.HotlineCommentListBean
import com.pelnelix.ventures.tm_qing_news.pojo.NewHotlineDetailBean
import com.pelnelix.ventures.tm_qing_news.pojo.RefreshHomeLikeBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class AllPeopleHotlineDealDetailActivity : BaseActivity() {

    /**
     * This holds the request subscriptions so onDestroy can dispose them.
     */
    private val disposables: Disposables by lazy {
        Disposables()
    }
    private lateinit var mBinding: ActivityAllPeoplHotLineDealDetailBinding
    /**
     * Item id from the "id" extra, or 0 when the extra is missing; every request and the share
     * link use it.
     */
    private var id: Int = 0
    /**
     * Like flag taken from the detail response; zan flips only between 0 and 1, and
     * changeLikeState shows the liked icon for any value other than 0.
     */
    private var is_like = 0
    private var likeCounts: Int = 0
    /**
     * Stays false until fetchCommentState reports comments as closed, so taps made before that
     * response still open the keyboard.
     */
    private var isCloseComment: Boolean = false
    private var commentAdapter: HotlineCommentAdapter? = null
    /**
     * Set only when fetchData succeeds; reading it before then throws, which is why the share
     * click checks isInitialized first.
     */
    private lateinit var dataBean: NewHotlineDetailBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAllPeoplHotLineDealDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        mBinding.ivBack.setOnClickListener {
            finish()
        }
        id = intent.getIntExtra("id", 0)

        loadConfig()

        mBinding.llShare.setOnClickListener {
            // Share taps are ignored until the detail has loaded, because the shared title comes
            // from dataBean.
            if (!::dataBean.isInitialized) return@setOnClickListener
            ShareH5Utils.share(
                this@AllPeopleHotlineDealDetailActivity,
                id,
                dataBean.data.title,
                Config.getInstance().baseUrl + "/application/burstamobile/detail?news_id=" + id,
                "",
                ""
            )
        }

        // The callback receives the keyboard height in pixels, and 0 when the keyboard hides. The
        // real input bar gets that height as its bottom margin so it sits on top of the keyboard,
        // and it swaps visibility with the collapsed clComment bar.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            var layoutparams: ConstraintLayout.LayoutParams =
                mBinding.llRealSendComment.layoutParams as ConstraintLayout.LayoutParams
            layoutparams.setMargins(0, 0, 0, height)

            mBinding.llRealSendComment.layoutParams = layoutparams
            mBinding.llRealSendComment.visibility = if (height > 0) View.VISIBLE else View.GONE
            mBinding.clComment.visibility = if (height > 0) View.GONE else View.VISIBLE
            if (height > 0) {
                mBinding.editInputComment2.requestFocus()
            }
        }
        mBinding.tvSendComment.setOnClickListener {
            // The field is cleared right away; if the request fails, sendComment puts the text
            // back.
            sendComment(mBinding.editInputComment2.text.toString())
            mBinding.editInputComment2.setText("")
        }
        // Sends only when Enter is released and consumes that event; every other key event,
        // including Enter going down, is passed on.
        mBinding.editInputComment2.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // 回车键抬起时发送评论
                sendComment(mBinding.editInputComment2.text.toString())
                mBinding.editInputComment2.setText("")
                true
            } else {
                // 其他按键不处理
                false
            }
        }
        mBinding.llZan.setOnClickListener {
            // A user counts as logged in only when a user object exists and its id is not "0";
            // otherwise an implicit intent with the action packageName + ".usercenter.login" is
            // started.
            if (UserManager.getInstance().user != null && UserManager.getInstance().user!!.id != "0") {
                zan()
            } else {
                val intent = Intent(packageName + ".usercenter.login")
                startActivity(intent)
            }
        }
        // fetchData and fetchCommentState run at the same time, and either response may arrive
        // first.
        fetchData()
        fetchCommentState()
        mBinding.llComment.setOnClickListener {
            if (UserManager.getInstance().user != null && UserManager.getInstance().user!!.id != "0") {
                if (isCloseComment) {
                    ToastUtils.showShort("已关闭评论功能")
                } else {
                    KeyboardUtils.showSoftInput(this@AllPeopleHotlineDealDetailActivity)
                }
            } else {
                val intent = Intent(packageName + ".usercenter.login")
                startActivity(intent)
            }
        }

        mBinding.clComment.setOnClickListener {
            if (UserManager.getInstance().user != null && UserManager.getInstance().user!!.id != "0") {
                if (isCloseComment) {
                    ToastUtils.showShort("已关闭评论功能")
                } else {
                    KeyboardUtils.showSoftInput(this@AllPeopleHotlineDealDetailActivity)
                }
            } else {
                val intent = Intent(packageName + ".usercenter.login")
                startActivity(intent)
            }
        }
    }

    private fun loadConfig() {
        val disposable =
            Api.getInstance().service.hotlineConfig.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bean: HotLineConfig ->
                    var hConfig = bean.hConfig
                    // The watermark is drawn only when the config exists and its watermark URL is
                    // not empty; it is center-cropped first, then rounded to 10dp corners.
                    if (hConfig != null && !TextUtils.isEmpty(hConfig.watermark)) {
                        var roundedCorners = RoundedCorners(CommonUtils.dip2px(this, 10f))
                        var centreCrop = CenterCrop()
                        Glide.with(this)
                            .load(hConfig.watermark)
                            .apply(
                                RequestOptions().transforms(
                                    centreCrop,
                                    roundedCorners
                                )
                            ).into(mBinding.imvWatermark)
                    }
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                })
        disposables.add(disposable)
    }


    private fun fetchCommentState() {
        disposables.add(Api.getInstance().service.fetchCommentState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean: CommentStateBean ->
                if (!bean.data.close_all_comment) {
                    fetchComment()
                    isCloseComment = false
                } else {
                    isCloseComment = true
                    mBinding.editInputComment.hint = "已关闭评论功能"
                    mBinding.tvNoCommentHint.text = "已关闭评论"
                    mBinding.editInputComment.isEnabled = false
                    mBinding.llNoCommentTag.visibility = View.VISIBLE
                }
            }, { throwable: Throwable ->
                fetchComment()
                throwable.printStackTrace()
            }))
    }

    private fun zan() {
        disposables.add(Api.getInstance().service.hotlineClickZan(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _: Any ->
                if (is_like == 0) {
                    is_like = 1;
                } else if (is_like == 1) {
                    is_like = 0
                }
                changeLikeState()
                // For example, with likeCounts 5 and is_like 0 before the tap, a successful call
                // makes is_like 1 and shows "6". Unlike loadData, a count of 0 is shown here as
                // "0" rather than the placeholder label.
                likeCounts = if (is_like == 1) likeCounts + 1 else likeCounts - 1
                mBinding.tvZan.text = likeCounts.toString()
                // Posts the item id and its new like flag on the default EventBus to any
                // subscriber.
                EventBus.getDefault().post(RefreshHomeLikeBean().apply {
                    id = this@AllPeopleHotlineDealDetailActivity.id
                    is_like = this@AllPeopleHotlineDealDetailActivity.is_like
                })
            }, { throwable: Throwable ->
                throwable.printStackTrace()
            }))
    }

    private fun sendComment(keyword: String) {
        disposables.add(Api.getInstance().service.sendHotlineComment(id, keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _: Any ->
                ToastUtils.showShort("评论成功")
                // Hides the keyboard through the collapsed input's window token; the keyboard
                // listener then swaps the input bars back. The list is reloaded so the new comment
                // can appear.
                KeyboardUtils.hideSoftInput(mBinding.editInputComment)
                fetchComment()
            }, { throwable: Throwable ->
                throwable.printStackTrace()
                ToastUtils.showShort("评论失败")
                mBinding.editInputComment2.setText(keyword)
            }))
    }

    private fun fetchComment() {
        // Asks for page 1 with 100 entries, so at most the first 100 comments are shown. Each call
        // builds a new layout manager and adapter rather than updating the old ones.
        disposables.add(Api.getInstance().service.getHotlineCommentList(id, 1, 100)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean: HotlineCommentListBean ->
                if (bean.data.data == null || bean.data.data!!.isEmpty()) {
                    mBinding.llNoCommentTag.visibility = View.VISIBLE
                } else {
                    mBinding.rvComment.layoutManager = NonScrollableLinearLayoutManager(this, false)
                    // Decorations pile up across reloads, unlike the adapter, so spacing is added
                    // only on the first non-empty load.
                    if (mBinding.rvComment.itemDecorationCount == 0) {
                        mBinding.rvComment.addItemDecoration(MyItemDecoration())
                    }
                    commentAdapter = HotlineCommentAdapter(
                        this,
                        bean.data.data
                    )
                    mBinding.rvComment.adapter = commentAdapter
                    mBinding.rvComment.visibility = View.VISIBLE
                    mBinding.llNoCommentTag.visibility = View.GONE
                }

            }, { throwable: Throwable ->
                throwable.printStackTrace()
            }))
    }

    inner class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Gives the first row 10dp of space above it and every later row 20dp.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = ConvertUtils.dp2px(10f)
            } else {
                outRect.top = ConvertUtils.dp2px(20f)
            }
        }
    }

    private fun fetchData() {
        disposables.add(Api.getInstance().service.getHotlineDealDetailData(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean: NewHotlineDetailBean ->
                dataBean = bean
                loadData(bean)
            }, { throwable: Throwable ->
                throwable.printStackTrace()
            }))
    }

    private fun loadData(bean: NewHotlineDetailBean) {
        Glide.with(this).load(bean.getData().head_pic).apply(RequestOptions().circleCrop()).into(mBinding.ivHeader)
        mBinding.tvNickName.text = bean.getData().nickname

        // Seeds the local like state that zan later changes without reloading the detail.
        is_like = bean.getData().is_like
        likeCounts = bean.getData().like_num
        changeLikeState()
        // A count of 0 shows a fixed label instead of a number; any other count shows the number.
        mBinding.tvZan.text = if (bean.getData().like_num == 0) "点赞" else bean.getData().like_num.toString()
        mBinding.tvShare.text = if (bean.getData().forward_num == 0) "转发" else bean.getData().forward_num.toString()
        mBinding.tvComment.text = if (bean.getData().comment_num == 0) "评论" else bean.getData().comment_num.toString()

        // Status 1 or 2, 3 or 5, and 4 each get their own label and background; any other status
        // leaves the tag as the layout defines it.
        when (bean.getData().status) {
            1, 2 -> {
                mBinding.tvDealState.text = "办理中"
                mBinding.tvDealState.background = resources.getDrawable(R.drawable.bg_deal_progress_tag1)
            }
            3, 5 -> {
                mBinding.tvDealState.text = "已办结"
                mBinding.tvDealState.background = resources.getDrawable(R.drawable.bg_deal_progress_tag2)
            }
            4 -> {
                mBinding.tvDealState.text = "无效办理"
                mBinding.tvDealState.background = resources.getDrawable(R.drawable.bg_deal_progress_tag3)
            }
        }

        mBinding.tvTitle.text = bean.getData().title
        mBinding.tvCreateTime.text = bean.getData().create_time
        mBinding.tvContent.text = bean.getData().content

        val replyList: MutableList<AllPeopleMediaBean> = mutableListOf<AllPeopleMediaBean>()
        // Builds the media list in order: one picture entry per image URL, then at most one video
        // entry, appended last, that carries its duration.
        if (bean.getData().images != null && bean.getData().images.size > 0) {
            bean.getData().images.size.let {
                for (index in 0 until it) {
                    replyList.add(AllPeopleMediaBean().apply {
                        isPic = true
                        url = bean.data.images[index]
                    })
                }
            }
        }
        if (!TextUtils.isEmpty(bean.getData().videos)) {
            replyList.add(AllPeopleMediaBean().apply {
                isPic = false
                url = bean.data.videos
                duration = bean.data.video_time
            })
        }

        loadMedia(replyList)


        mBinding.rvReply.layoutManager = NonScrollableLinearLayoutManager(this, false)
        // Replies are shown in a RecyclerView whose layout manager does not scroll itself, so the
        // surrounding page handles scrolling.
        mBinding.rvReply.adapter = HotlineDealDetailReplyAdapter(this, bean.data.reply_list)
    }

    /**
     * 0 shows ic_zan_1; every other value shows ic_zan_2.
     */
    private fun changeLikeState() {
        mBinding.ivZan.setImageResource(if (is_like == 0) R.mipmap.ic_zan_1 else R.mipmap.ic_zan_2)
    }

    private fun loadMedia(replyList: List<AllPeopleMediaBean>) {
        // Shows media in a three-column grid that does not scroll by itself, so three images and a
        // video fill one full row and one partial row.
        mBinding.rvMedia.layoutManager = NonScrollableGridLayoutManager(this, 3, false)
        val adapter =
            AllPeopleMediaAdapter(
                this,
                replyList
            )
        adapter.onClick = {
        }
        mBinding.rvMedia.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()

        // The keyboard listener registered in onCreate is removed here, and the held subscriptions
        // are disposed, so neither can call back into the destroyed activity.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        disposables.clear()
    }
}
