/*
 * Shows the current user's disclosures in one column, picked by the "specID" argument, as a paged
 * list under a header that shows the latest activity notice. initViews closes the screen if specID
 * is missing or empty. Otherwise it loads the column config for the title, tip text and icon,
 * styles the toolbar, wires pull-to-refresh and load-more to loadData through mPageIndex, and
 * loads the first page. loadOneDynamic fills the header made by getTopView on resume, on refresh
 * and after an edit event. EventBus handlers update loaded items after like, dislike, delete and
 * collect events, matching them by news_id.
 */
package org.quavetor.app.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.quavetor.app.R
import org.quavetor.app.db.SharedPreferencesUtils
import org.quavetor.app.event.CollectStatusChangedEvent
import org.quavetor.app.event.DeleteDiscloseSuccessEvent
import org.quavetor.app.event.DislikedEvent
import org.quavetor.app.event.EditDynamicSuccessEvent
import org.quavetor.app.event.LikedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.app.network.CommApi
import org.quavetor.app.util.ToolUtil
import org.quavetor.app.util.ViewBinder
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.ui.SingleFmActivity
import org.quavetor.lib.utils.AppUtil
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.widget.CommDialog

/**
 * Each row is one of the user's own disclosures, so rows get a delete button and no collect
 * button.
 */
class MyDiscloseFragment : BaseListFragment<Disclose>() {

    /**
     * Column id read from the arguments; it is sent with the config request, every page request
     * and the create intent.
     */
    private var specID: String? = null
    /**
     * Set only in getTopView; loadOneDynamic reads it, so calling that before getTopView throws an
     * uninitialized-lateinit error.
     */
    private lateinit var topView: View

    override fun getItemParams(): ItemParams  = ItemParams(R.layout.item_disclose)

    override fun initViews() {
        super.initViews()
        if (arguments != null) {
            specID = arguments?.getString("specID")
        }
        // TextUtils.isEmpty covers both a missing argument and an empty string; either one closes
        // the screen below.
        if (!TextUtils.isEmpty(specID)) {
            specialConfig()
            ToolUtil.setImageThemeColor(requireView().findViewById<ImageView>(R.id.iv_my_disclose_tip))
            ToolUtil.setTitleColor(requireView().findViewById<TextView>(R.id.toolbarTitle))
            ToolUtil.changeDrawableColor(requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon)
            requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_camera)
            ToolUtil.changeDrawableColor(requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.ab_clear).icon)
            // The menu opens the create screen for this column; returning false leaves the click
            // reported as not consumed.
            requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
                val intent = Intent(requireActivity(), DiscloseJavaActivity::class.java)
                intent.putExtra("disclose_type", "create")
                intent.putExtra("specID", specID)
                startActivity(intent)
                false
            }
            ToolUtil.reSetToolBarBg(requireView().findViewById<Toolbar>(R.id.toolbar))
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true);
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(true);

            // Load-more bumps the page before loading, and loadData rolls it back on failure.
            // Refresh resets to PAGE_START and also reloads the header notice.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mPageIndex++
                    loadData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mPageIndex = CommConstants.PAGE_START
                    loadData()
                    loadOneDynamic()
                }
            })
            loadData()
        } else {
            // Finishing first still lets the toast show, because the resources stay reachable
            // until the fragment is destroyed.
            activity?.finish()
            ToastUtil.showToastLong(resources.getString(R.string.disclose_pro_column_empty))
        }
    }

    private fun specialConfig(){
        // specID was checked non-empty before this call, so the empty-string fallback only
        // satisfies the nullable type.
        CommApi.getSpecialConfig(specID ?: "").request(childFragmentManager,  onSuccess= {
            if (it!=null){
                //Cache the column config
                val json=Gson().toJson(it)
                // The whole config object is stored as JSON under "config_key", so other code can
                // read it back without a new request.
                SharedPreferencesUtils(context).saveString("config_key", json)

                // An empty name_as falls back to the default title. A null config or a failed
                // request uses the same defaults further down.
                if(TextUtils.isEmpty(it?.name_as)){
                    setTitle(resources.getString(R.string.disclose_pro_my_feed))
                }else{
                    setTitle(it?.name_as)
                }
                if (!TextUtils.isEmpty(it?.dynamic_plate_as)){
                    requireView().findViewById<TextView>(R.id.tv_top_tip).text=it?.dynamic_plate_as
                }else{
                    requireView().findViewById<TextView>(R.id.tv_top_tip).text=resources.getString(R.string.disclose_pro_feed_perform)
                }
                // All three states show ic_info: placeholder while loading, error on failure and
                // fallback when dynamic_icon is null.
                Glide.with(requireActivity()).load(it?.dynamic_icon).apply(
                    RequestOptions().error(R.drawable.ic_info)
                        .placeholder(R.drawable.ic_info).
                    fallback(R.drawable.ic_info)
                ).into(requireView().findViewById<ImageView>(R.id.iv_my_disclose_tip))

            }else{
                setTitle(resources.getString(R.string.disclose_pro_my_feed))
                requireView().findViewById<TextView>(R.id.tv_top_tip).text=resources.getString(R.string.disclose_pro_feed_perform)
            }
        }, onFailure = {
            setTitle(resources.getString(R.string.disclose_pro_my_feed))
            requireView().findViewById<TextView>(R.id.tv_top_tip).text=resources.getString(R.string.disclose_pro_feed_perform)
            it.printStackTrace()
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means the header shows the newest notice after returning from
        // the create, edit or dynamic screens.
        loadOneDynamic()
    }

    override fun getTopView(): View? {
        val layoutId = R.layout.top_my_disclose
        // Inflated with no parent and kept in topView so later notice loads can rewrite its text
        // and visibility.
        topView = layoutInflater.inflate(layoutId, null)
        topView.findViewById<TextView>(R.id.tv_top_tip).setTextColor(AppUtil.getThemeColor())
        return topView
    }

    override fun onViewBind(helper: BaseViewHolder, item: Disclose) {
        // The shared binder fills the row first; the visibility changes here then override its
        // delete and collect buttons for this screen.
        ViewBinder.bindDiscloseView(helper, item, this)

        helper.itemView.run {
            findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_collect).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                showDeleteDialog(item)
            }
        }
    }

    private fun loadData() {
        // Both the refresh and load-more indicators are stopped whatever started the load. A page
        // shorter than PAGE_SIZE marks the end: with a PAGE_SIZE of 10, getting 7 items disables
        // further load-more.
        CommApi.getMyDiscloses(mPageIndex,specID).request(
            onSuccess = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                if (it.isNotEmpty()) {
                    putData(it!!)
                    //Determine if there is a load more
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(it.size < CommConstants.PAGE_SIZE)
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(true)
                }
                checkEmpty()
            },
            onFailure = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                if (mPageIndex > CommConstants.PAGE_START) mPageIndex--
                it.printStackTrace()
                checkEmpty()
            })
    }

    /**
     * An edited post can change the latest notice, so only the header is reloaded, not the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditDynamicSuccess(successEvent: EditDynamicSuccessEvent) {
        loadOneDynamic()
    }

    private fun loadOneDynamic() {
        // The listener is set again on each call; tapping the notice opens the full dynamic list.
        topView.findViewById<TextView>(R.id.tv_disclose_dynamic).setOnClickListener {
            SingleFmActivity.start(requireActivity(), DiscloseDynamicFragment::class.java)
        }
        CommApi.getNewOneDynamic().request { dynamic ->
            if (dynamic == null) {
                topView.findViewById<LinearLayout>(R.id.ll_top_view).visibility = View.VISIBLE
                topView.findViewById<TextView>(R.id.tv_disclose_dynamic).text = ""
            } else {
                topView.findViewById<LinearLayout>(R.id.ll_top_view).visibility = View.VISIBLE
                // Map the dynamic type to its notification text
                val message = when (dynamic.type) {
                    1 -> {
                        resources.getString(R.string.disclose_pro_content_feed_success)
                    }
                    2 -> {
                        if (dynamic.status == 2) {
                            resources.getString(R.string.disclose_pro_content_feed_faild)
                        } else {
                            resources.getString(R.string.disclose_pro_content_feed_checking)
                        }
                    }
                    3 -> {
                        String.format(resources.getString(R.string.disclose_pro_approved_my_content), dynamic.f_nickname)
                    }
                    4 -> {
                        String.format(resources.getString(R.string.disclose_pro_oppose_my_content), dynamic.f_nickname)
                    }
                    5 -> {
                        String.format(resources.getString(R.string.disclose_pro_person_coment_my_content), dynamic.f_nickname, dynamic.comment_content)
                    }
                    6 -> {
                        resources.getString(R.string.disclose_pro_content_processed)
                    }
                    7 -> {
                        String.format(resources.getString(R.string.disclose_pro_reply_my_comment), dynamic.f_nickname, dynamic.comment_content)
                    }
                    else -> {
                        resources.getString(R.string.disclose_pro_have_news_latest)
                    }
                }
                topView.findViewById<TextView>(R.id.tv_disclose_dynamic).text = message
            }
        }
    }

    /**
     * Switches the pager between its empty and content views based on mData after each load or
     * failure.
     */
    private fun checkEmpty() {
        if (mData.isEmpty()) {
            pagerManger?.showEmpty()
        } else {
            pagerManger?.showContent()
        }
    }

    /**
     * Only the confirm button deletes; cancel just closes the dialog.
     */
    private fun showDeleteDialog(disclose: Disclose) {
        CommDialog.Builder(activity)
                .setTitle(resources.getString(R.string.disclose_pro_dialog_title))
                .setMessage(resources.getString(R.string.disclose_pro_delete_the_content))
                .setCancelButton(resources.getString(R.string.disclose_pro_no), null)
                .setConfirmButton(resources.getString(R.string.disclose_pro_yes)) {
                    delete(disclose)
                }.show()
    }

    /**
     * news_id must be non-null here. On success this method does not touch the list; it posts
     * DeleteDiscloseSuccessEvent, and deleteSuccessEvent removes the row when that event arrives.
     */
    private fun delete(disclose: Disclose) {
        CommApi.deleteDisclose(disclose.news_id!!).request(childFragmentManager, onSuccess = {
            ToastUtil.showToast(resources.getString(R.string.disclose_delete_success))
            mEventBus.post(DeleteDiscloseSuccessEvent(disclose))
        }, onFailure = {
            ToastUtil.showToast(it.message)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likedEvent(event: LikedEvent) {
        // Matches by news_id rather than by reference, because the event carries an object from
        // another screen. If the item is not loaded here, nothing changes.
        val disclose = mData.firstOrNull {
            it.news_id == event.disclose.news_id
        }
        if (disclose != null) {
            // The binder updates the local copy's like state, then only that row is redrawn.
            ViewBinder.letDiscloseLiked(disclose)
            mAdapter.notifyItemChanged(mData.indexOf(disclose))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dislikedEvent(event: DislikedEvent) {
        val disclose = mData.firstOrNull {
            it.news_id == event.disclose.news_id
        }
        if (disclose != null) {
            // Same path as likedEvent, but applies the dislike state.
            ViewBinder.letDiscloseDisliked(disclose)
            mAdapter.notifyItemChanged(mData.indexOf(disclose))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteSuccessEvent(event: DeleteDiscloseSuccessEvent) {
        val disclose = mData.firstOrNull {
            it.news_id == event.disclose.news_id
        }
        if (disclose != null) {
            // The index is read before removal, because indexOf returns -1 once the item is gone
            // and notifyItemRemoved needs the old position.
            val index = mData.indexOf(disclose)
            mData.remove(disclose)
            mAdapter.notifyItemRemoved(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectStatusChangedEvent(event: CollectStatusChangedEvent) {
        val disclose = mData.firstOrNull {
            it.news_id == event.disclose.news_id
        }
        if (disclose != null) {
            // Only collectionStatus is copied from the event's object; the local item's other
            // fields stay as loaded.
            disclose.collectionStatus = event.disclose.collectionStatus
            mAdapter.notifyItemChanged(mData.indexOf(disclose))
        }
    }
}
