package com.pelbelio.news.mobile.live_xm.pojo;

/**
 * The goods card a video carries (name, price, image and the shop page it opens).
 */
public class GoodInfo {
    public String name;
    public String price;
    public String img;
    public String externalUrl;
}
