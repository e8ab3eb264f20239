/*
 * A floating product card that inflates its own layout, shows one goods item's image, name and
 * price, and can be hidden with its close button. A call to setGoods stores the item and makes the
 * card visible, and hide clears it again. The buy button does nothing while no item is stored;
 * otherwise it opens the item's external page when one is set and then tells the registered
 * listener. While the card is being built it also fetches app config in the background, which may
 * replace the buy button's text.
 */
package com.pelnelix.ventures.devkit.view.goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.R;
import com.pelnelix.ventures.devkit.ServerConfig;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.web.H5Activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FloatingGoods extends FrameLayout {

    private TextView mGoodsTitle;
    private TextView mTvPrice;
    public TextView mTvTag;
    public TextView mTvTitle;
    private ImageView mImvGoods;
    private TextView buyNow;
    private OnBuyClickListener mOnBuyClickListener;
    /**
     * The item behind the buy button: null before the first setGoods and after hide, and the click
     * handler checks for that.
     */
    private Goods mGoods;
    private AppConfig.Config config;

    public FloatingGoods(Context context) {
        super(context);
        initViews(context);
    }

    public FloatingGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FloatingGoods(Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Every constructor calls this. With attachToRoot true the layout's views become children of
     * this FrameLayout, so rootView is this view and each lookup finds its own children.
     */
    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dk_anchor_recommend, this, true);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mImvGoods = rootView.findViewById(R.id.goods_pic);
        mGoodsTitle = rootView.findViewById(R.id.title);
        mTvTag = rootView.findViewById(R.id.tv_tag);
        mTvPrice = rootView.findViewById(R.id.new_price);
        buyNow = rootView.findViewById(R.id.buy_now);
        View mImvClose = rootView.findViewById(R.id.imv_close);
        // The request runs on an io thread and its result is applied on the main thread, so the
        // button text can change some time after the card appears.
        loadConfig();
        mImvClose.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            hide();
        });
        // The external page and the listener are independent: for an item with a URL and a
        // listener set, the page opens and onBuy is still called.
        buyNow.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (mGoods == null) {
                return;
            }
            if (!TextUtils.isEmpty(mGoods.goodsExternalUrl)) {
                H5Activity.start(getContext(), mGoods.goodsExternalUrl);
            }
            if (mOnBuyClickListener != null) {
                mOnBuyClickListener.onBuy(mGoods);
            }
        });
    }

    private void loadConfig() {
        ServerConfig.getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        config -> {
                            // If the config, its inner config or its adCustomTxt is missing or
                            // empty, the button keeps the text from the layout.
                            if (config == null || config.config == null || TextUtils.isEmpty(config.config.adCustomTxt)) {
                                return;
                            }
                            buyNow.setText(config.config.adCustomTxt);
                        },
                        throwable -> {
                            // A failed request is only printed, and the button keeps its layout
                            // text.
                            throwable.printStackTrace();
                        }
                );
    }

    /**
     * The card is shown and the item stored before it is bound, so the buy button works as soon as
     * the card becomes visible.
     */
    public void setGoods(Goods goods) {
        setVisibility(VISIBLE);
        mGoods = goods;
        setGoodsInfo(goods);
    }

    /**
     * Builds a Goods from plain values, so fields not passed here keep their defaults.
     */
    public void setGoods(String goodName, String price, String imvUrl, String targetUrl) {
        Goods goods = new Goods();
        goods.goodsName = goodName;
        goods.goodsImg = imvUrl;
        goods.price = price;
        goods.goodsExternalUrl = targetUrl;
        setGoods(goods);
    }

    /**
     * INVISIBLE still takes up its space in the parent layout. With mGoods cleared, buy clicks do
     * nothing until setGoods is called again.
     */
    public void hide() {
        setVisibility(INVISIBLE);
        mGoods = null;
    }

    private void setGoodsInfo(Goods goods) {
        Glide.with(this).load(goods.goodsImg).into(mImvGoods);
        mGoodsTitle.setText(goods.goodsName);
        // The price is prefixed with a yuan sign, so "9.9" is shown as "￥9.9".
        mTvPrice.setText(String.format("￥%s", goods.price));
    }

    public void setOnBuyClickListener(OnBuyClickListener listener) {
        mOnBuyClickListener = listener;
    }

    public interface OnBuyClickListener {
        void onBuy(Goods goods);
    }
}
