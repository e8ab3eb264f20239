/*
 * Renders one product row in a multitype list and turns taps into callbacks to the screen that
 * owns the binder. onCreateViewHolder inflates the row, and the holder wires its click listeners
 * once in init. onBindViewHolder then calls bind, which stores the item in mItem and fills every
 * view. The listeners read mItem when tapped, so they act on whichever item the holder was last
 * bound to. bind must therefore run before any tap, since mItem is lateinit.
 */
package com.ixnevex.fc.android.elive.viewbinder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.carAnim.AddCartListener
import com.ixnevex.fc.android.elive.pojo.LiveGoods
import com.ixnevex.fc.android.elive.web.H5Activity
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import kotlinx.android.extensions.LayoutContainer

import me.drakeet.multitype.ItemViewBinder

/**
 * Binds one LiveGoods row. Buy taps notify onHotGoodsBuyClick, watch taps pass interpretUrl, and
 * add-cart taps pass the icon's window position and storeGoodsId.
 */
class LiveGoodsBinder(
    private val onHotGoodsBuyClick: () -> (Unit),
    private val onItemClick: (String?) -> (Unit),
    private val onShoppingCartClick: AddCartListener,
) : ItemViewBinder<LiveGoods, LiveGoodsBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.elive_binder_goods, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LiveGoods) {
        holder.bind(item)
    }

    /**
     * Inner so the listeners can reach the binder's three callbacks.
     */
    inner class ViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        /**
         * Set only in bind; reading it earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var mItem: LiveGoods

        init {
            initView()
        }

        @SuppressLint("SetTextI18n")
        private fun initView() {
            // A tap with an empty or null goodsExternalUrl is tracked but does nothing else.
            containerView.findViewById<TextView>(R.id.buy_now).setOnClickListener { view ->
                AutoTrackerAgent.onViewClick(view)
                if (!TextUtils.isEmpty(mItem.goodsExternalUrl)) {
                    onHotGoodsBuyClick()
                    // onHotGoodsBuyClick runs first, and the page opens 300 ms later on the view's
                    // message queue.
                    containerView.findViewById<TextView>(R.id.buy_now).postDelayed({
                        H5Activity.start(
                            view.context,
                            mItem.goodsExternalUrl,
                            mItem.goodsName
                        )
                    }, 300)
                }

            }
            containerView.findViewById<TextView>(R.id.watch).setOnClickListener { view ->
                AutoTrackerAgent.onViewClick(view)
                onItemClick(mItem.interpretUrl)
            }
            // Set once per holder, because the strike-through stays on the paint across rebinds.
            containerView.findViewById<TextView>(R.id.old_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            containerView.findViewById<ImageView>(R.id.imv_add_cart).setOnClickListener { view ->
                AutoTrackerAgent.onViewClick(view)
                // getLocationInWindow fills index 0 with x and index 1 with y of the icon's
                // top-left corner, in window pixels.
                val location = IntArray(2)
                view.getLocationInWindow(location)
                onShoppingCartClick.addCart(location, mItem.storeGoodsId)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: LiveGoods) {
            mItem = item
            // Each view below is set in every branch, so a recycled holder keeps nothing from its
            // previous item.
            Glide.with(itemView).load(item.goodsImg).into(containerView.findViewById<ImageView>(R.id.goods_pic))
            containerView.findViewById<TextView>(R.id.title).text = item.goodsName
            // Example: originPrice "0" or null hides the old price, while "59.9" shows "¥59.9".
            // INVISIBLE keeps the space the view takes in the layout.
            if (!needHidOriginPrice(item.originPrice)) {
                containerView.findViewById<TextView>(R.id.old_price).text = String.format("¥%s", item.originPrice)
                containerView.findViewById<TextView>(R.id.old_price).visibility = View.VISIBLE
            } else {
                containerView.findViewById<TextView>(R.id.old_price).visibility = View.INVISIBLE
            }
            containerView.findViewById<TextView>(R.id.new_price).text = String.format("¥%s", item.price)


            // isHot == 1 takes precedence over num. isHot 1 with num 5 shows "HOT", isHot 0 with
            // num 5 shows "5", and num 0 or less hides the tag.
            if (item.isHot == 1) {
                containerView.findViewById<TextView>(R.id.hot_tag).visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(R.id.hot_tag).text = "HOT"
                containerView.findViewById<TextView>(R.id.hot_tag).setBackgroundColor(Color.parseColor("#DC0000"))
            } else if (item.num > 0) {
                containerView.findViewById<TextView>(R.id.hot_tag).visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(R.id.hot_tag).text = item.num.toString()
                containerView.findViewById<TextView>(R.id.hot_tag).setBackgroundColor(Color.parseColor("#93000000"))
            } else {
                containerView.findViewById<TextView>(R.id.hot_tag).visibility =
                    View.INVISIBLE
            }
            // The watch button appears only when there is an interpretUrl to hand to onItemClick.
            if (TextUtils.isEmpty(item.interpretUrl)) {
                containerView.findViewById<TextView>(R.id.watch).visibility = View.INVISIBLE
            } else {
                containerView.findViewById<TextView>(R.id.watch).visibility = View.VISIBLE
            }
            containerView.findViewById<TextView>(R.id.tv_tag).text = item.goodsDec
            // Only source "SELF" shows the add-cart icon. For any other value, GONE removes the
            // icon from the layout, unlike the INVISIBLE views above.
            if (item.source.equals("SELF")) {
                containerView.findViewById<ImageView>(R.id.imv_add_cart).visibility = View.VISIBLE
            } else {
                containerView.findViewById<ImageView>(R.id.imv_add_cart).visibility = View.GONE
            }
        }

        override val containerView: View
            get() = itemView

        private fun needHidOriginPrice(originPrice: String?): Boolean {
            if (originPrice == null) {
                return true
            }
            try {
                val price = originPrice.toDouble()
                if (price == 0.0) {
                    return true
                }
            } catch (e: Exception) {
            }
            return false
        }

    }
}
