/*
 * Shows a feed of disclose posts for one special column. The column is either fixed by a specID in
 * the "json_parameter" argument or picked from a tab strip of columns loaded from the server.
 * initViews wires the header, the refresh layout and the publish buttons. In tab mode it calls
 * getDiscloseColumn, which stores the columns, restores the selected index, builds the tabs, sets
 * specID and then loads the config, the newest posts and the hot posts; with a fixed specID those
 * loaders run directly. specID, specialColumns and the current index and id are shared state that
 * refresh, load-more, tab clicks and the header buttons read to decide which column to query.
 * EventBus handlers keep like, dislike, delete and collection changes in step across the main list
 * and the one-item hot list.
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
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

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
import org.quavetor.lib.utils.extends_.loadImage

/**
 * A BaseListFragment of Disclose items. Main-list rows use item_disclose bound through ViewBinder.
 * A header view above them holds the column info, the user's latest post and a hot list.
 */
class DiscloseNoTopFragment : BaseListFragment<Disclose>() {

    /**
     * Assigned only in getTopScrollView. initViews, getDiscloseColumn, showSpecialColumnInfo and
     * getMyDiscloses all read it, so any of them running before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerView: View
    /**
     * Adapter of the header's rv_hot list. getHotDiscloses fills it with at most one item, and
     * every event handler below searches its data by news_id.
     */
    private lateinit var hotAdapter: BaseQuickAdapter<Disclose, BaseViewHolder>

    /**
     * Columns from the last non-empty getDiscloseColumn result, in server order. Tab i always maps
     * to specialColumns[i].
     */
    var specialColumns = arrayListOf<SpecialColumn>()
    /**
     * The column sent with every request. A value from the arguments hides the tab strip. When it
     * starts null, getDiscloseColumn and tab clicks set it to the selected column id as a string.
     * After that the isNullOrEmpty checks below take the specID branch, so later refreshes no
     * longer reload the column list.
     */
    var specID: String? = null
    /**
     * -1 until a column has been selected. After that, getDiscloseColumn uses this id to find the
     * same column again in a reloaded list, even when the list order has changed.
     */
    var currentSpecialColumnId = -1 //当前选择的专栏Id
    /**
     * Index into specialColumns of the selected tab. It falls back to 0 when the remembered id is
     * missing from a reloaded list.
     */
    var currentSpecialColumnIndex = 0

    override fun getItemParams(): ItemParams {
        return ItemParams(R.layout.item_disclose)
    }

    override fun getLayoutId(): Int {
        return R.layout.disclose_notop_layout_home_list
    }

    /**
     * Both initialisations run before super.onCreate, so they come ahead of anything the base
     * class does during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        HostDrawable.initModel(activity)
        activity?.application?.let { DiscloseApplication.init(it) }
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        val color: Int = Config.getInstance().themeColor
        // The cast assumes the button background is a GradientDrawable and throws
        // ClassCastException otherwise. The fill colour is set to the theme colour and then set
        // back as the background.
        val drawable = requireView().findViewById<ImageView>(R.id.ivPublishDisclose).background as GradientDrawable
        drawable.setColor(color)
        requireView().findViewById<ImageView>(R.id.ivPublishDisclose).setBackground(drawable)

        ToolUtil.reSetToolBarBg(requireView().findViewById(R.id.toolbar))
        pagerManger.showContent()
        // The argument is a JSON object string such as {"specID":"12"}. specID is read and
        // specialConfig requested only when the key exists. A missing or empty argument leaves
        // specID null, which puts the fragment in tab mode.
        arguments?.let {
            val jsonParam = it.getString("json_parameter")
            if (!jsonParam.isNullOrEmpty()) {
                val jsonObj = Gson().fromJson(jsonParam, JsonObject::class.java)
                if (jsonObj.has("specID")) {
                    specID = jsonObj["specID"].asString
                    specialConfig()
                }
            }
        }

        // Both bottom publish controls go through createDisClose, which requires a login and a
        // non-empty specID.
        requireView().findViewById<ImageView>(R.id.ivPublishDisclose).setOnClickListener { v ->
            AutoTrackerAgent.onViewClick(v)
            createDisClose()
        }

        requireView().findViewById<ImageView>(R.id.image_create).setOnClickListener { v ->
            AutoTrackerAgent.onViewClick(v)
            createDisClose()
        }

        SyncLocationManager.getInstance().requestOnceLocation(null)

        headerView.findViewById<TextView>(R.id.tv_my_disclose).setOnClickListener { v ->
            AutoTrackerAgent.onViewClick(v)
            activity.checkLogin {
            }
        }
        // Opens DiscloseListFragment with TYPE_HOT. It uses the fixed specID if set, else the id
        // of the selected tab. Nothing opens while specID is empty and no columns have loaded yet.
        headerView.findViewById<NoSpaceTextView>(R.id.tv_hot).setOnClickListener { v ->
            AutoTrackerAgent.onViewClick(v)
            if (specID.isNullOrEmpty()) {
                if (!specialColumns.isEmpty()) {
                    SingleFmActivity.start(activity!!,
                        DiscloseListFragment::class.java,
                        DiscloseListFragment.getBundle(
                            DiscloseListFragment.TYPE_HOT,
                            specialColumns[currentSpecialColumnIndex].id.toString())
                    )
                }
            } else {
                SingleFmActivity.start(
                    activity!!,
                    DiscloseListFragment::class.java,
                    DiscloseListFragment.getBundle(DiscloseListFragment.TYPE_HOT, specID!!))
            }
        }

        // Opens the same hot list as the tv_hot click, with the same choice of column id.
        headerView.findViewById<ImageView>(R.id.image_next).setOnClickListener { v ->
            AutoTrackerAgent.onViewClick(v)
            if (specID.isNullOrEmpty()) {
                if (!specialColumns.isEmpty()) {
                    SingleFmActivity.start(
                        activity!!,
                        DiscloseListFragment::class.java,
                        DiscloseListFragment.getBundle(
                            DiscloseListFragment.TYPE_HOT,
                            specialColumns[currentSpecialColumnIndex].id.toString())
                    )
                }
            } else {
                SingleFmActivity.start(
                    activity!!,
                    DiscloseListFragment::class.java,
                    DiscloseListFragment.getBundle(DiscloseListFragment.TYPE_HOT, specID!!
                ))
            }
        }

        // Nested scrolling is turned off for the hot RecyclerView, which sits inside the header of
        // the outer list.
        headerView.findViewById<RecyclerView>(R.id.rv_hot).isNestedScrollingEnabled = false
        headerView.findViewById<RecyclerView>(R.id.rv_hot).layoutManager = LinearLayoutManager(activity)
        // Hot rows use the same layout and binder as main-list rows, so the two lists look alike.
        hotAdapter = object : BaseQuickAdapter<Disclose, BaseViewHolder>(R.layout.item_disclose) {
            override fun convert(helper: BaseViewHolder, item: Disclose) {
                ViewBinder.bindDiscloseView(helper, item, this@DiscloseNoTopFragment)
            }
        }
        headerView.findViewById<RecyclerView>(R.id.rv_hot).adapter = hotAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
            it.setEnableLoadMore(true)
            it.setEnableRefresh(true)
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page number is advanced before the request is sent. getNewestDiscloses
                    // steps it back on error. For example, a failed load at PAGE_START + 1 returns
                    // mPageIndex to PAGE_START.
                    mPageIndex++
                    if (specID.isNullOrEmpty()) {
                        if (!specialColumns.isEmpty()) {
                            getNewestDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                        }
                    } else {
                        getNewestDiscloses(specID!!)
                    }
                }

                // Refresh always restarts at the first page. In tab mode it reloads the column
                // list, which then loads the newest and hot posts itself. With specID set it
                // reloads the newest posts, the user's latest post and the hot posts directly.
                override fun onRefresh(refreshLayout: RefreshLayout) {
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
        }
        // The tab strip and the column info block show only in tab mode.
        if (specID.isNullOrEmpty()) {
            requireView().findViewById<MagicIndicator>(R.id.magic_disclose).visibility = View.VISIBLE
            headerView.findViewById<LinearLayout>(R.id.llSpec).visibility= View.VISIBLE

            // The initial loads run inside the AppCache.getConfig callback, so they start only
            // once that callback fires.
            AppCache.getConfig {
                getDiscloseColumn()
            }
        } else {
            requireView().findViewById<MagicIndicator>(R.id.magic_disclose).visibility = View.GONE
            headerView.findViewById<LinearLayout>(R.id.llSpec).visibility= View.GONE

            AppCache.getConfig {
                getNewestDiscloses(specID!!)
                getMyDiscloses()
                getHotDiscloses(specID!!)
            }

        }
    }
    /**
     * Loads the settings of the column in specID and applies them. setConfig picks which publish
     * button shows. The header labels use the server's names and fall back to string resources
     * when a name is empty. On error, only the plain bottom publish layout is made visible.
     */
    internal fun specialConfig() {
        val specialConfig = CommApi.getSpecialConfig(if (specID == null) "" else specID!!)
        request(specialConfig, childFragmentManager, success = {
            it?.let {
                setConfig(it)
                // Stored as JSON under "config_key"; each call overwrites the config of the
                // previously shown column.
                val objString: String = Gson().toJson(it)
                SharedPreferencesUtils(context).saveString("config_key",objString)
                if(!TextUtils.isEmpty(it.name_as)){
                    requireView().findViewById<TextView>(R.id.tv_my_disclose_tip).text = it.name_as
                }else{
                    requireView().findViewById<TextView>(R.id.tv_my_disclose_tip).text = resources.getString(R.string.disclose_pro_my_feed)
                }
                // ic_info serves as placeholder, error and fallback image, so a null or failing
                // icon URL still shows it.
                Glide.with(requireActivity())
                        .load(it.icon)
                        .apply(RequestOptions()
                                .error(R.drawable.ic_info)
                                .placeholder(R.drawable.ic_info)
                                .fallback(R.drawable.ic_info))
                        .into(requireView().findViewById<ImageView>(R.id.iv_my_disclose_tip))
                if(!TextUtils.isEmpty(it.hot_palte_as)){
                    requireView().findViewById<NoSpaceTextView>(R.id.tv_hot).text = it.hot_palte_as
                }else{
                    requireView().findViewById<NoSpaceTextView>(R.id.tv_hot).text = resources.getString(R.string.disclose_pro_hot)
                }
                if(!TextUtils.isEmpty(it.new_plate_as)){
                    requireView().findViewById<NoSpaceTextView>(R.id.most_new).text = it.new_plate_as
                }else{
                    requireView().findViewById<NoSpaceTextView>(R.id.most_new).text = resources.getString(R.string.disclose_pro_news)
                }
                // The share button shows only when is_share equals 1; any other value hides it.
                // The click shares the title, URL, intro and logo of this config, captured when
                // the listener was set.
                if (it.is_share == 1) {
                    requireView().findViewById<ImageView>(R.id.image_share).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.image_share).setOnClickListener { v ->
                        AutoTrackerAgent.onViewClick(v)
                        ShareUtils.share(activity, it.title, it.share_url, it.intro, it.logo)
                    }
                } else {
                    requireView().findViewById<ImageView>(R.id.image_share).visibility = View.GONE
                }
            }
        }, error = {
            it.printStackTrace()
            requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility = View.VISIBLE
        })
    }
    /**
     * The block runs only through checkLogin. With specID null or empty nothing starts, so in tab
     * mode publishing works only after a column has loaded. Otherwise it starts
     * DiscloseJavaActivity with "disclose_type" = "create" and the specID.
     */
    private fun createDisClose() {
        activity.checkLogin {
            if (!specID.isNullOrEmpty()) {
                val intent: Intent = Intent(requireActivity(), DiscloseJavaActivity::class.java)
                intent.putExtra("disclose_type", "create")
                intent.putExtra("specID", specID)
                startActivity(intent)
            }
        }
    }

    /**
     * Reloads the user's latest post each time the fragment resumes, using the current specID.
     */
    override fun onResume() {
        super.onResume()
        getMyDiscloses()
    }

    /**
     * Inflated without a parent. The hot, new, tip and share icons are tinted with the theme
     * colour. The view is then kept in headerView, which the rest of the fragment reads.
     */
    override fun getTopScrollView(): View {
        val header = layoutInflater.inflate(R.layout.header_disclose_home, null)
        header.findViewById<TextView>(R.id.tv_my_disclose_tip).setTextColor(AppUtil.getThemeColor())
        var drawable = header.findViewById<ImageView>(R.id.iv_hot).drawable
        CommUtils.changeDrawableColor(drawable, Config.getInstance().themeColor)
        drawable = header.findViewById<ImageView>(R.id.iv_new).drawable
        CommUtils.changeDrawableColor(drawable, Config.getInstance().themeColor)
        ToolUtil.setImageThemeColor(header.findViewById(R.id.iv_my_disclose_tip))
        ToolUtil.setImageThemeColor(header.findViewById(R.id.image_share))
        headerView = header
        return headerView
    }

    /**
     * Main-list rows use the same binder as the header's hot rows.
     */
    override fun onViewBind(helper: BaseViewHolder, item: Disclose) {
        ViewBinder.bindDiscloseView(helper, item, this)
    }

    /**
     * Short titles are collected here in the same order as specialColumns, so tab i and column i
     * always match.
     */
    private fun getDiscloseColumn() {
        val titleDataList = arrayListOf<String>()
        val discloseColumn = CommApi.getSpecialColumns()
        request(discloseColumn, childFragmentManager,
            {
                // A null or empty result only shows a toast. specialColumns, the tabs and the
                // visibility of the strip then stay as they were.
                if(it.isNullOrEmpty()) {
                    ToastUtil.showToast(resources.getString(R.string.disclose_pro_not_have_cls))
                }else {
                    this.specialColumns.clear()
                    this.specialColumns.addAll(it)
                    it.forEach { specialColumn ->
                        titleDataList.add(specialColumn.short_title)
                    }
                    // Example: remembered id 5 with new ids [3, 5, 8] gives index 1, while new ids
                    // [3, 8] give index 0. On the first load the id is -1, so the index keeps its
                    // current value, which starts at 0.
                    if (currentSpecialColumnId != -1) {
                        val index = specialColumns.indexOfFirst { specialColumn -> specialColumn.id == currentSpecialColumnId }
                        currentSpecialColumnIndex = if (index != -1) {
                            index
                        } else {
                            0
                        }
                    }
                    if (specialColumns.size > 0) {
                        val specialColumn = specialColumns[currentSpecialColumnIndex]
                        showSpecialColumnInfo(specialColumn)

                        initSpecialColumnTab(titleDataList)

                        // The id is stored so the next reload can find the same column again.
                        currentSpecialColumnId = specialColumns[currentSpecialColumnIndex].id
                        getNewestDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                        getHotDiscloses(specialColumns[currentSpecialColumnIndex].id.toString())
                        // Moves the indicator highlight to the restored tab. This is needed
                        // because the navigator was just rebuilt.
                        requireView().findViewById<MagicIndicator>(R.id.magic_disclose).onPageSelected(currentSpecialColumnIndex)
                        specID = specialColumns[currentSpecialColumnIndex].id.toString()
                        specialConfig()
                    }

                    // The list is non-empty here, so size is at least 1. A single column hides the
                    // tab strip and the column block; two or more show them.
                    val size = specialColumns.size
                    if (size == 1) {
                        requireView().findViewById<MagicIndicator>(R.id.magic_disclose).visibility = View.GONE
                        headerView.findViewById<LinearLayout>(R.id.llSpec).visibility= View.GONE
                    } else {
                        requireView().findViewById<MagicIndicator>(R.id.magic_disclose).visibility = View.VISIBLE
                        headerView.findViewById<LinearLayout>(R.id.llSpec).visibility= View.VISIBLE
                    }
                }
            }, error = {
            ToastUtil.showToast(it.message)
        })
    }

    /**
     * The logo loads only while an activity is attached. The name and the formatted intro are set
     * either way.
     */
    internal fun showSpecialColumnInfo(specialColumn: SpecialColumn)  {
        activity?.apply {
            val ivSpecialColumnLogo = headerView.findViewById<CircleImageView>(R.id.ivSpecialColumnLogo)
            ivSpecialColumnLogo.loadImage(this, specialColumn.logo, HostDrawable.getImageDefault(), true, 45)
        }
        headerView.findViewById<TextView>(R.id.tvSpecialColumnName).text = specialColumn.title
        headerView.findViewById<TextView>(R.id.tvSpecialColumnIntro).text = String.format(resources.getString(R.string.disclose_pro_content_intro), specialColumn.intro)
    }

    /**
     * Builds one scaling title per column. The navigator has no indicator line because
     * getIndicator returns null.
     */
    private fun initSpecialColumnTab(titleDataList: ArrayList<String>) {
        val magicIndicator: MagicIndicator = requireView().findViewById(R.id.magic_disclose)
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView: ScaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                titleView.setNormalColor(resources.getColor(R.color.color_333033))
                titleView.setSelectedColor(Config.getInstance().themeColor)
                titleView.textSize = 18f
                titleView.text = titleDataList[index]
                titleView.setOnClickListener { v ->
                    AutoTrackerAgent.onViewClick(v)
                    // A tab click updates the index, the id and specID first, so the config
                    // request and the refresh that follow query the new column.
                    currentSpecialColumnIndex = index
                    currentSpecialColumnId = specialColumns[index].id
                    specID = specialColumns[index].id.toString()
                    specialConfig()
                    val specialColumn = specialColumns[index]
                    showSpecialColumnInfo(specialColumn)
                    // autoRefresh leads to onRefresh. Since specID is now set, that loads the
                    // newest posts, the user's latest post and the hot posts for the clicked
                    // column.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
                    // Marks the clicked tab as selected, then rebuilds the titles so their colours
                    // follow the new selection.
                    commonNavigator.onPageSelected(index)
                    commonNavigator.notifyDataSetChanged()
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })
        magicIndicator.setNavigator(commonNavigator)


    }

    /**
     * The block is always made visible. When logged out, the text is cleared and no request is
     * sent.
     */
    private fun getMyDiscloses() {
        headerView.findViewById<LinearLayout>(R.id.ll_my_discloses).visibility = View.VISIBLE
        if (!UserManager.isLogined()) {
            headerView.findViewById<TextView>(R.id.tv_my_disclose).setText("")
        } else {
            // Requests the first page of the user's own posts in specID and shows only the first
            // item's burst_content; an empty result clears the text.
            val myDiscloses = CommApi.getMyDiscloses(CommConstants.PAGE_START, specID)
            request<ArrayList<Disclose>>(myDiscloses, success = {
                if (!it.isNullOrEmpty()) {
                    headerView.findViewById<TextView>(R.id.tv_my_disclose).text = it[0].burst_content
                } else {
                    headerView.findViewById<TextView>(R.id.tv_my_disclose).setText("")
                }
            })
        }
    }

    /**
     * Replaces the hot list with the first item of the result. A null or empty result empties the
     * hot list.
     */
    private fun getHotDiscloses(special_column_id: String) {
        val hotDiscloses = CommApi.getHotDiscloses(special_column_id)
        request<ArrayList<Disclose>>(hotDiscloses, success = {
            if(!it.isNullOrEmpty()){
                hotAdapter.replaceData(it.take(1))
            }else{
                hotAdapter.replaceData(arrayListOf())
            }
        },
        error = {
            ToastUtil.showToast(it.message)
        })
    }

    /**
     * Fetches page mPageIndex for the given column. finishRefresh and finishLoadMore are both
     * called on success and on error, so whichever animation is running stops.
     */
    private fun getNewestDiscloses(special_column_id: String) {
        val newestDiscloses = CommApi.getNewestDiscloses(mPageIndex, special_column_id)
        request<ArrayList<Disclose>>(newestDiscloses, success = {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            if (!it.isNullOrEmpty()) {
                putData(it)
                // A short page ends paging. For example, with a PAGE_SIZE of 10, a page of 7 items
                // sets no-more-data, while a page of 10 allows another load.
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(it.size < CommConstants.PAGE_SIZE)
            } else {
                // An empty first page clears the list. An empty later page keeps what is already
                // shown, and in both cases paging stops.
                if (mPageIndex == CommConstants.PAGE_START) {
                    clearData()
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(true)
            }
        },
        error = {
            if (mPageIndex > CommConstants.PAGE_START) {
                // Rolls back the increment from onLoadMore so the next load-more retries the same
                // page; the page never drops below PAGE_START.
                mPageIndex--
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        })
    }

    /**
     * "leftTop" shows the header publish button and its label, and hides both bottom controls. Any
     * other value, null included, hides the header button. It then shows image_create with the
     * custom logo when one is set, or relate_PublishDisclose when none is.
     */
    private fun setConfig(specialColumn: SpecialColumn) {
        if("leftTop".equals(specialColumn.button_position)){
            if (!TextUtils.isEmpty(specialColumn.send_button_logo)) {
                val options = RequestOptions.placeholderOf(R.drawable.zg_camera).error(R.drawable.zg_camera)
                activity?.apply {
                    Glide.with(this)
                            .applyDefaultRequestOptions(options)
                            .load(specialColumn.send_button_logo)
                            .into(requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head))
                }
                requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head).background = null
                requireView().findViewById<ImageView>(R.id.imageCamera_head).visibility = View.GONE
            } else {
                // With no custom logo, any image loaded earlier is cleared and the camera icon
                // shown. The circle is tinted with the theme colour.
                requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head).setImageBitmap(null)
                requireView().findViewById<ImageView>(R.id.imageCamera_head).visibility = View.VISIBLE
                val color = Config.getInstance().themeColor
                var xxmdrawable: GradientDrawable? = null
                val ivPublishDisclose = requireView().findViewById<ImageView>(R.id.ivPublishDisclose_head)
                // The logo branch above sets this background to null, so bg_grey_circle is used in
                // that case. Both paths assume a GradientDrawable.
                if (ivPublishDisclose.background != null) {
                    xxmdrawable = ivPublishDisclose.background as GradientDrawable
                } else {
                    xxmdrawable = (resources.getDrawable(R.drawable.bg_grey_circle)) as GradientDrawable
                }
                xxmdrawable.setColor(color)
                ivPublishDisclose.setBackground(xxmdrawable)
            }
            if(!TextUtils.isEmpty(specialColumn.button_desc)){
                requireView().findViewById<TextView>(R.id.tv_publishDisclose_head).text = specialColumn.button_desc
            }else{
                requireView().findViewById<TextView>(R.id.tv_publishDisclose_head).text = resources.getString(R.string.disclose_pro_need_info)
            }
            // The header button and its label both start publishing through createDisClose.
            requireView().findViewById<FrameLayout>(R.id.relate_PublishDisclose_head).setOnClickListener { v ->
                AutoTrackerAgent.onViewClick(v)
                createDisClose()
            }
            requireView().findViewById<TextView>(R.id.tv_publishDisclose_head).setOnClickListener { v ->
                AutoTrackerAgent.onViewClick(v)
                createDisClose()
            }
            requireView().findViewById<TextView>(R.id.tv_publishDisclose_head).setTextColor(Config.getInstance().themeColor)
            requireView().findViewById<TextView>(R.id.tv_publishDisclose_head).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.relate_PublishDisclose_head).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.image_create).visibility = View.GONE
        }else{
            if (!TextUtils.isEmpty(specialColumn.send_button_logo)) {
                val options = RequestOptions.placeholderOf(R.drawable.zg_camera).error(R.drawable.zg_camera)
                activity?.apply {
                    Glide.with(this)
                            .applyDefaultRequestOptions(options)
                            .load(specialColumn.send_button_logo)
                            .into(requireView().findViewById<ImageView>(R.id.image_create))
                }
                requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.image_create).visibility = View.VISIBLE
            }else{
                requireView().findViewById<RelativeLayout>(R.id.relate_PublishDisclose).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.image_create).visibility = View.GONE
            }
            requireView().findViewById<FrameLayout>(R.id.relate_PublishDisclose_head).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_publishDisclose_head).visibility = View.GONE
        }
    }

    /**
     * EventBus delivers this on the main thread, so the views can be updated here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun likedEvent(event: LikedEvent) {
        // Posts are matched by news_id, and only the first match in each list is updated. The +1
        // on mAdapter positions accounts for the header row that precedes the data. The hot
        // adapter has no header, so it uses the plain index.
        val disclose: Disclose? = mData.firstOrNull { it.news_id == event.disclose.news_id }
        disclose?.let {
            ViewBinder.letDiscloseLiked(it)
            mAdapter.notifyItemChanged(mData.indexOf(it) + 1)
        }
        val hotDisclose: Disclose? = hotAdapter.data.firstOrNull { it.news_id == event.disclose.news_id }
        hotDisclose?.let {
            ViewBinder.letDiscloseLiked(it)
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(it))
        }
    }

    /**
     * Uses the same matching and position offsets as likedEvent, but applies the disliked state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dislikedEvent(event: DislikedEvent) {
        val disclose: Disclose? = mData.firstOrNull { it.news_id == event.disclose.news_id }
        disclose?.let {
            ViewBinder.letDiscloseDisliked(it)
            mAdapter.notifyItemChanged(mData.indexOf(it) + 1)
        }
        val hotDisclose: Disclose? = hotAdapter.data.firstOrNull { it.news_id == event.disclose.news_id }
        hotDisclose?.let {
            ViewBinder.letDiscloseDisliked(it)
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(it))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteSuccessEvent(event: DeleteDiscloseSuccessEvent) {
        val disclose: Disclose? = mData.firstOrNull { it.news_id == event.disclose.news_id }
        disclose?.let {
            // The index is taken before removal, so the notification names the position the item
            // occupied. As above, +1 accounts for the header row.
            val indexOf = mData.indexOf(it)
            mData.remove(it)
            mAdapter.notifyItemRemoved(indexOf + 1)
        }
        val hotDisclose: Disclose? = hotAdapter.data.firstOrNull { it.news_id == event.disclose.news_id }
        hotDisclose?.let {
            val indexOf = hotAdapter.data.indexOf(it)
            hotAdapter.data.remove(it)
            hotAdapter.notifyItemRemoved(indexOf)
        }
    }

    /**
     * Copies collectionStatus from the event rather than toggling it, so receiving the same event
     * twice leaves the same state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectStatusChangedEvent(event: CollectStatusChangedEvent) {
        val disclose: Disclose? = mData.firstOrNull { it.news_id == event.disclose.news_id }
        disclose?.let {
            it.collectionStatus = event.disclose.collectionStatus
            mAdapter.notifyItemChanged(mData.indexOf(it) + 1)
        }
        val hotDisclose: Disclose? = hotAdapter.data.firstOrNull { it.news_id == event.disclose.news_id }
        hotDisclose?.let {
            it.collectionStatus = event.disclose.collectionStatus
            hotAdapter.notifyItemChanged(hotAdapter.data.indexOf(it))
        }
    }

}
