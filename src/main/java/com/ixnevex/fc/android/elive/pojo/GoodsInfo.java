/*
 * Gson writes fields under their own names, so goods_id, goods_num, sku_price_id and goods_price
 * become the cart request's JSON keys whatever the setters are called.
 */
package com.ixnevex.fc.android.elive.pojo;

/**
 * One line of an add-to-cart request.
 */
public class GoodsInfo {
    private Integer goods_id;
    private int goods_num;
    private int sku_price_id;
    private String goods_price;

    public void setGoods_id(Integer goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoodsNum(int goodsNum) {
        this.goods_num = goodsNum;
    }

    public void setSku_price_id(int sku_price_id) {
        this.sku_price_id = sku_price_id;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goods_price = goodsPrice;
    }
}
