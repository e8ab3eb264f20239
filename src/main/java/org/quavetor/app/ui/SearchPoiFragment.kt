/*
 * Lets the user pick an address by searching points of interest with the AMap PoiSearch API and
 * returns the choice to the calling activity. Every edit in the header search box calls doSearch,
 * which throttles requests to one per 300 ms and limits them to the known city code when a
 * location exists. Results are turned into Poi objects by convertPoi and shown in the list.
 * Tapping a row finishes the activity with RESULT_OK and the Poi under the "poi" extra; the
 * header's location row returns a Poi with only its address set, and the no-show option returns no
 * extra. location is filled from the cached last fix or from a one-time request, and it stays null
 * if that request fails.
 */
package org.quavetor.app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import org.quavetor.app.R
import org.quavetor.app.model.Poi
import org.quavetor.app.util.SyncLocationManager
import org.quavetor.app.util.ToolUtil
import org.quavetor.lib.ui.BaseListFragment
import org.quavetor.lib.utils.extends_.loge

class SearchPoiFragment: BaseListFragment<Poi>() {
    /**
     * Set each time getTopView inflates the header; the click handlers below read from it.
     */
    private lateinit var topView: View

    /**
     * While null, searches send an empty city code and the location row returns an intent without
     * a "poi" extra.
     */
    private var location: AMapLocation? = null
    /**
     * 上次搜索的时间
     */
    private var lastSearchTime = 0L

    /**
     * This runs after a delay, so it checks that the view still exists before doSearch
     * dereferences it.
     */
    private val pendingSearch = Runnable { if (view != null) doSearch() }

    override fun getItemParams(): ItemParams = ItemParams(R.layout.item_search_poi)

    override fun initViews() {
        super.initViews()
        setTitle(resources.getString(R.string.disclose_pro_get_address))
        setEmpty(true)

        ToolUtil.setTitleColor(view!!.findViewById<TextView>(R.id.toolbarTitle))
        ToolUtil.changeDrawableColor(view!!.findViewById<Toolbar>(R.id.toolbar).navigationIcon)
        ToolUtil.reSetToolBarBg(view!!.findViewById<Toolbar>(R.id.toolbar))

        pagerManger.showContent()

        // A cached fix is used straight away; only without one is a single location request made,
        // and onFail leaves the location row as the layout defines it.
        location = SyncLocationManager.getInstance().lastLocation
        if (location == null) {
            SyncLocationManager.getInstance().requestOnceLocation(object : SyncLocationManager.OnceLocationListener() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(location: AMapLocation) {
                    this@SearchPoiFragment.location = location
                    // Fills in the row only when the one-time request succeeds, which can happen
                    // after initViews has returned.
                    view!!.findViewById<TextView>(R.id.tv_location).visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.v_location).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_location).text = String.format(resources.getString(R.string.disclose_pro_current_address), location.poiName)
                }

                override fun onFail(errorCode: Int) {
                }
            })
        } else {
            view!!.findViewById<TextView>(R.id.tv_location).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.v_location).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_location).text = String.format(resources.getString(R.string.disclose_pro_current_address), location!!.poiName)
        }
    }

    override fun getTopView(): View? {
        topView = layoutInflater.inflate(R.layout.header_search_poi, null)
        topView.findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit triggers doSearch, including deleting the last character, which
                // empties the list instead of searching.
                doSearch()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        topView.findViewById<TextView>(R.id.tv_no_show).setOnClickListener { v ->
            AutoTrackerAgent.onViewClick(v)

            val intent = Intent()
            // The empty intent lets the caller tell "no address" apart from a pick, since "poi" is
            // absent.
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
        topView.findViewById<TextView>(R.id.tv_location).setOnClickListener { v ->
            AutoTrackerAgent.onViewClick(v)

            val intent = Intent()
            // With no location yet, this returns the same result as the no-show option.
            location?.let {
                val poi = Poi()
                poi.address = it.poiName
                intent.putExtra("poi", poi)
            }
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }

        return topView
    }

    @SuppressLint("SetTextI18n")
    override fun onViewBind(helper: BaseViewHolder, item: Poi) {
        val itemView = helper.itemView

        itemView.findViewById<TextView>(R.id.tv_address).text = item.address
        itemView.findViewById<TextView>(R.id.tv_address_extra).text = item.addressExtra

        // The listener is set on each bind, so it always captures the item now shown in that
        // recycled row.
        itemView.setOnClickListener { v ->
            AutoTrackerAgent.onViewClick(v)

            val intent = Intent()
            intent.putExtra("poi", item)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    private fun doSearch() {
        // The spinner is shown before the key is checked, and the empty-key branch hides it again.
        view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        val key = view!!.findViewById<EditText>(R.id.et_search).text.toString().trim()
        if (!TextUtils.isEmpty(key)) {
            // 300ms 内不重复搜索
            val time = System.currentTimeMillis()
            // Edits within 300 ms of the last sent query are delayed until the window ends. For
            // example, with "ab" at t=0 and "abc" at t=200, "abc" is searched at about t=300. The
            // time is stamped after the query is sent.
            if (time - lastSearchTime < 300) {
                // Dropping any earlier pending run keeps at most one delayed search queued; since
                // doSearch re-reads the box when it runs, the latest text is searched.
                view!!.removeCallbacks(pendingSearch)
                view!!.postDelayed(pendingSearch, 300 - (time - lastSearchTime))
                return
            }

            val location = this.location
            // An empty city code is sent whenever no location is known.
            val cityCode: String = if (location != null) location!!.cityCode else ""
            loge("key: $key, cityCode：$cityCode")
            // The middle argument, the category, is left empty, so the search matches on the
            // keyword alone.
            val query = PoiSearch.Query(key, "", cityCode)
            val poiSearch = PoiSearch(activity as Context?, query)
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(poiItem: PoiItem, resultCode: Int) {
                }

                // A failed search (e.g. its server out of reach) answers no result and the error's code.
                override fun onPoiSearched(poiResult: PoiResult?, resultCode: Int) {
                    // The answer arrives asynchronously, so it is discarded if the fragment's view
                    // is gone by then.
                    if (view == null) return
                    view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.INVISIBLE
                    loge("poi search: $resultCode")
                    // orEmpty turns a missing result into an empty list, so resetData always
                    // replaces the old rows and never keeps stale ones.
                    resetData(convertPoi(poiResult?.pois.orEmpty()))
                    setEmpty(poiResult?.pois.isNullOrEmpty())
                }
            })
            poiSearch.searchPOIAsyn()
            lastSearchTime = System.currentTimeMillis()
        } else {
            view!!.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.INVISIBLE
            clearData()
        }
    }

    /**
     * Copies each item in order: adName becomes district, title becomes address and snippet
     * becomes addressExtra, with the coordinates taken from latLonPoint.
     */
    private fun convertPoi(items: List<PoiItem>): List<Poi> {
        val pois = mutableListOf<Poi>()
        items.forEach {
            val poi = Poi()
            poi.province = it.provinceName
            poi.city = it.cityName
            poi.district = it.adName
            poi.latitude = it.latLonPoint.latitude
            poi.longitude = it.latLonPoint.longitude
            poi.address = it.title
            poi.addressExtra = it.snippet

            pois.add(poi)
        }

        return pois
    }

    private fun setEmpty(empty: Boolean) {
    }
}
