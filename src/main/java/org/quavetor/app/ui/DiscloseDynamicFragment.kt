/*
 * Shows a paged list of notification entries about the user's own posts: review results, likes,
 * dislikes, comments and replies. Each row has a status area, an action button and a preview of
 * its comments that can be expanded and collapsed. initViews sets the title, styles the toolbar
 * and wires pull-to-refresh and load-more, then starts the first loadData. Both refresh paths and
 * an EditDynamicSuccessEvent change the shared mPageIndex and then call loadData. loadData passes
 * each page to putData, sets the no-more-data flag and finally calls checkEmpty to switch between
 * the content and empty views.
 */
package org.quavetor.app.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.item_disclose_dynamic.view.*
import kotlinx.android.synthetic.main.item_reply.view.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.quavetor.app.R
import org.quavetor.app.db.SharedPreferencesUtils
import org.quavetor.app.event.CommentSuccessEvent
import org.quavetor.app.event.EditDynamicSuccessEvent
import org.quavetor.app.model.Comment
import org.quavetor.app.model.Dynamic
import org.quavetor.app.model.SpecialColumn
import org.quavetor.app.network.CommApi
import org.quavetor.app.util.EmojiUtil2
import org.quavetor.app.util.HostDrawable
import org.quavetor.app.util.ToolUtil
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.utils.AppUtil
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.utils.extends_.loadImage
import org.quavetor.lib.utils.extends_.drawableLeft
import org.quavetor.lib.utils.extends_.drawableRight

class DiscloseDynamicFragment:BaseListFragment<Dynamic>() {

    /**
     * Every row in the base list is inflated from item_disclose_dynamic.
     */
    override fun getItemParams(): ItemParams {
        return ItemParams(R.layout.item_disclose_dynamic)
    }

    override fun initViews() {
        super.initViews()
        // The title comes from a SpecialColumn stored as JSON under "config_key". If nothing is
        // stored or dynamic_plate_as is empty, the string resource is used instead.
        val spUtils=SharedPreferencesUtils(context)
        val value = spUtils.getString("config_key")
        val config= Gson().fromJson(value, SpecialColumn::class.java)
        if(config!=null && !TextUtils.isEmpty(config.dynamic_plate_as)){
            setTitle(config.dynamic_plate_as)
        }else{
            setTitle(resources.getString(R.string.disclose_pro_feed_perform))
        }
        // Title colour, navigation icon tint and toolbar background are restyled after
        // super.initViews() has built the view.
        ToolUtil.setTitleColor(view?.findViewById(R.id.toolbarTitle))
        ToolUtil.changeDrawableColor(view?.findViewById<Toolbar>(R.id.toolbar)?.navigationIcon)
        ToolUtil.reSetToolBarBg(view?.findViewById(R.id.toolbar))

        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number goes up before the request. loadData's failure branch lowers it
                // again, so the next load-more asks for the same page.
                mPageIndex++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
               // A pull-to-refresh starts again from the first page.
               mPageIndex=CommConstants.PAGE_START
                loadData()
            }

        })
        // The first load starts as soon as the views are set up, without waiting for user input.
        loadData()
    }

    /**
     * Fills one row from a Dynamic; item.type decides which optional views are shown.
     */
    override fun onViewBind(helper: BaseViewHolder, item: Dynamic) {
        val view = helper.itemView
        view.iv_head.loadImage(this,item.photo,HostDrawable.getImageDefault(),true)
        view.iv_pic.loadImage(this,item.cover_map)
        // The cover image is hidden when cover_map is empty, so the row leaves no blank space for
        // it.
        view.iv_pic.visibility = if (TextUtils.isEmpty(item.cover_map)) View.GONE else View.VISIBLE
        view.tv_name.text=item.nickname
        view.tv_desc.text=String.format(view.resources.getString(R.string.disclose_pro_my_dynamic),item.burst_content)
        view.tv_date.text=item.created_at
        view.tv_status.setTextColor(AppUtil.getThemeColor())
        view.tv_option.setTextColor(AppUtil.getThemeColor())
        // Types 1 and 6 open the detail screen. Type 2 opens DiscloseJavaActivity with "create"
        // plus the news and column ids. Other types do nothing on click, and the button is hidden
        // for them.
        view.tv_option.setOnClickListener {
            if (item.type == 1 || item.type == 6) {
                DiscloseDetailActivity.start(requireActivity(), item.news_id)
            }else if (item.type == 2) {
                val bundle = Intent(requireActivity(), DiscloseJavaActivity::class.java)
                bundle.putExtra("disclose_type","create")
                bundle.putExtra("newsId", item.news_id )
                bundle.putExtra("specID", item.special_column_id)
                startActivity(bundle)
            }
        }
        view.tv_reply.setTextColor(AppUtil.getThemeColor())
        view.tv_reply.setOnClickListener {
            DiscloseDetailActivity.start(requireActivity(),item.news_id)
        }
        // Row views are recycled, so every optional view is set to GONE first. Without this, a
        // type-5 row could keep the status block from a type-1 row bound earlier.
        view.tv_option.visibility=View.GONE
        view.tv_reply.visibility=View.GONE
        view.ll_status.visibility=View.GONE
        view.tv_liked_me.visibility=View.GONE
        view.tv_my_publish.visibility=View.GONE
        // For example, type 2 with status 2 shows the failure text, the notice and a re-edit
        // button. Type 2 with any other status shows the in-review text, clears the reason and
        // hides the button. Types outside 1–7 keep every optional view hidden.
        when(item.type){
            1->{
                view.tv_option.visibility=View.VISIBLE
                view.ll_status.visibility=View.VISIBLE
                view.tv_status.text=view.resources.getString(R.string.disclose_pro_dynamic_pass)
                view.tv_reason.text=item.notice
                view.tv_option.text=view.resources.getString(R.string.disclose_pro_dynamic_look)

            }
            // Both review states show the status block. The option label is always re-edit, even
            // though the button is only visible after a failure.
            2->{//等待审核 status=2审核失败
                if (item.status==2){
                    view.tv_option.visibility=View.VISIBLE
                    view.tv_status.text=view.resources.getString(R.string.disclose_pro_dynamic_check_faild)
                    view.tv_reason.text=item.notice
                } else{
                    view.tv_option.visibility=View.GONE
                    view.tv_status.text=view.resources.getString(R.string.disclose_pro_dynamic_check_ing)
                    view.tv_reason.text=""
                }
                view.ll_status.visibility=View.VISIBLE
                view.tv_option.text=view.resources.getString(R.string.disclose_pro_dynamic_re_edit)
            }
            // Types 3, 4, 5 and 7 share tv_liked_me and differ only in icon and text. Types 5 and
            // 7 also show the reply link.
            3->{//点赞
                view.tv_liked_me.visibility=View.VISIBLE
                view.tv_liked_me.text=view.resources.getString(R.string.disclose_pro_dynamic_like_me)
               view.tv_liked_me.drawableLeft(R.drawable.ic_like)
            }
            4->{//点踩
                view.tv_liked_me.visibility=View.VISIBLE
                view.tv_liked_me.text=view.resources.getString(R.string.disclose_pro_dynamic_against_me)
                view.tv_liked_me.drawableLeft(R.drawable.ic_dislike)
            }
            5->{//评论
                view.tv_reply.visibility=View.VISIBLE
                view.tv_liked_me.visibility=View.VISIBLE
                view.tv_liked_me.drawableLeft(R.drawable.ic_message)
                view.tv_liked_me.text=view.resources.getString(R.string.disclose_pro_dynamic_comment_me)
            }
            6->{
                view.tv_option.visibility=View.VISIBLE
                view.ll_status.visibility=View.VISIBLE
                view.tv_status.text=view.resources.getString(R.string.disclose_pro_dynamic_update_state)
                view.tv_reason.text=view.resources.getString(R.string.disclose_pro_processed)
                view.tv_option.text=view.resources.getString(R.string.disclose_pro_dynamic_look)
            }
            7->{//回复
                view.tv_reply.visibility=View.VISIBLE
                view.tv_liked_me.visibility=View.VISIBLE
                view.tv_liked_me.drawableLeft(R.drawable.ic_message)
                view.tv_liked_me.text=view.resources.getString(R.string.disclose_pro_dynamic_reply_me)

            }
        }
        // A new adapter is built on every bind, so a recycled row never shows comments from
        // another item.
        if (item.comment.isNotEmpty()) {
            view.rv_comments.visibility = View.VISIBLE
            view.rv_comments.layoutManager = LinearLayoutManager(activity)
            val adapter = object : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_reply) {
                override fun convert(helper: BaseViewHolder, item: Comment) {
                    val view = helper.itemView
                    val name = item.nickname
                    val followerName = item.to_nickname + ": "
                    // If parent_id is empty or "0", the entry is labelled a comment; any other
                    // parent_id labels it a reply.
                    val replyOrCommentStr =
                        if (TextUtils.isEmpty(item.parent_id) || TextUtils.equals(
                                "0",
                                item.parent_id
                            )
                        ) {
                            view.resources.getString(R.string.disclose_pro_comment_txt)
                        } else {
                            view.resources.getString(R.string.disclose_pro_reply_txt)
                        }
                    // EmojiUtil2 builds the styled line from name, label, target name and content.
                    // If it throws, the same pieces are joined as plain text, e.g. "Ann" + label +
                    // "Bob: " + "hi".
                    try {
                        EmojiUtil2.handlerText(
                            view.tv_message,
                            item.content,
                            activity,
                            name,
                            replyOrCommentStr,
                            followerName
                        )
                    } catch (e: Exception) {
                        view.tv_message.text = name + replyOrCommentStr + followerName + item.content
                    }

                }
            }
            view.rv_comments.adapter = adapter
            // With more than three comments the expand control appears. item.expended decides the
            // starting state, so it survives the row being rebound. For example, five comments
            // collapsed show the first three; expanded they show all five.
            if (item.comment.size > 3) {
                view.ll_more.visibility = View.VISIBLE

                if (!item.expended) {
                    view.tv_more.text = view.resources.getString(R.string.disclose_pro_dynamic_look_all)
                    view.tv_more.drawableRight(R.drawable.ic_arrow_down_gray2)
                    adapter.replaceData(item.comment.take(3))
                } else {
                    view.tv_more.text =  view.resources.getString(R.string.disclose_pro_dynamic_close_all)
                    view.tv_more.drawableRight(R.drawable.ic_arrow_up_gray2)
                    adapter.replaceData(adapter.data.take(3))
                    adapter.replaceData(item.comment)
                }

                // This branch runs only when there are more than three comments. An adapter size
                // of exactly 3 therefore means collapsed, and a tap expands; any other size
                // collapses back to three.
                view.ll_more.setOnClickListener {
                    if (adapter.data.size == 3) {
                        item.expended = true
                        view.tv_more.text =  view.resources.getString(R.string.disclose_pro_dynamic_close_all)
                        view.tv_more.drawableRight(R.drawable.ic_arrow_up_gray2)
                        adapter.replaceData(item.comment)
                    } else {
                        view.tv_more.text =  view.resources.getString(R.string.disclose_pro_dynamic_look_all)
                        item.expended = false
                        view.tv_more.drawableRight(R.drawable.ic_arrow_down_gray2)
                        adapter.replaceData(item.comment.take(3))
                    }
                }
            } else {
                view.ll_more.visibility = View.GONE
                // With three or fewer comments, take(3) is the whole list, so no toggle is needed.
                adapter.replaceData(item.comment.take(3))
            }
        } else {
            view.ll_more.visibility = View.GONE
            view.rv_comments.visibility = View.GONE
        }


    }

    /**
     * Opens ReplyDialogFragment for the given comment, hosted by this fragment's child fragment
     * manager under the tag "replyDialog".
     */
    private fun showReply(comment: Comment?) {
        val dialogFrg = ReplyDialogFragment.getFragment(comment)
        dialogFrg.show(childFragmentManager , "replyDialog")
    }

    /**
     * 获取数据
     */
    private fun loadData(){
        // On success, both the refresh and the load-more indicators are stopped, because either
        // one may have started the request. A non-empty page goes to putData. A page shorter than
        // PAGE_SIZE marks the list as finished, and an empty page always does.
        CommApi.getDynamicList(mPageIndex).request(success = {
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            if(it.isNotEmpty()){
                putData(it!!)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(
                    it.size < CommConstants.PAGE_SIZE
                )
            }else{
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(true)
            }
            checkEmpty()
        }, failed = {
            if (mPageIndex > CommConstants.PAGE_START) mPageIndex--
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            ToastUtil.showToast(it.message)
            checkEmpty()
        })
    }

    /**
     * Runs on the main thread after an edit succeeds and reloads from the first page, so the
     * changed entry's state appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditDynamicSuccess(successEvent: EditDynamicSuccessEvent) {
        mPageIndex= CommConstants.PAGE_START
        loadData()
    }

    /**
     * The choice depends on mData as a whole, not on the last page. A failed load-more therefore
     * still shows the content that was already loaded.
     */
    private fun checkEmpty(){
        if(mData.isNotEmpty()){
            pagerManger.showContent()
        }else{
            pagerManger.showEmpty()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentSuccess(event: CommentSuccessEvent) {
    }
}
