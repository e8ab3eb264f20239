package com.ixnevex.fc.android.elive.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.pojo.LiveGoods

/**
 * The floating goods card of the live room: the recommended or narrated goods with a buy button,
 * which opens the goods page.
 */
class FloatingGoodsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var mGoods: LiveGoods? = null
    private var mBuyNowListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.elive_view_floating_goods, this, true)
        visibility = GONE
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            val goods = mGoods ?: return@setOnClickListener
            mBuyNowListener?.invoke()
            if (!goods.goodsExternalUrl.isNullOrEmpty()) {
                com.ixnevex.fc.android.elive.web.H5Activity.start(context, goods.goodsExternalUrl, goods.goodsName)
            }
        }
        findViewById<ImageView>(R.id.iv_goods_close).setOnClickListener { hideAll() }
    }

    fun setBuyNowListener(listener: () -> Unit) {
        mBuyNowListener = listener
    }

    fun getShowGoods(): LiveGoods? = mGoods

    /** Shows a recommended goods. */
    fun setRecommendGoods(goods: LiveGoods) {
        setGoods(goods, "", resources.getString(R.string.elive_anchor_recommend))
    }

    /** Shows the goods with a tag (as "explaining") and a tip. */
    fun setGoods(goods: LiveGoods, tag: String, tips: String) {
        mGoods = goods
        findViewById<TextView>(R.id.tv_goods_tag).text = tag
        findViewById<TextView>(R.id.tv_goods_tips).text = tips
        findViewById<TextView>(R.id.tv_goods_name).text = goods.goodsName
        findViewById<TextView>(R.id.tv_goods_price).text = String.format("¥%s", goods.price)
        Glide.with(this).load(goods.goodsImg).into(findViewById(R.id.iv_goods_img))
        visibility = VISIBLE
    }

    /** Hides the card when it shows the goods of that id. */
    fun hideGoods(id: Long?) {
        if (id != null && mGoods?.id == id) hideAll()
    }

    fun hideAll() {
        mGoods = null
        visibility = GONE
    }
}
