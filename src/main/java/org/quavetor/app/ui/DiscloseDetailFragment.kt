/*
 * Shows one disclose post in full above a paged list of its comments, with a bottom bar for
 * writing a comment and choosing emoji. initViews takes the Disclose from the arguments and starts
 * three requests: config, full detail and the first page of comments. loadDetail swaps in the
 * server copy and rebuilds the header through initHeaderView. The page number mPageIndex is shared
 * by the refresh and load-more listeners, loadComments and comment(). Like, dislike, collect,
 * comment and share all pass through checkLogin, and on success they update the shown views in
 * place; like, comment and share also send a points request.
 */
package org.quavetor.app.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ixnevex.android.easysocial.pojo.WebPageObject
import com.ixnevex.fc.android.sdk.core.share.ShareX
import com.sqk.emojirelease.Emoji
import com.sqk.emojirelease.EmojiUtil
import com.sqk.emojirelease.FaceFragment

import kotlinx.android.synthetic.main.bottom_disclose_detail.view.*
import kotlinx.android.synthetic.main.header_disclose_detail.view.*
import kotlinx.android.synthetic.main.item_comment.view.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.quavetor.app.R
import org.quavetor.app.config.AppConfig
import org.quavetor.app.context.AppCache
import org.quavetor.app.context.AppCookie
import org.quavetor.app.context.DiscloseApplication
import org.quavetor.app.context.UserManager
import org.quavetor.app.event.CommentSuccessEvent
import org.quavetor.app.event.DislikedEvent
import org.quavetor.app.event.LikedEvent
import org.quavetor.app.model.Comment
import org.quavetor.app.model.Disclose
import org.quavetor.app.network.CommApi
import org.quavetor.app.receiver.DataResponse
import org.quavetor.app.receiver.PointApi
import org.quavetor.app.util.HostDrawable
import org.quavetor.app.util.ToolUtil
import org.quavetor.app.util.ViewBinder
import org.quavetor.app.util.extend.checkLogin
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.utils.SoftInputUtil
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.drawableLeft
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.utils.extends_.loadImage
import org.quavetor.lib.utils.extends_.logd
import org.quavetor.lib.utils.extends_.toDateText

/**
 * List fragment whose rows are Comment items. The header and bottom bar come from the
 * getTopScrollView and getBottomView overrides, and the row content from onViewBind.
 */
class DiscloseDetailFragment : BaseListFragment<Comment>() {

    /**
     * Starts as the parcel from getBundle, which may lack a type. loadDetail replaces it with the
     * server copy, and the like, dislike, collect and comment actions change it in place, so the
     * views read its current counts and flags.
     */
    lateinit var disclose: Disclose

    /**
     * Set in getTopScrollView. loadComments writes the comment count into it after every page, so
     * it must exist before the first comment request returns.
     */
    lateinit var headerView: View

    /**
     * Each comment row uses item_comment, whose views onViewBind fills.
     */
    override fun getItemParams(): BaseListFragment.ItemParams {
        return BaseListFragment.ItemParams(R.layout.item_comment)
    }

    /**
     * Set in getBottomView. The emoji listeners read bottomView.et_content, so an emoji tap
     * requires that getBottomView has already run.
     */
    private lateinit var bottomView: View

    /**
     * Set when the user asks for the emoji panel while the keyboard is open. The layout listener
     * then shows the panel once the keyboard has closed and clears the flag.
     */
    private var needShowEmoji: Boolean = false

    /**
     * HostDrawable and DiscloseApplication are set up before super.onCreate, so they are ready
     * before the base class runs its creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        HostDrawable.initModel(context)
        // 初始化动态配置
        activity?.let { DiscloseApplication.init(it.application) }
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        // Throws if the fragment was created without the "disclose" parcelable that getBundle puts
        // in. The field is assigned here, first, because initHeaderView, loadDetail and
        // loadComments all read it.
        disclose = arguments!!.getParcelable("disclose")!!
        super.initViews()

        setTitle(resources.getString(R.string.disclose_pro_details))
        // 设置标题颜色
        ToolUtil.setTitleColor(view!!.findViewById<TextView>(R.id.toolbarTitle))
        // 设置返回图标颜色
        ToolUtil.changeDrawableColor(view!!.findViewById<Toolbar>(R.id.toolbar).getNavigationIcon())
        // 设置toolbar背景
        ToolUtil.reSetToolBarBg(view!!.findViewById<Toolbar>(R.id.toolbar))


        // Content is shown at once instead of a loading state, while the detail and the comments
        // load in the background.
        pagerManger.showContent()

        // The three requests are not chained. loadDetail and loadComments each need only news_id
        // from the argument copy, so they may finish in either order.
        getConfig()

        loadDetail()

        loadComments()

        // Puts the emoji picker into the fl_emoji container of the bottom bar. Its listener edits
        // et_content directly.
        childFragmentManager.beginTransaction().replace(R.id.fl_emoji, FaceFragment.Instance().apply {
            setListener(object : FaceFragment.OnEmojiClickListener {
                override fun onEmojiClick(emoji: Emoji?) {
                    emoji?.apply {
                        // selectionStart is -1 when the field has no cursor, and then the emoji
                        // text is appended at the end. Otherwise it is inserted at the cursor:
                        // with "ab" and the cursor at 1, the result is "a", then the emoji text,
                        // then "b".
                        val index = bottomView.et_content.selectionStart
                        val editable = bottomView.et_content.editableText
                        if (index < 0) {
                            editable.append(content)
                        } else {
                            editable.insert(index, content)
                        }
                    }
                    displayTextView()
                }

                // Deletes from the end of the text. A trailing "]" is taken as the end of a
                // bracketed emoji code, and the whole code is removed. Anything else gets a single
                // backspace.
                override fun onEmojiDelete() {
                    val text = bottomView.et_content.getText().toString()
                    if (text.isEmpty()) {
                        return
                    }

                    // The last character decides the branch. An empty field has already returned
                    // above, so the substring cannot go out of range.
                    val lastChar = text.substring(text.length - 1, text.length)
                    if ("]" == lastChar) {
                        val startIndex = text.lastIndexOf("[") // 获取字符串中，"["字符的位置
                        // A "]" with no "[" anywhere in the text is treated as an ordinary
                        // character and removed with one backspace event.
                        if (startIndex == -1) {
                            // 如果没有，则获取到最后一位文字的位置
                            val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                            bottomView.et_content.onKeyDown(KeyEvent.KEYCODE_DEL, event) // 删除最后一位字符串
                            displayTextView()
                            return
                        }

                        // 有开始表情符前缀，则寻找结束符号，一并删除开始符至结束符之间的文字
                        bottomView.et_content.getText().delete(startIndex, text.length)
                        displayTextView()
                    } else {
                        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                        bottomView.et_content.onKeyDown(KeyEvent.KEYCODE_DEL, event) // 删除最后一位字符串
                        displayTextView()
                    }
                }
            })
        }).commit()

    }

    /**
     * Inflates a fresh header on every call and fills it at once. initHeaderView runs again later
     * when loadDetail returns.
     */
    override fun getTopScrollView(): View {
        headerView = layoutInflater.inflate(R.layout.header_disclose_detail, null)
        initHeaderView()
        return headerView
    }

    /**
     * Can run more than once: from getTopScrollView and again after loadDetail. Each run rebinds
     * the menu, the listeners and all header views from the current disclose.
     */
    private fun initHeaderView() {
        // 未获取到类型时不初始化头部内容
        if (disclose.type == null) return


        val toolbar = view!!.findViewById<Toolbar>(R.id.toolbar)
        // The menu is cleared first so that a second call does not add duplicate share and collect
        // items.
        toolbar.getMenu().clear()
        toolbar.inflateMenu(R.menu.menu_disclose_detail)
        // The collect icon is yellow when the post is already collected, white when it is not.
        toolbar.getMenu().findItem(R.id.ab_collect).setIcon(if (disclose.collected()) R.drawable.ic_collect_yellow else R.drawable.ic_collect_white)
        ToolUtil.changeDrawableColor(toolbar.getMenu().findItem(R.id.ab_share).icon)
        ToolUtil.changeDrawableColor(toolbar.getMenu().findItem(R.id.ab_collect).icon)
        // 根据shelf值显示隐藏分享按钮
        if (disclose.shelf == 0) {//不显示
            toolbar.getMenu().findItem(R.id.ab_share).isVisible = false
        } else {
            toolbar.getMenu().findItem(R.id.ab_share).isVisible = true
        }
        // Returns false for every item.
        toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.ab_collect) {
                // Passes the opposite of the current state, so the same button collects or
                // un-collects.
                activity.checkLogin {
                    collect(disclose, !disclose.collected(), menuItem)
                }
            } else if (menuItem.itemId == R.id.ab_share) {
                share()
            }

            false

        }



        // Paging state lives in mPageIndex. Load-more moves to the next page, and refresh goes
        // back to PAGE_START. loadComments rolls the index back if a request fails.
        val refreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPageIndex += 1
                loadComments()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPageIndex = CommConstants.PAGE_START
                loadComments()
            }

        })

        headerView.apply {

            // Name and avatar are set only when anonymous is 0. Otherwise the layout's own
            // defaults stay.
            if (disclose.anonymous == 0) {
                // 设置用户信息
                tv_name.text = disclose.nickname
                // 加载头像
                iv_head.loadImage(this@DiscloseDetailFragment, disclose.photo, R.drawable.img_default_head, true)
            }

            // 设置发布时间
            tv_date.text = disclose.created_at
            // 设置地址
            if (!disclose.address.isNullOrEmpty() &&
                disclose.address != resources.getString(R.string.disclose_pro_hint_txt) &&
                disclose.address != resources.getString(R.string.disclose_pro_address) &&
                disclose.address != resources.getString(R.string.disclose_pro_hint_address)
            ) {
                // Reached only when the address is non-empty and is not one of the three
                // placeholder strings from resources. Any of those placeholders hides the address
                // row.
                tv_address.visibility = View.VISIBLE
                tv_address.text = disclose.address
            } else {
                tv_address.visibility = View.GONE
            }

            // 设置分类
            tv_category.text = disclose.categoryName

            // 是否有附件
            tv_summary.text = disclose.burst_content
            // Images with attachments get a 3-column grid. A video with attachments gets its cover
            // and a play icon that opens the player with news_Id. Every other case hides both
            // media views.
            if (disclose.type == Disclose.TYPE_IMAGE && disclose.attchment.isNotEmpty()) {
                rv_medias.visibility = View.VISIBLE //重新显示
                rl_video.visibility = View.GONE
                rv_medias.layoutManager = GridLayoutManager(requireActivity(), 3)
                rv_medias.adapter = DiscloseMediaAdapter(
                    this@DiscloseDetailFragment,
                    R.layout.item_pic, disclose.attchment
                )


            } else if (disclose.type == Disclose.TYPE_VIDEO) {
                if (disclose.attchment.isNotEmpty()) {
                    rv_medias.visibility = View.GONE
                    rl_video.visibility = View.VISIBLE
                    iv_image_video.loadImage(
                        this@DiscloseDetailFragment,
                        disclose.cover_map, HostDrawable.getImageDefaultVideo()
                    )
                    image_play.setImageResource(HostDrawable.getPlayIcon())
                    // The click reads disclose.news_id when it happens, so it uses the detail copy
                    // if loadDetail has replaced the field.
                    rl_video.setOnClickListener {
                        startActivity(
                            Intent(
                                requireActivity(),
                                VideoPlayJavaActivity::class.java
                            ).putExtra(
                                "news_Id",
                                disclose.news_id
                            )
                        )
                    }

                } else {
                    rv_medias.visibility = View.GONE
                    rl_video.visibility = View.GONE
                }
            } else {
                rv_medias.visibility = View.GONE
                rl_video.visibility = View.GONE
            }

            // handel_status 1 shows the handling text with a coloured label. The same value picks
            // the green status background below; any other value picks red.
            if (disclose.handel_status == 1) {
                tv_handle_suggestion.visibility = View.VISIBLE
                tv_handle_suggestion.text =
                    Html.fromHtml("<font color='#7184A3'>处理意见：</font>" + disclose.handel_options)
            } else {
                tv_handle_suggestion.visibility = View.GONE
            }

            tv_status.text = disclose.statusText

            // 根据配置隐藏状态标签

            if (AppCache.isShowHandleStatus()) {
                // AppCache.isShowHandleStatus alone decides whether the status tag is shown; the
                // status text is set either way.
                tv_status.visibility = View.VISIBLE
            } else {
                tv_status.visibility = View.GONE
            }
            tv_status.setBackgroundResource(if (disclose.handel_status == 1) R.drawable.bg_green_radius_2dp else R.drawable.bg_red_radius_2dp)
            tv_read_count.text = disclose.view_count.toString()
            // Fills the "all comments" format string with the local commentCount. loadComments and
            // comment() keep that count current.
            tv_comment_count.text = String.format(
                resources.getString(R.string.disclose_pro_all_comment),
                disclose.commentCount
            )
            tv_like.text = disclose.agree.toString()
            tv_dislike.text = disclose.oppose.toString()

            // 已赞或已踩状态
            val likeDrawable = if (disclose.liked()) R.drawable.ic_liked else R.drawable.ic_like
            val dislikeDrawable =
                if (disclose.disliked()) R.drawable.ic_disliked else R.drawable.ic_dislike
            tv_like.drawableLeft(likeDrawable) // 赞
            tv_dislike.drawableLeft(dislikeDrawable) // 踩
            // Both handlers go through checkLogin, so the request is sent only for a logged-in
            // user.
            tv_like.setOnClickListener {
                activity.checkLogin {
                    // 赞
                    like(tv_like, tv_dislike, disclose)
                }
            }
            tv_dislike.setOnClickListener {
                activity.checkLogin {
                    // 踩
                    dislike(tv_like, tv_dislike, disclose)
                }
            }
        }
    }

    /**
     * Builds the comment bar. Its text watcher, send button, emoji toggle and keyboard detection
     * all share the fl_emoji panel and the needShowEmoji flag.
     */
    override fun getBottomView(): View {
        bottomView = layoutInflater.inflate(R.layout.bottom_disclose_detail, null)
        bottomView.apply {
            et_content.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Send is enabled for any non-empty text, spaces included. comment() trims the
                    // text before sending it.
                    tv_send.isEnabled = !s.isNullOrEmpty()
                }
            })
            tv_send.setOnClickListener {
                activity.checkLogin {
                    comment(et_content)
                }
            }
            iv_emoji.setOnClickListener {
                // If the panel is open, the icon goes back to the emoji icon and the keyboard is
                // shown; the layout listener hides the panel when the keyboard appears.
                if (fl_emoji.visibility == View.VISIBLE) {
                    iv_emoji.setImageResource(R.drawable.ic_emoji)
                    SoftInputUtil.showSoftInput(activity, et_content)
                } else {
                    // needShowEmoji lets the layout listener open the panel once the keyboard has
                    // closed. The delayed post below also opens it after 300 ms.
                    needShowEmoji = true
                    iv_emoji.setImageResource(R.drawable.ic_input)
                    SoftInputUtil.hideSoftInput(activity, et_content)

                    //延迟弹出，等软键盘收起
                    fl_emoji.postDelayed({
                        fl_emoji.setVisibility(View.VISIBLE)
                    }, 300)
                }

            }

            // Checks on every layout pass whether the soft keyboard is open, by comparing the
            // visible window frame with the root view height.
            et_content.viewTreeObserver.addOnGlobalLayoutListener {
                //比较Activity根布局与当前布局的大小
                val r = Rect()
                requireActivity().window.decorView
                    .getWindowVisibleDisplayFrame(r)
                // Example: a root height of 1920 with a visible bottom of 1100 gives a difference
                // of 820. That is more than 1920 / 3 = 640, so the keyboard counts as open and the
                // emoji panel is hidden.
                val heightDiff = requireActivity().window.decorView.rootView.height - r.bottom
                if (heightDiff > requireActivity().window.decorView.rootView.height / 3) {
                    //键盘弹出
                    fl_emoji.setVisibility(View.GONE)
                    iv_emoji.setImageResource(R.drawable.ic_emoji)
                } else if (needShowEmoji) {
                    needShowEmoji = false
                    fl_emoji.setVisibility(View.VISIBLE)
                }
            }

        }
        return bottomView
    }

    /**
     * Binds one comment row. The like and reply handlers capture this item.
     */
    override fun onViewBind(helper: BaseViewHolder, item: Comment) {
        helper.itemView.apply {
            iv_head_comment.loadImage(
                this@DiscloseDetailFragment,
                item.photo, R.drawable.img_default_head, true
            )
            tv_name_comment.text = item.nickname
            // EmojiUtil turns emoji codes into images. If it throws, the raw content is shown as
            // plain text instead.
            try {
                EmojiUtil.handlerEmojiText(tv_content, item.content, activity)
            } catch (e: Exception) {
                tv_content.text = item.content
            }
            tv_time.text = item.created_at
            // A null, zero or negative reply_count is shown as 0 replies.
            if (item.reply_count != null && item.reply_count!! > 0) {
                tv_reply_count.text = String.format(
                    resources.getString(R.string.disclose_pro_reply_size),
                    item.reply_count
                )
            } else {
                tv_reply_count.text = String.format(
                    resources.getString(R.string.disclose_pro_reply_size),
                    0
                )
            }

            val likeDrawable =
                if (item.liked()) R.drawable.ic_liked else R.drawable.ic_like

            // praise_num is shown as received. likeComment changes only the icon, not this number.
            rb_like_comment.text = item.praise_num.toString()
            rb_like_comment.drawableLeft(likeDrawable)
            val comment = item

            rb_like_comment.setOnClickListener {
                activity.checkLogin {
                    likeComment(rb_like_comment, comment)
                }
            }

            // Loads all replies of this comment into item.replies and then redraws the whole list.
            tv_reply_count.setOnClickListener {
                activity.checkLogin {
                    // 加载评论回复
                    loadCommentComments(item)
                }
            }
        }
    }

    /**
     * The server copy replaces the field only when it is non-null. The header is then rebuilt from
     * it, so fields that were missing from the argument parcel, such as type, are filled in here.
     */
    private fun loadDetail() {
        CommApi.getDiscloseDetail(disclose.news_id!!).request { disclose ->
            disclose?.apply {
                this@DiscloseDetailFragment.disclose = this

                initHeaderView()
            }
        }
    }

    /**
     * Only starts AppCache.getConfig and does nothing with its result.
     */
    private fun getConfig() {
        AppCache.getConfig()
    }

    /**
     * Loads page mPageIndex of comments. It ends any running refresh or load-more animation,
     * whether the request succeeds or fails.
     */
    private fun loadComments() {
        logd("加载评论")
        CommApi.getComments(mPageIndex, disclose.news_id!!).request(success = { comments ->
            val refreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            refreshLayout?.finishLoadMore()
            refreshLayout?.finishRefresh()

            if (comments.isNotEmpty()) {
                // putData receives the rows. A page shorter than PAGE_SIZE marks the end of the
                // data, and an empty page always does.
                putData(comments!!)
                refreshLayout?.setNoMoreData(comments.size < CommConstants.PAGE_SIZE)
            } else {
                refreshLayout?.setNoMoreData(true)
            }

            headerView.apply {
                // The count comes from disclose.commentCount, so after comment() increments it the
                // header shows the new total.
                tv_comment_count.text = String.format(
                    resources.getString(R.string.disclose_pro_all_comment),
                    disclose.commentCount
                )
            }
        }, error = {
            if (mPageIndex > CommConstants.PAGE_START) mPageIndex--
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        })
    }

    /**
     * Sends like action 1. On success it awards points without waiting for the result, posts
     * LikedEvent, and lets ViewBinder update disclose. It then shows the updated counts from
     * disclose, with the like icon set and the dislike icon cleared.
     */
    fun like(
        tv_like: TextView,
        tv_dislike: TextView,
        disclose: Disclose
    ) {
        // 赞
        CommApi.likeOrDislike(1, disclose.news_id!!, disclose.uid!!).request(
            childFragmentManager,
            success = {

                // 添加积分
                var body = JsonObject()
                body.addProperty("from_component", AppConfig.FROM_COMPONENT)
                body.addProperty("extend", AppConfig.EXTEND)
                body.addProperty("remarks", resources.getString(R.string.disclose_pro_praise_point))
                body.addProperty("point", AppCookie.getLikePoints())
                PointApi.editPoints(AppConfig.getHeadersStr(context), body, object : DataResponse {
                    // The result of the points request is ignored on both success and failure.
                    override fun onSuccess(content: String) {
                    }

                    override fun onFailer(error: String) {
                    }
                })

                mEventBus.post(LikedEvent(disclose))

                ViewBinder.letDiscloseLiked(disclose)

                tv_like.text = disclose.agree.toString()
                tv_dislike.text = disclose.oppose.toString()
                tv_like.drawableLeft(R.drawable.ic_liked)
                tv_dislike.drawableLeft(R.drawable.ic_dislike)
                ToastUtil.showToast(resources.getString(R.string.disclose_pro_praise_success))
            }, error = {
                ToastUtil.showToast(it.message)
            })

    }

    /**
     * Sends dislike action 2. Unlike like(), it awards no points. Both icons are read back from
     * disclose after ViewBinder.letDiscloseDisliked has run.
     */
    fun dislike(
        tv_like: TextView,
        tv_dislike: TextView,
        disclose: Disclose
    ) {
        // 踩
        CommApi.likeOrDislike(2, disclose.news_id!!, disclose.uid!!).request(
            childFragmentManager,
            success = {
                mEventBus.post(DislikedEvent(disclose))
                ViewBinder.letDiscloseDisliked(disclose)
                tv_like.text = disclose.agree.toString()
                tv_dislike.text = disclose.oppose.toString()
                val likeDrawable = if (disclose.liked()) R.drawable.ic_liked else R.drawable.ic_like
                val dislikeDrawable =
                    if (disclose.disliked()) R.drawable.ic_disliked else R.drawable.ic_dislike
                tv_like.drawableLeft(likeDrawable)
                tv_dislike.drawableLeft(dislikeDrawable)
            }, error = {
                ToastUtil.showToast(it.message)
            })
    }

    /**
     * On success only the icon of the tapped row changes. praise_num and the shown count stay as
     * they were, so the next rebind shows the old count.
     */
    private fun likeComment(rb_like_comment: TextView, comment: Comment) {
        // 赞评论
        CommApi.likeComment(comment.comment_id!!, comment.uid!!).request(
            childFragmentManager,
            success = {
                rb_like_comment.drawableLeft(R.drawable.ic_liked)
                ToastUtil.showToast(resources.getString(R.string.disclose_pro_praise_success))
            }, error = {
                ToastUtil.showToast(it.message)
            })
    }

    /**
     * collect true calls collect and false calls cancelCollect. Only a successful response updates
     * disclose.collected and the menu icon, so a failure leaves both unchanged.
     */
    private fun collect(
        disclose: Disclose,
        collect: Boolean,
        menuItem: MenuItem
    ) {
        // 收藏
        if (collect) {
            CommApi.collect(disclose.news_id!!).request(
                childFragmentManager,
                success = {
                    disclose.collected = true
                    menuItem.setIcon(if (disclose.collected()) R.drawable.ic_collect_yellow else R.drawable.ic_collect_white)
                }, error = {
                    ToastUtil.showToast(it.message)
                })
        } else {
            CommApi.cancelCollect(disclose.news_id!!).request(
                childFragmentManager,
                success = {
                    disclose.collected = false
                    menuItem.setIcon(if (disclose.collected()) R.drawable.ic_collect_yellow else R.drawable.ic_collect_white)
                }, error = {
                    ToastUtil.showToast(it.message)
                })
        }

    }

    /**
     * Builds a top-level comment on the post, addressed to its author, with the trimmed input and
     * a creation time from the local clock.
     */
    private fun comment(et_content: EditText) {
        val comment = Comment().apply {
            news_id = disclose.news_id/*动态id*/
            photo = UserManager.getPhoto()/*头像*/
            nickname = UserManager.getNickname()/*昵称*/
            content = et_content.text.toString().trim()/*回复内容*/
            to_nickname = disclose.nickname/*发布动态人昵称*/
            to_uid = disclose.uid/*发布动态人uid*/
            created_at = System.currentTimeMillis().toDateText()

        }
        // On success the input is cleared, the local comment count goes up by one, the page goes
        // back to PAGE_START and points are requested. The list then reloads from the first page.
        CommApi.addComment(comment).request(
            childFragmentManager,
            success = {
                ToastUtil.showToast(resources.getString(R.string.disclose_pro_comment_success))
                et_content.setText("")

                disclose.commentCount++
                mPageIndex = CommConstants.PAGE_START

                // 添加积分
                var body = JsonObject()
                body.addProperty("from_component", AppConfig.FROM_COMPONENT)
                body.addProperty("extend", AppConfig.EXTEND)
                body.addProperty(
                    "remarks",
                    resources.getString(R.string.disclose_pro_add_comment_point)
                )
                body.addProperty("point", AppCookie.getCommentPoints())
                PointApi.editPoints(AppConfig.getHeadersStr(context), body, object : DataResponse {
                    override fun onSuccess(content: String) {
                    }

                    override fun onFailer(error: String) {
                    }
                })

                loadComments()

            }, error = {
                ToastUtil.showToast(it.message)
            })

    }

    /**
     * Only a logged-in user can share. A null title or cover becomes "". Points are requested only
     * from ShareX's success callback.
     */
    fun share() {
        activity.checkLogin {
            val webPageObject = WebPageObject.obtain(
                disclose.special_column_title ?: "",
                disclose.share_url,
                disclose.cover_map ?: "",
                disclose.burst_content
            )
            // ShareX.with(...) sets the success callback before shareWebPage starts the share.
            ShareX.with(requireActivity()).onSucceed {
                var body = JsonObject()
                body.addProperty("from_component", AppConfig.FROM_COMPONENT)
                body.addProperty("extend", AppConfig.EXTEND)
                body.addProperty(
                    "remarks",
                    resources.getString(R.string.disclose_pro_share_point)
                )
                body.addProperty("point", AppCookie.getSharePoints())
                PointApi.editPoints(AppConfig.getHeadersStr(context), body, object : DataResponse {
                    override fun onSuccess(content: String) {
                        // 添加成功 do nothing
                    }

                    override fun onFailer(error: String) {
                    }
                })

            }.shareWebPage(webPageObject)
        }
    }

    /**
     * Fetches every reply under this comment by its comment_id, stores them on the item and
     * redraws the whole adapter.
     */
    private fun loadCommentComments(item: Comment) {
        val parentId = item.comment_id
        CommApi.getAllComments(item.news_id!!, parentId).request(
            childFragmentManager,
            success = { comments ->
                item.replies = comments
                mAdapter.notifyDataSetChanged()
            }, error = {
                ToastUtil.showToast(it.message)
            })

    }

    /* 动态评论内容 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentSuccess(event: CommentSuccessEvent) {
        // Each loaded comment whose id matches the event gets reply_count + 1, with null counted
        // as 0. map is used only for this side effect.
        mData.filter { it.comment_id == event.comment.comment_id }
            .map {
                it.reply_count = (it.reply_count ?: 0) + 1
            }
        // One full redraw covers however many rows matched, including none.
        mAdapter.notifyDataSetChanged()
    }

    private fun displayTextView() {
    }


    companion object {
        /**
         * Builds the arguments that initViews reads. The key must stay "disclose" to match
         * getParcelable there.
         */
        fun getBundle(disclose: Disclose): Bundle {
            return Bundle().apply {
                putParcelable("disclose", disclose)
            }
        }
    }
}
