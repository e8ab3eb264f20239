/*
 * Shows a live room's goods list, a banner for the one hot item, and an add-to-cart panel that
 * replaces the list while open. getGoods loads up to 100 goods, fills the adapter's Items in
 * place, picks the hot item, and posts itself again after 3 seconds, so the list is polled until
 * onDestroyView clears the handler. A cart tap on the banner or a row stores the tap position and
 * calls getGoodsDetails; setGoodsDetails resets the selection state and opens the panel. The SKU
 * listener and quantity buttons fill selectStock, skuPriceId and buyNum, which addCart sends; on
 * success a dot flies to the cart icon. The public methods re-sort the same Items list by
 * descending sort.
 */
package com.ixnevex.fc.android.elive.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.adapter.GoodsSkuAdapter
import com.ixnevex.fc.android.elive.carAnim.BizierEvaluator2
import com.ixnevex.fc.android.elive.carAnim.Point
import com.ixnevex.fc.android.elive.network.SaasApi
import com.ixnevex.fc.android.elive.network.ShopApi
import com.ixnevex.fc.android.elive.pojo.AddCart
import com.ixnevex.fc.android.elive.pojo.GoodsDetail
import com.ixnevex.fc.android.elive.pojo.GoodsInfo
import com.ixnevex.fc.android.elive.pojo.LiveGoods
import com.ixnevex.fc.android.elive.pojo.Page
import com.ixnevex.fc.android.elive.view.NoNestedRecyclerView
import com.ixnevex.fc.android.elive.view.OutTouchView
import com.ixnevex.fc.android.elive.viewbinder.LiveGoodsBinder
import com.ixnevex.fc.android.elive.web.H5Activity
import com.ixnevex.fc.android.sdk.core.config.Config

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.bravanex.android.devkit.utils.SizeUtils
import me.bravanex.android.rvhelper.adapter.ext.DelegateAdapter
import me.bravanex.android.rvhelper.decoration.SimpleDivider

class LiveGoodsFragment : BaseLiveFragment() {

    /**
     * Read from the "live_id" argument in onActivityCreated; stays 0 when the argument is absent.
     */
    private var mLiveId: Long = 0
    /**
     * Its Items list is cleared, refilled or appended in place by getGoods, setSort, addGoods and
     * deleteGoods, and never replaced.
     */
    private val mAdapter by lazy { DelegateAdapter(MultiTypeAdapter(Items())) }
    /**
     * Set by the hot scan in getGoods or by changeHotGoods, and cleared when deleteGoods removes
     * it; feeds the banner and the buy-now link.
     */
    private var hotGoods: LiveGoods? = null
    /**
     * Detail of the goods in the open cart panel, read by the quantity buttons, the add button and
     * the SKU listener.
     */
    private var mDetail: GoodsDetail? = null
    /**
     * Window coordinates of the tapped cart icon. It is stored before the detail request so
     * addCart can start the fly animation there after success.
     */
    private var addPotisions: IntArray? = null

    /**
     * 属性
     */
    private var skuPriceId: Int = 0

    /**
     * Attached to recycler_gg the first time a goods with SKU specs is shown; later goods only
     * replace its list.
     */
    private val skuAdapter = GoodsSkuAdapter()


    /**
     * 购物车操作
     */
    private var buyNum: Int = 1
    /**
     * -1 means no complete SKU combination is matched; otherwise it holds the matched
     * combination's stock, where 0 blocks adding.
     */
    private var selectStock: Int = -1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.elive_fragment_live_goods, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the transparent area above the panel acts like back.
        requireView().findViewById<OutTouchView>(R.id.top_placeholder).setOnClickListener {
            activity?.onBackPressed()
        }
        initRecyclerView()
        setListener()
    }

    private fun setListener() {
        requireView().findViewById<TextView>(R.id.buy_now).setOnClickListener {
            // Acts only when the hot goods has an external URL: it notifies the host first, then
            // opens the page 300 ms later.
            if (!hotGoods?.getGoodsExternalUrl().isNullOrEmpty()) {
                (activity as? LiveRoomInterface)?.onBuyNow()
                requireView().findViewById<TextView>(R.id.buy_now).postDelayed({
                    H5Activity.start(it.context, hotGoods?.getGoodsExternalUrl(), hotGoods?.getGoodsName())
                }, 300)
            }
        }
        requireView().findViewById<ImageView>(R.id.imv_add_cart).setOnClickListener {
            // The banner icon's window position becomes the animation start point.
            addPotisions = intArrayOf(0, 0)
            requireView().findViewById<ImageView>(R.id.imv_add_cart).getLocationInWindow(addPotisions)
            // Without a hot goods no detail is requested, so the panel stays closed.
            val id = hotGoods?.getStoreGoodsId()
            if (id != null) {
                getGoodsDetails(id)
            }
        }

        /**
         * 购物车相关控件
         */
        requireView().findViewById<ImageView>(R.id.imv_add).setOnClickListener {
            // At most one branch runs, because selectStock -1 never exceeds buyNum. For example,
            // with selectStock 3, taps raise buyNum 1→2→3 and then stop. Goods without SKUs are
            // capped by mDetail.stock instead, with null treated as 0.
            if (selectStock > buyNum) {
                buyNum++
                requireView().findViewById<TextView>(R.id.goods_num).text = buyNum.toString()
            }
            if (selectStock == -1 && mDetail?.skuList.isNullOrEmpty()) {
                if (mDetail?.stock ?: 0 > buyNum) {
                    buyNum++
                    requireView().findViewById<TextView>(R.id.goods_num).text = buyNum.toString()
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.imv_delete).setOnClickListener {
            // Quantity never goes below 1.
            if (buyNum > 1) {
                buyNum--
                requireView().findViewById<TextView>(R.id.goods_num).text = buyNum.toString()
            }
        }
        // Closing returns to the list and keeps mDetail and the selection until the next detail
        // load.
        requireView().findViewById<ImageView>(R.id.image_close).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.linear_goods).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.constraint_add).visibility = View.GONE
        }
        requireView().findViewById<Button>(R.id.btn_add).setOnClickListener {
            // Goods with specs need a full matching combination before adding.
            if (selectStock == -1 && !mDetail?.skuList.isNullOrEmpty()) {
                Toast.makeText(requireContext(), resources.getString(R.string.elive_select_product_specific), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Rejects a matched combination with no stock, or goods whose overall stock is 0.
            if (selectStock == 0 || mDetail?.stock == 0) {
                Toast.makeText(requireContext(), resources.getString(R.string.elive_not_in_stock), Toast.LENGTH_LONG).show()
            } else {
                //如果无sku规格
                if (mDetail?.skuList?.isEmpty() == true && !mDetail?.skuPrices.isNullOrEmpty()) {
                    //获取第一个skuPrice的id
                    mDetail?.skuPrices?.get(0)?.let { price ->
                        skuPriceId = price.id ?: 0
                    }
                }
                // addCart sends the current buyNum, skuPriceId and the displayed price.
                addCart()
            }
        }

        // Each item's value is the selected id for one spec, and 0 means unselected. For example,
        // values 12 and 34 build "12,34,", which becomes "12,34" after the trailing comma is
        // dropped and is compared with each price's getGoodsSkuIds.
        skuAdapter.setSkuTagSelectListener {
            var stockSku = ""
            for (item in it) {
                stockSku += "${item.value},"
                if (item.value == 0) {
                    selectStock = -1 //当某个sku规格未选择时,重置库存为处理状态
                }
            }
            //从skuPrices中找到对应的sku组合
            if (mDetail?.skuPrices != null && !mDetail?.skuPrices.isNullOrEmpty()) {
                stockSku = stockSku.substring(0, stockSku.length - 1)
                // Both are reset before the scan, so with no match they stay -1 and 0. If several
                // prices match, the last one wins.
                selectStock = -1
                skuPriceId = 0
                mDetail?.skuPrices?.forEach { price ->
                    if (price.getGoodsSkuIds() == stockSku) {
                        requireView().findViewById<TextView>(R.id.tv_goods_price).text = price.getPrice()
                        requireView().findViewById<TextView>(R.id.tv_stock).text = String.format(resources.getString(R.string.elive_stock_num), price.getStock())
                        selectStock = price.getStock() ?: 0
                        skuPriceId = price.id ?: 0
                    }
                }
            }
            // When the joined ids contain "0,0", as with two adjacent unselected specs, the price
            // and stock fall back to the goods' base values.
            if (stockSku.contains("0,0")) {
                requireView().findViewById<TextView>(R.id.tv_goods_price).text = mDetail?.getPrice()
                requireView().findViewById<TextView>(R.id.tv_stock).text = String.format(resources.getString(R.string.elive_stock_num), mDetail?.stock)
            }
        }
        //购物车按钮进入web
        requireView().findViewById<ImageView>(R.id.iv_cart).setOnClickListener {
            // The configured store H5 base plus the cart path is used; a fixed default host is
            // used when the config value is empty.
            val url = if (Config.getInstance().storeH5Url.isEmpty()) {
                "https://mall.example/pages/index/cart"
            } else {
                Config.getInstance().storeH5Url+"/pages/index/cart"
            }
            H5Activity.start(context, url, resources.getString(R.string.elive_shopping_cart))
        }
        // Built the same way as the cart URL, with the order-list path and query.
        requireView().findViewById<ImageView>(R.id.iv_order).setOnClickListener {
            val url = if(Config.getInstance().storeH5Url.isEmpty()){
                "https://mall.example/pages/order/list?type=all&hide_title=true"
            }else{
                Config.getInstance().storeH5Url+"/pages/order/list?type=all&hide_title=true"
            }
            H5Activity.start(context, url, resources.getString(R.string.elive_order_center), false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts the first load, which also starts the 3-second polling chain.
        mLiveId = arguments?.getLong("live_id") ?: 0
        this.getGoods(mLiveId)
    }

    override fun onDestroyView() {
        // Drops the pending poll so getGoods, which calls requireView, does not run without a
        // view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun initRecyclerView() {

        val marginStart = SizeUtils.dp2px(context, 15f)
        // The list shows its loading state until the first response arrives.
        mAdapter.loading()
        mAdapter.setOnErrorClickListener {
            mAdapter.loading()
            // The pending poll is cleared before retrying, because getGoods posts a new one;
            // otherwise two polling chains would run.
            handler.removeCallbacksAndMessages(null)
            getGoods(mLiveId)
        }
        // Row callbacks: hot buy goes back and notifies the host; a row tap switches the
        // explanation only for a non-empty value, then goes back; the cart icon stores its
        // position and loads the detail.
        mAdapter.adapter.register(
            LiveGoods::class.java, LiveGoodsBinder(
                onHotGoodsBuyClick = {
                    activity?.onBackPressed()
                    (activity as? LiveRoomInterface)?.onBuyNow()
                }, onItemClick = {
                    if (!TextUtils.isEmpty(it)) {
                        (activity as? LiveRoomInterface)?.switchExplanation(it!!)
                    }
                    activity?.onBackPressed()
                }, onShoppingCartClick = { positions, id ->
                    addPotisions = positions
                    getGoodsDetails(id)

                }
            )
        )

        requireView().findViewById<NoNestedRecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<NoNestedRecyclerView>(R.id.recycler_view).addItemDecoration(
            SimpleDivider(
                Color.parseColor("#E5E5E5")
            )
                .setDividerHeight(2)
                .setMarginStart(marginStart)
        )
        requireView().findViewById<NoNestedRecyclerView>(R.id.recycler_view).adapter = mAdapter
    }

    /*
     * 添加商品到购物车
     * */
    private fun addCart() {
        // One GoodsInfo entry is sent. Its price is read from tv_goods_price, so it is the matched
        // SKU price or the base price last shown.
        val addCart = AddCart()
        val arrayList = ArrayList<GoodsInfo>()
        val goods_list = GoodsInfo()
        goods_list.setGoods_id(mDetail?.getId())
        goods_list.setGoodsNum(buyNum)
        goods_list.setSku_price_id(skuPriceId)
        goods_list.setGoodsPrice(requireView().findViewById<TextView>(R.id.tv_goods_price).text.toString())
        arrayList.add(goods_list)
        addCart.goods_list = arrayList
        val subscribe = ShopApi.getService().addGoodsCart(addCart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d("info", "===添加结果===" + it.getMsg())
                // Only code 200 counts as success. Other codes show showMsg, then msg, then a
                // generic network message.
                if (it.code == 200) {
                    addPotisions?.let { positions -> playAnimation(positions) }
                    requireView().findViewById<LinearLayout>(R.id.linear_goods).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.constraint_add).visibility = View.GONE
                } else {
                    Toast.makeText(requireContext(), it.showMsg ?: it.msg ?: resources.getString(R.string.elive_sercice_error_network), Toast.LENGTH_LONG).show()
                }
            }, {
                it.printStackTrace()
                Toast.makeText(requireContext(), resources.getString(R.string.elive_sercice_error_network), Toast.LENGTH_LONG).show()
            })
        mDisposable.add(subscribe)
    }

    /*
     * 获取商品详情
     * */
    private fun getGoodsDetails(id: String) {
        // A null data field or a failed request is only logged, and the panel does not open.
        val subscribe = ShopApi.getService().getGoodsDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.getData() != null) {
                    setGoodsDetails(it.getData()!!)
                }
            }, {
                it.printStackTrace()
            })
        mDisposable.add(subscribe)
    }

    /*
     * 设置商品详情
     * */
    private fun setGoodsDetails(goodsDetail: GoodsDetail) {

        // Selection, SKU price and quantity are reset so nothing from the previous goods carries
        // over.
        mDetail = goodsDetail
        selectStock = -1
        skuPriceId = 0
        buyNum = 1
        requireView().findViewById<TextView>(R.id.goods_num).text = buyNum.toString()
        requireContext().let {
            Glide.with(it).load(goodsDetail.image).into(
                requireView().findViewById(
                    R.id.imv_thumb
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tv_goods_title).text = goodsDetail.title
        requireView().findViewById<TextView>(R.id.tv_goods_price).text = goodsDetail.getPrice()
        requireView().findViewById<TextView>(R.id.tv_stock).text = String.format(resources.getString(R.string.elive_stock_num), goodsDetail.getStock())
        //判断是否有sku属性
        if (!mDetail?.getSkuList().isNullOrEmpty()) {
            // The layout manager and adapter are set only while the SKU adapter holds no list yet.
            if (skuAdapter.skuList == null || skuAdapter.skuList.size < 1) {
                requireView().findViewById<RecyclerView>(R.id.recycler_gg).layoutManager = LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(R.id.recycler_gg).adapter = skuAdapter
            }
            skuAdapter.setSkuList(goodsDetail.getSkuList())
        }
        // The list panel and cart panel swap visibility, and the close button and a successful add
        // swap them back.
        requireView().findViewById<LinearLayout>(R.id.linear_goods).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.constraint_add).visibility = View.VISIBLE
    }

    /**
     * Page 1 with size 100 is requested. A null list shows the error state and returns, while an
     * empty list shows the empty state and still clears the items and hides the banner.
     */
    private fun getGoods(liveId: Long) {
        val subscribe = SaasApi.getService()
            .getLiveGoods(liveId, 1, 100)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val data = it.getData() as Page<List<LiveGoods>?>?
                val goodsList = data?.data
                if (goodsList == null) {
                    mAdapter.error()
                    return@subscribe
                }
                if (goodsList.isEmpty()) {
                    mAdapter.empty()
                }
                // The same Items instance is refilled in place, so the adapter needs no new list.
                val items = mAdapter.adapter.items as Items
                items.clear()
                var i = 0
                for (liveGoods in goodsList) {
                    // num is the 1-based position in server order, for example the third goods
                    // gets 3.
                    liveGoods.num = ++i
                    items.add(liveGoods)
                }
                hotGoods = null
                for (liveGoods in goodsList) {
                    if (liveGoods.isHot() == 1) {
                        hotGoods = liveGoods
                        // The first goods flagged hot becomes hotGoods, and its flag is cleared on
                        // the list item.
                        liveGoods.setHot(0)
                        break
                    }
                }
                // hotGoods is reset before the scan, so only a goods marked hot in this load
                // counts here.
                if (hotGoods != null) {
                    requireView().findViewById<LinearLayout>(R.id.linear_hot).visibility = View.VISIBLE
                    setHot()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.linear_hot).visibility = View.GONE
                }
                mAdapter.notifyDataSetChanged()
            }, {
                it.printStackTrace()
                mAdapter.error()
            })
        mDisposable.add(subscribe)
        // The next poll is posted when the request starts, not when it ends, so a response slower
        // than 3 seconds overlaps the next request.
        handler.postDelayed(runnable(), 3000)
    }

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Each call returns a new Runnable, so only removeCallbacksAndMessages(null) can cancel a
     * pending poll.
     */
    private fun runnable(): Runnable {
        return object : Runnable {
            override fun run() {
                getGoods(mLiveId)
            }
        }
    }

    /**
     * Fills the banner from hotGoods. The original price shows only when needHidOriginPrice is
     * false, and the watch label only when an interpret URL exists.
     */
    private fun setHot() {
        val manager = Glide.with(requireContext())
        manager.load(hotGoods?.getGoodsImg()).into(requireView().findViewById(R.id.goods_pic))
        val title = requireView().findViewById<TextView>(R.id.title)
        title.text = hotGoods?.getGoodsName()
        if (!needHidOriginPrice(hotGoods?.getOriginPrice())) {
            requireView().findViewById<TextView>(R.id.old_price).text = String.format("¥%s", hotGoods?.getOriginPrice())
            requireView().findViewById<TextView>(R.id.old_price).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.old_price).visibility = View.INVISIBLE
        }
        requireView().findViewById<TextView>(R.id.new_price).text = String.format("¥%s", hotGoods?.getPrice())
        requireView().findViewById<TextView>(R.id.hot_tag).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.hot_tag).text = "HOT"
        requireView().findViewById<TextView>(R.id.hot_tag).setBackgroundColor(Color.parseColor("#DC0000"))
        if (TextUtils.isEmpty(hotGoods?.getInterpretUrl())) {
            requireView().findViewById<TextView>(R.id.watch).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.watch).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_tag).text = hotGoods?.getGoodsDec()
    }

    /**
     * Returns true for null or a value equal to zero, e.g. "0.00". It returns false for "12.5",
     * and also for text that fails to parse, which is then shown as is.
     */
    private fun needHidOriginPrice(originPrice: String?): Boolean {
        if (originPrice == null) {
            return true
        }
        try {
            return originPrice.toDouble() == 0.0
        } catch (ignore: Exception) {
        }
        return false
    }

    /**
     * Ignored while detached. It updates only the banner and leaves the list's items untouched.
     */
    fun changeHotGoods(liveGoods: LiveGoods) {
        if (context == null) {
            return
        }
        hotGoods = liveGoods
        setHot()
        requireView().findViewById<LinearLayout>(R.id.linear_hot)?.visibility = View.VISIBLE
    }

    /**
     * Keys are goods ids and values are sort values, both as strings. For example, {"7": "3"} sets
     * sort 3 on goods id 7. A key or value that is not numeric throws.
     */
    fun setSort(maps: Map<String, String>) {
        if (context == null) return
        val adapter = mAdapter.adapter
        val items = adapter.items as Items
        for (map in maps) {
            for (o in items) {
                if (o !is LiveGoods) {
                    continue
                }
                if (map.key.toLong() != o.id) {
                    continue
                }
                o.sort = map.value.toInt()
            }
        }
        sortGoods(items)
    }

    /**
     * Rebuilds the list from its LiveGoods items; any other item fails the cast, is logged, and is
     * dropped.
     */
    private fun sortGoods(items: Items) {

        val goods = Items()
        val process = mutableListOf<LiveGoods>()

        for (i in items.indices) {
            try {
                process.add(items[i] as LiveGoods)
            } catch (ig: Exception) {
                ig.printStackTrace()
            }
        }

        for (i in process.indices) {
            // Adjacent pairs are swapped when the left sort is smaller, giving descending order,
            // and equal sorts keep their order. For example, sorts [1, 3, 2] become [3, 2, 1]. A
            // null sort throws at the !!.
            for (j in 0 until process.size - 1) {
                if (process[j].sort!! < process[j + 1].sort!!) {
                    val temp = process[j]
                    process[j] = process[j + 1]
                    process[j + 1] = temp
                }
            }
        }

        var i = 0
        // i is raised inside the lambda, so the element at index i gets num i+1 and the sorted
        // list is renumbered 1..n.
        process.forEach { process[i].num = ++i }
        goods.addAll(process)

        items.clear()
        items.addAll(goods)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Appends without checking for duplicate ids, then re-sorts and renumbers the whole list.
     */
    fun addGoods(goodsList: List<LiveGoods>) {
        if (context == null) return
        val adapter = mAdapter.adapter
        val items = adapter.items as Items
        items.addAll(goodsList)
        sortGoods(items)
    }

    /**
     * Removes only the first item with the id. If that goods is the hot one, the banner is hidden
     * as well.
     */
    fun deleteGoods(goodsId: Long) {
        if (context == null) return
        val adapter = mAdapter.adapter
        val items = adapter.items as Items
        val removesHotGoods = hotGoods?.id == goodsId
        for (i in items.indices) {
            val o = items[i]
            if (o is LiveGoods) {
                if (o.id == goodsId) {
                    items.removeAt(i)
                    break
                }
            }
        }
        if (removesHotGoods) {
            hotGoods = null
            requireView().findViewById<LinearLayout>(R.id.linear_hot).visibility = View.GONE
        }
        sortGoods(items)
    }

    /**
     * Adds an orange dot to the decor view and moves it along the curve from BizierEvaluator2 to
     * the center of iv_cart. The dot is removed when the animation ends.
     */
    private fun playAnimation(position: IntArray) {
        val locations = intArrayOf(0, 0)
        requireView().findViewById<ImageView>(R.id.iv_cart).getLocationInWindow(locations)

        val imgView = ImageView(context)
        imgView.setImageResource(R.drawable.elive_orange_dot)
        imgView.scaleType = ImageView.ScaleType.MATRIX
        val decorView = activity?.window?.decorView as ViewGroup
        decorView.addView(imgView)

        val startP = Point(position[0], position[1])
        val endP = Point(
            locations[0] + requireView().findViewById<ImageView>(
                R.id.iv_cart
            ).width / 2, locations[1] + requireView().findViewById<ImageView>(
                R.id.iv_cart
            ).height / 2
        )

        // The control point is 100 px left of the midpoint's x and 200 px above the start. For
        // example, start (100, 800) and end (600, 100) give (250, 600).
        val controlP = Point((startP.x + endP.x) / 2 - 100, startP.y - 200)//随便画的一个控制点，弧线就画出来了

        val valueAnim = ValueAnimator.ofObject(BizierEvaluator2(controlP), startP, endP)
        // Listeners are added right after start in the same main-thread call, so they are in place
        // before the first update is delivered.
        valueAnim.start()
        valueAnim.addUpdateListener { animation ->
            val point = animation.animatedValue as Point
            imgView.x = point.x.toFloat()
            imgView.y = point.y.toFloat()
        }
        valueAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val decorView = activity?.window?.decorView as ViewGroup
                decorView.removeView(imgView)
            }
        })
    }


    companion object {
        @JvmStatic
        fun newInstance(liveId: Long) = LiveGoodsFragment().apply {
            arguments = Bundle().apply {
                putLong("live_id", liveId)
            }
        }
    }
}
