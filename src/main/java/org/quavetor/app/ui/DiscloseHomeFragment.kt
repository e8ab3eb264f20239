/*
 * Shows a paged feed of Disclose items below a header that previews the user's latest item, one
 * hot item and the current special column. It runs in one of two modes, chosen by whether specID
 * is set. When specID comes from the json_parameter argument, the fragment stays fixed to that
 * column. Without it, getDiscloseColumn fetches the column list, builds tabs and then sets specID
 * to the selected column, so later refreshes take the fixed-column path with that id.
 * specialConfig fetches per-column config and passes it to setConfig, which places the publish
 * button in the header or as a floating button, while EventBus handlers keep the main list and the
 * hot list in step with like, dislike, delete and collect changes.
 */
package org.quavetor.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ixnevex.fc.android.sdk.core.config.Config

import de.hdodenhof.circleimageview.CircleImageView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.quavetor.app.R
import org.quavetor.app.context.AppCache
import org.quavetor.app.context.DiscloseApplication
import org.quavetor.app.context.UserManager
import org.quavetor.app.db.SharedPreferencesUtils
import org.quavetor.app.event.CollectStatusChangedEvent
import org.quavetor.app.event.DeleteDiscloseSuccessEvent
import org.quavetor.app.event.DislikedEvent
import org.quavetor.app.event.LikedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.app.model.SpecialColumn
import org.quavetor.app.network.CommApi
import org.quavetor.app.util.HostDrawable
import org.quavetor.app.util.ShareUtils
import org.quavetor.app.util.SyncLocationManager
import org.quavetor.app.util.ToolUtil
import org.quavetor.app.util.ViewBinder
import org.quavetor.app.util.extend.checkLogin
import org.quavetor.app.widget.NoSpaceTextView
import org.quavetor.app.widget.ScaleTransitionPagerTitleView
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.network.request
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.ui.SingleFmActivity
import org.quavetor.lib.utils.AppUtil
import org.quavetor.lib.utils.CommUtils
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.isNotEmpty
import org.quavetor.lib.utils.extends_.loadImage

/**
 * mPageIndex, mData, mAdapter, putData and clearData are used here but not declared in this class;
 * this class only decides which column id each request uses.
 */
class DiscloseHomeFragment : BaseListFragment<Disclose>() {
    override fun getItemParams(): ItemParams {
        return ItemParams(R.layout.item_disclose)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_home_list
    }

    /**
     * Lateinit and set only in getTopScrollView, so initViews, specialConfig, setConfig and the
     * other header updates must run after it or they throw UninitializedPropertyAccessException.
     */
    private lateinit var headerView: View
    /**
     * Assigned in initViews through also; getHotDiscloses and the event handlers read it, so they
     * must not run before initViews.
     */
    private lateinit var hotAdapter: BaseQuickAdapter<Disclose, BaseViewHolder>
    /**
     * Column id as a string; null or empty means tab mode. It is set from the arguments, or later
     * by getDiscloseColumn and tab clicks, after which every refresh treats it as the fixed
     * column.
     */
    private var specID: String? = null
    private var specialColumns: ArrayList<SpecialColumn> = ArrayList()
    /**
     * -1 means no column has been chosen yet; getDiscloseColumn uses this id to find the same
     * column again after the list reloads.
     */
    private var currentSpecialColumnId = -1
    /**
     * Index into specialColumns; the code reads it only where that list is known to be non-empty.
     */
    private var currentSpecialColumnIndex = 0
    /**
     * Both setups run before super.onCreate; DiscloseApplication.init is skipped when the fragment
     * has no activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        HostDrawable.initModel(context)
        activity?.let { DiscloseApplication.init(it.application) }
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        setTitle(resources.getString(R.string.disclose_pro_search_content))
        ToolUtil.setTitleColor(requireView().findViewById(R.id.toolbarTitle))
        // The cast requires the layout to give ivPublishDisclose a GradientDrawable background; it
        // is tinted with the theme color and assigned back.
        var background =
            requireView().findViewById<ImageView>(R.id.ivPublishDisclose).background as GradientDrawable
        background.setColor(Config.getInstance().themeColor)
        requireView().findViewById<ImageView>(R.id.ivPublishDisclose).background = background
        ToolUtil.reSetToolBarBg(requireView().findViewById(R.id.toolbar))
        // A non-empty title argument replaces the default title set above; a missing or empty one
        // leaves the default.
        arguments?.let {
            if (it.containsKey("title")) {
                val title = it.getString("title")
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title)
                }
            }
        }
        pagerManger.showContent()
        // This parse decides the mode for the rest of initViews: a specID key sets specID and
        // starts specialConfig before the mode branch further down reads it. Gson throws on
        // malformed JSON, and asString needs a primitive value.
        arguments?.let {
            val json = requireArguments().getString("json_parameter")
            if (!json.isNullOrEmpty()) {
                val gson = Gson()
                val obj = gson.fromJson(json, JsonObject::class.java)
                if (obj.has("specID")) {
                    specID = obj.get("specID").asString
                    specialConfig()
                }
            }
        }
        ToolUtil.setImageColor(requireView().findViewById(R.id.ivHomeSearch))
        ToolUtil.setImageColor(requireView().findViewById(R.id.ivHomeNotification))
        ToolUtil.setImageColor(requireView().findViewById(R.id.ivHomeDiscloseLogo))
        // The floating button and image_create start the same create flow; setConfig decides which
        // of them is visible.
        requireView().findViewById<ImageView>(R.id.ivPublishDisclose).setOnClickListener {
            createDisClose()
        }
        requireView().findViewById<ImageView>(R.id.image_create).setOnClickListener {
            createDisClose()
        }
        requireView().findViewById<LinearLayout>(R.id.llSearchDisclose).setOnClickListener {
            context?.let { ctx ->
                SingleFmActivity.start(ctx, SearchDiscloseFragment::class.java)
            }
        }
        requireView().findViewById<ImageView>(R.id.ivHomeNotification).setOnClickListener {
            checkLogin(activity) {
                // specID is the shown column, with a fixed specID as with the column tabs.
                SingleFmActivity.start(

                    context,
                    DiscloseDynamicFragment::class.java, specID
                )
            }
        }

        SyncLocationManager.getInstance().requestOnceLocation(null)

        // Passes specID, which is still null in tab mode until the column list has loaded.
        headerView.findViewById<TextView>(R.id.tv_my_disclose)
            .setOnClickListener {
                checkLogin(activity) {
                    startActivity(Intent(context, MyDiscloseActivity::class.java).putExtra("specID", specID))
                }
            }
        // Opens the hot list for the shown column, using the fixed specID if set and otherwise the
        // selected tab's id. With no specID and no columns loaded, the click does nothing.
        // image_next below repeats this logic.
        headerView.findViewById<NoSpaceTextView>(R.id.tv_hot)
            .setOnClickListener {
                val context = headerView.context
                if (specID.isNullOrEmpty()) {
                    if (specialColumns.isNotEmpty()) {
                        SingleFmActivity.start(
                            context,
                            DiscloseListFragment::class.java,
                            DiscloseListFragment.getBundle(
                                DiscloseListFragment.TYPE_HOT,
                                specialColumns[currentSpecialColumnIndex].id.toString()
                            )
                        )
                    }
                } else {
                    SingleFmActivity.start(
                        context,
                        DiscloseListFragment::class.java,
                        DiscloseListFragment.getBundle(
                            DiscloseListFragment.TYPE_HOT,
                            specID!!
                        )
                    )
                }

            }
        headerView.findViewById<ImageView>(R.id.image_next)
            .setOnClickListener {
                val context = headerView.context
                if (specID.isNullOrEmpty()) {
                    if (specialColumns.isNotEmpty()) {
                        SingleFmActivity.start(
                            context,
                            DiscloseListFragment::class.java,
                            DiscloseListFragment.getBundle(
                                DiscloseListFragment.TYPE_HOT,
                                specialColumns[currentSpecialColumnIndex].id.toString()
                            )
                        )
                    }
                } else {
                    SingleFmActivity.start(
                        context,
                        DiscloseListFragment::class.java,
                        DiscloseListFragment.getBundle(
                            DiscloseListFragment.TYPE_HOT,
                            specID!!
                        )
                    )
                }

            }


        // The hot list sits inside the header, so nested scrolling is turned off and scrolling is
        // left to the outer list.
        headerView.findViewById<RecyclerView>(R.id.rv_hot).isNestedScrollingEnabled = false
        headerView.findViewById<RecyclerView>(R.id.rv_hot).layoutManager = LinearLayoutManager(activity)
        // Hot rows use the same row layout and binder as the main list.
        headerView.findViewById<RecyclerView>(R.id.rv_hot).adapter = object :
            BaseQuickAdapter<Disclose, BaseViewHolder>(R.layout.item_disclose) {
            override fun convert(helper: BaseViewHolder, item: Disclose) {
                ViewBinder.bindDiscloseView(
                    helper,
                    item,
                    this@DiscloseHomeFragment
                )
            }
        }.also { hotAdapter = it }

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(true)
        // Load-more and refresh resolve the column the same way: the fixed specID when set,
        // otherwise the selected tab.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, and getNewestDiscloses rolls it back on
                // failure. For example, a failed page 3 leaves mPageIndex at 2, so the next
                // load-more asks for page 3 again.
                mPageIndex++
                if (specID.isNullOrEmpty()) {
                    if (specialColumns.isNotEmpty()) {
                        getNewestDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                    }
                } else {
                    getNewestDiscloses(specID!!)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at PAGE_START. Without specID it reloads the column list, which
                // then requests config, newest and hot for the chosen column. With specID it
                // reloads newest, my and hot directly; this is the path every tab click takes,
                // because the click sets specID first.
                mPageIndex = CommConstants.PAGE_START
                if (specID.isNullOrEmpty()) {
                    getDiscloseColumn()
                } else {
                    getNewestDiscloses(specID!!)
                    getMyDiscloses()
                    getHotDiscloses(specID!!)

                }
            }
        })

        // Tab mode shows the tabs and the column row, then loads columns inside the AppCache
        // config callback. Fixed mode hides both and loads the three lists for specID inside the
        // same kind of callback.
        if (specID.isNullOrEmpty()) { // 列表
            requireView().findViewById<MagicIndicator>(R.id.magic_disclose).visibility = View.VISIBLE
            headerView.findViewById<LinearLayout>(R.id.llSpec).visibility = View.VISIBLE
            AppCache.getConfig {
                getDiscloseColumn()
                // The same default logo covers three cases: fallback for a null logo, placeholder
                // while loading, and error for a failed load.
                context?.let { ctx -> Glide.with(ctx).load(it?.logo).apply(RequestOptions()
                    .fallback(R.drawable.ic_disclose_logo)
                    .placeholder(R.drawable.ic_disclose_logo)
                    .error(R.drawable.ic_disclose_logo))
                    .into(requireView().findViewById<ImageView>(R.id.ivHomeDiscloseLogo)) }
            }

        } else {
            requireView().findViewById<MagicIndicator>(R.id.magic_disclose).visibility = View.GONE
            headerView.findViewById<LinearLayout>(R.id.llSpec).visibility = View.GONE
            AppCache.getConfig {
                context?.let { ctx->
                    Glide.with(ctx).load(it?.logo)
                        .apply(RequestOptions()
                            .fallback(R.drawable.ic_disclose_logo)
                            .placeholder(R.drawable.ic_disclose_logo)
                            .error(R.drawable.ic_disclose_logo))
                        .into(requireView().findViewById<ImageView>(R.id.ivHomeDiscloseLogo))
                }
                // These requests start only when the AppCache.getConfig callback runs, right after
                // the logo request.
                getNewestDiscloses(specID!!)
                getMyDiscloses()
                getHotDiscloses(specID!!)
            }

        }
    }

    /**
     * Fetches config for specID, or for an empty string when it is null, applies it to the header
     * and publish button, and stores it as JSON under config_key in SharedPreferences. It is
     * called from initViews in fixed mode and again each time getDiscloseColumn or a tab click
     * changes specID.
     */
    fun specialConfig() {
        request(
            CommApi.getSpecialConfig(specID ?: ""), childFragmentManager,
            {
                it?.let {
                    setConfig(it)
                    val gson = Gson()
                    val jsonStr = gson.toJson(it)
                    val sputils = SharedPreferencesUtils(context)
                    sputils.saveString("config_key", jsonStr)
                    // Each label falls back to a string resource when the config leaves it empty:
                    // name_as for the my-feed tip, hot_palte_as for the hot title and new_plate_as
                    // for the newest title.
                    if (!TextUtils.isEmpty(it.name_as)) {
                        headerView.findViewById<TextView>(R.id.tv_my_disclose_tip).text = it.name_as
                    } else {
                        headerView.findViewById<TextView>(R.id.tv_my_disclose_tip).text = resources.getString(R.string.disclose_pro_my_feed)
                    }
                    context?.let { ctx-> Glide.with(ctx).load(it.icon).apply(RequestOptions()
                        .error(R.drawable.ic_info)
                        .placeholder(R.drawable.ic_info)
                        .fallback(R.drawable.ic_info)).into(headerView.findViewById<ImageView>(R.id.iv_my_disclose_tip)) }

                    if (!TextUtils.isEmpty(it.hot_palte_as)) {
                        headerView.findViewById<NoSpaceTextView>(R.id.tv_hot).text = it.hot_palte_as
                    } else {
                        headerView.findViewById<NoSpaceTextView>(R.id.tv_hot).text = resources.getString(R.string.disclose_pro_hot)
                    }
                    if (!TextUtils.isEmpty(it.new_plate_as)) {
                        headerView.findViewById<NoSpaceTextView>(R.id.most_new).text = it.new_plate_as
                    } else {
                        headerView.findViewById<NoSpaceTextView>(R.id.most_new).text = resources.getString(R.string.disclose_pro_news)
                    }

                    context?.let { ctx->
                        Glide.with(ctx).load(it.dynamic_icon)
                            .apply(RequestOptions()
                                .error(R.drawable.ic_notification)
                                .placeholder(R.drawable.ic_notification)
                                .fallback(R.drawable.ic_notification))
                            .into(requireView().findViewById<ImageView>(R.id.ivHomeNotification)) }

                    // Only is_share() equal to 1 shows the share button, whose click shares this
                    // config's title, share_url, intro and logo. Any other value hides the button,
                    // so switching to a column without sharing removes it.
                    if (it.is_share() == 1) {
                        headerView.findViewById<ImageView>(R.id.image_share).visibility = View.VISIBLE
                        headerView.findViewById<ImageView>(R.id.image_share).setOnClickListener {v->
                            ShareUtils.share(
                                activity,
                                it.title,
                                it.share_url,
                                it.intro,
                                it.logo
                            )
                        }
                    } else {
                        headerView.findViewById<ImageView>(R.id.image_share).visibility = View.GONE
                    }
                }
            },
            {
                // On failure setConfig never runs, so the floating publish button is shown here
                // instead.
                it.printStackTrace()
                requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility = View.VISIBLE
            }
        )
    }

    /**
     * Requires login, then passes disclose_type "create" and the current specID, which may be
     * null.
     */
    private fun createDisClose() {
        checkLogin(activity) {
            val intent = Intent(context, DiscloseJavaActivity::class.java)
            intent.putExtra("disclose_type", "create")
            intent.putExtra("specID", specID)
            startActivity(intent)
        }
    }

    /**
     * Runs on every resume, so the my-feed preview is requested again each time the user comes
     * back to this screen.
     */
    override fun onResume() {
        super.onResume()
        getMyDiscloses()
    }

    /**
     * Inflates the header without a parent and tints its icons with the theme color; this is the
     * only place headerView is set.
     */
    override fun getTopScrollView(): View {
        headerView = layoutInflater.inflate(R.layout.header_disclose_home, null)
        headerView.findViewById<TextView>(R.id.tv_my_disclose_tip).setTextColor(AppUtil.getThemeColor())
        var iconDrawable = headerView.findViewById<ImageView>(R.id.iv_hot).drawable
        CommUtils.changeDrawableColor(iconDrawable, Config.getInstance().themeColor)
        iconDrawable = headerView.findViewById<ImageView>(R.id.iv_new).drawable
        CommUtils.changeDrawableColor(iconDrawable, Config.getInstance().themeColor)


        ToolUtil.setImageThemeColor(headerView.findViewById<ImageView>(R.id.iv_my_disclose_tip))
        ToolUtil.setImageThemeColor(headerView.findViewById<ImageView>(R.id.image_share))

        return headerView
    }

    /**
     * Main-list rows use the same binder as the hot list and receive this fragment.
     */
    override fun onViewBind(helper: BaseViewHolder, item: Disclose) {
        ViewBinder.bindDiscloseView(helper, item, this)
    }

    /**
     * Loads the column list, restores the previously selected column by id, then loads config,
     * column info, tabs, newest and hot for that column.
     */
    private fun getDiscloseColumn() {
        val list = ArrayList<String>()
        request(
            CommApi.getSpecialColumns(),
            childFragmentManager,
            {
                if (it.isNotEmpty()) {
                    specialColumns.clear()
                    specialColumns.addAll(it!!)
                    // Tab titles come from short_title in the same order as specialColumns, so a
                    // tab index is also a column index.
                    it.forEach { entity ->
                        list.add(entity.short_title)
                    }
                    // For example, with ids [5, 8, 9] and currentSpecialColumnId 8, the index
                    // becomes 1; if 8 is gone after a reload, it falls back to 0. On the first
                    // load the id is -1, so the index keeps its initial 0.
                    if (currentSpecialColumnId != -1) {
                        var findSpecialColumn = true
                        loop@ for (i in 0 until specialColumns.size) {
                            if (specialColumns[i].id == currentSpecialColumnId) {
                                currentSpecialColumnIndex = i
                                findSpecialColumn = false
                                break@loop
                            }
                        }
                        if (findSpecialColumn) {
                            currentSpecialColumnIndex = 0
                        }
                    }

                    // Order matters here: the tabs must exist before onPageSelected marks the
                    // current one, and specID must be set before specialConfig reads it. Setting
                    // specID also moves later refreshes onto the fixed-column path.
                    if (specialColumns.size > 0) {
                        showSpecialColumnInfo(specialColumns[currentSpecialColumnIndex])
                        initSpecialColumnTab(list)
                        currentSpecialColumnId = specialColumns[currentSpecialColumnIndex].id
                        getNewestDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                        getHotDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                        requireView().findViewById<MagicIndicator>(R.id.magic_disclose).onPageSelected(currentSpecialColumnIndex)
                        specID = specialColumns[currentSpecialColumnIndex].id.toString()
                        specialConfig()
                    }
                    // A single column needs no tabs, so the indicator is hidden; with more than
                    // one, the indicator and the column row are shown.
                    if (specialColumns.size == 1) {
                        requireView().findViewById<MagicIndicator>(R.id.magic_disclose).visibility = View.GONE
                    } else {
                        requireView().findViewById<MagicIndicator>(R.id.magic_disclose).visibility = View.VISIBLE
                        headerView.findViewById<LinearLayout>(R.id.llSpec).visibility = View.VISIBLE
                    }
                } else {
                    // An empty column list leaves the previous columns, tabs and feed in place and
                    // only shows a toast.
                    ToastUtil.showToast(resources.getString(R.string.disclose_pro_not_have_cls))
                }
            },
            { ToastUtil.showToast(it.message) }
        )
    }

    /**
     * Fills the column row with logo, title and intro; the intro is placed into a string resource
     * template with String.format.
     */
    private fun showSpecialColumnInfo(specialColumn: SpecialColumn) {
        context?.let {
            headerView.findViewById<CircleImageView>(R.id.ivSpecialColumnLogo)
                .loadImage(it, specialColumn.logo, imageDefault = HostDrawable.getImageDefault(), isCircle = true, round = 45)
        }
        headerView.findViewById<TextView>(R.id.tvSpecialColumnName).text = specialColumn.title
        headerView.findViewById<TextView>(R.id.tvSpecialColumnIntro).text = String.format(resources.getString(R.string.disclose_pro_content_intro), specialColumn.intro)
    }

    /**
     * Builds one tab per title with no indicator, since getIndicator returns null; the selected
     * title takes the theme color and the others use color_333033.
     */
    private fun initSpecialColumnTab(titleDataList: ArrayList<String>) {
        CommonNavigator(activity).let { navigator ->
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = titleDataList.size
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ScaleTransitionPagerTitleView(context).apply {
                        normalColor = resources.getColor(R.color.color_333033)
                        selectedColor = Config.getInstance().themeColor
                        textSize = 18f
                        text = titleDataList[index]
                        // A click updates index, id and specID together, then loads config and
                        // column info and calls autoRefresh. onRefresh then sees a non-empty
                        // specID and reloads newest, my and hot for the clicked column.
                        setOnClickListener {
                            currentSpecialColumnIndex = index
                            currentSpecialColumnId = specialColumns[index].id
                            specID = specialColumns[index].id.toString()
                            specialConfig()
                            showSpecialColumnInfo(specialColumns[index])
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()

                            // The navigator is told of the new selection and redrawn so the
                            // clicked title takes the selected color.
                            navigator.onPageSelected(index)
                            navigator.notifyDataSetChanged()
                        }
                    }
                }
            }
            requireView().findViewById<MagicIndicator>(R.id.magic_disclose).navigator = navigator

        }

    }


    /**
     * Shows burst_content of the first item on the user's first page for specID as a preview. The
     * text is empty when the user is logged out or the page has no items.
     */
    private fun getMyDiscloses() {
        headerView.findViewById<LinearLayout>(R.id.ll_my_discloses).visibility = View.VISIBLE
        if (!UserManager.isLogined()) {
            headerView.findViewById<TextView>(R.id.tv_my_disclose).text = ""
            return
        }
        request(
            CommApi.getMyDiscloses(CommConstants.PAGE_START, specID),
            {
                if (it.isNotEmpty()) {
                    headerView.findViewById<TextView>(R.id.tv_my_disclose).text =
                        it!![0].burst_content
                } else {
                    headerView.findViewById<TextView>(R.id.tv_my_disclose).text = ""
                }
            }
        )
    }

    /**
     * Only the first hot item is kept, so a response of five items shows one; an empty response
     * clears the hot list.
     */
    private fun getHotDiscloses(special_column_id: String) {
        request(
            CommApi.getHotDiscloses(special_column_id),
            {
                if (it.isNotEmpty()) {
                    hotAdapter.replaceData(it!!.take(1))
                } else {
                    hotAdapter.replaceData(ArrayList())
                }
            },
            { ToastUtil.showToast(it.message) })
    }

    /**
     * Requests page mPageIndex for the given column. Both finish calls run on success and on
     * failure, so the refresh and load-more indicators stop either way.
     */
    private fun getNewestDiscloses(special_column_id: String) {
        request(
            CommApi.getNewestDiscloses(mPageIndex, special_column_id),
            {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()

                if (it.isNotEmpty()) {
                    putData(it!!)
                    // a page shorter than PAGE_SIZE means the end of the list
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(it.size < CommConstants.PAGE_SIZE)
                } else {
                    // An empty first page clears the list; any empty response turns off load-more.
                    if (mPageIndex == CommConstants.PAGE_START) {
                        clearData()
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(true)
                }
            },
            {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                // Undoes the increment from onLoadMore; a failed first page stays at PAGE_START.
                if (mPageIndex > CommConstants.PAGE_START) {
                    mPageIndex--
                }
            }
        )
    }

    /**
     * Places the publish entry according to button_position. "leftTop" puts it in the header and
     * hides both floating buttons. Any other value hides the header entry and shows image_create
     * when send_button_logo is set, or relate_PublishDisclose when it is not.
     */
    private fun setConfig(specialColumn: SpecialColumn) {
        if ("leftTop" == specialColumn.button_position) {
            if (!TextUtils.isEmpty(specialColumn.send_button_logo)) {
                val options: RequestOptions =
                    RequestOptions.placeholderOf(R.drawable.zg_camera).error(R.drawable.zg_camera)
                activity?.let { Glide.with(it).applyDefaultRequestOptions(options).load(specialColumn.send_button_logo)
                    .into(headerView.findViewById<ImageView>(R.id.ivPublishDisclose_head)) }
                // Clearing the background here is why the no-logo branch below must handle a null
                // background when a later column has no logo.
                headerView.findViewById<ImageView>(R.id.ivPublishDisclose_head).background = null
                headerView.findViewById<ImageView>(R.id.imageCamera_head).visibility = View.GONE

            } else {
                headerView.findViewById<ImageView>(R.id.ivPublishDisclose_head).setImageBitmap(null)
                headerView.findViewById<ImageView>(R.id.imageCamera_head).visibility = View.VISIBLE

                // A background left from the layout is re-tinted; one cleared by an earlier logo
                // column is replaced with a newly tinted bg_grey_circle.
                if (headerView.findViewById<ImageView>(R.id.ivPublishDisclose_head).background != null) {
                    val background =
                        headerView.findViewById<ImageView>(R.id.ivPublishDisclose_head).background as GradientDrawable
                    background.setColor(Config.getInstance().themeColor)
                    headerView.findViewById<ImageView>(R.id.ivPublishDisclose_head).background = background
                } else {
                    val gd = resources.getDrawable(R.drawable.bg_grey_circle) as GradientDrawable
                    gd.setColor(Config.getInstance().themeColor)
                    headerView.findViewById<ImageView>(R.id.ivPublishDisclose_head).background = gd
                }
            }
            if (!TextUtils.isEmpty(specialColumn.button_desc)) {
                headerView.findViewById<TextView>(R.id.tv_publishDisclose_head).text = specialColumn.button_desc
            } else {
                headerView.findViewById<TextView>(R.id.tv_publishDisclose_head).text = resources.getString(R.string.disclose_pro_need_info)
            }

            // Both the frame and its label start the create flow.
            headerView.findViewById<FrameLayout>(R.id.relate_PublishDisclose_head).setOnClickListener {
                createDisClose()
            }
            headerView.findViewById<TextView>(R.id.tv_publishDisclose_head).setOnClickListener {
                createDisClose()
            }

            headerView.findViewById<TextView>(R.id.tv_publishDisclose_head).setTextColor(Config.getInstance().themeColor)
            headerView.findViewById<TextView>(R.id.tv_publishDisclose_head).visibility = View.VISIBLE
            headerView.findViewById<FrameLayout>(R.id.relate_PublishDisclose_head).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.image_create).visibility = View.GONE

        } else {
            if (!TextUtils.isEmpty(specialColumn.send_button_logo)) {
                val options: RequestOptions =
                    RequestOptions.placeholderOf(R.drawable.zg_camera).error(R.drawable.zg_camera)
                activity?.let {  Glide.with(it).load(specialColumn.send_button_logo).apply(
                    options).into(requireView().findViewById<ImageView>(R.id.image_create)) }
                requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.image_create).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.image_create).visibility = View.GONE
            }
            headerView.findViewById<FrameLayout>(R.id.relate_PublishDisclose_head).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.tv_publishDisclose_head).visibility = View.GONE
        }
    }

    /**
     * EventBus calls these handlers on the main thread. Each handler matches by news_id, changes
     * only the first match in each list, and notifies mAdapter and hotAdapter separately, since
     * the same item can appear in both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likedEvent(event: LikedEvent) {
        mData.firstOrNull { d -> d.news_id == event.disclose.news_id }?.let { disclose ->
            ViewBinder.letDiscloseLiked(disclose)
            // mAdapter positions are one past the mData index, while hotAdapter positions equal
            // its data index; an item at mData index 2 refreshes position 3.
            mAdapter.notifyItemChanged(mData.indexOf(disclose) + 1)
        }
        hotAdapter.data.firstOrNull { d -> d.news_id == event.disclose.news_id }?.let { disclose ->
            ViewBinder.letDiscloseLiked(disclose)
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(disclose))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dislikedEvent(event: DislikedEvent) {
        mData.firstOrNull { d -> d.news_id == event.disclose.news_id }?.let { disclose ->
            ViewBinder.letDiscloseDisliked(disclose)
            mAdapter.notifyItemChanged(mData.indexOf(disclose) + 1)
        }
        hotAdapter.data.firstOrNull { d -> d.news_id == event.disclose.news_id }?.let { disclose ->
            ViewBinder.letDiscloseDisliked(disclose)
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(disclose))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteSuccessEvent(event: DeleteDiscloseSuccessEvent) {
        mData.firstOrNull { it.news_id == event.disclose.news_id }?.let {d ->
            mAdapter.let { adapter ->
                val index = mData.indexOf(d)
                mData.remove(d)
                adapter.notifyItemRemoved(index + 1)
            }
        }
        // The hot list is changed through adapter.data directly, with no position offset.
        hotAdapter.data.firstOrNull { it.news_id == event.disclose.news_id }?.let {
            hotAdapter.let { adapter ->
                val index = adapter.data.indexOf(it)
                adapter.data.remove(it)
                adapter.notifyItemRemoved(index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectStatusChangedEvent(event: CollectStatusChangedEvent) {
        mData.firstOrNull { it.news_id == event.disclose.news_id }?.let { d ->
            mAdapter.let { adapter ->
                d.collectionStatus = event.disclose.collectionStatus
                adapter.notifyItemChanged(mData.indexOf(d) + 1)
            }
        }
        hotAdapter.data.firstOrNull { it.news_id == event.disclose.news_id }?.let { d ->
            hotAdapter.let { adapter ->
                d.collectionStatus = event.disclose.collectionStatus
                adapter.notifyItemChanged(adapter.data.indexOf(d))
            }
        }
    }
}
