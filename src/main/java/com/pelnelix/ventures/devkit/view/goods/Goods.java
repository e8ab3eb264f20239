package com.pelnelix.ventures.devkit.view.goods;

/**
 * A product shown on the floating goods card.
 */
public class Goods {
    public String goodsName;
    public String goodsImg;
    public String price;
    public String goodsExternalUrl;
}
