/*
 * Holds one goods item of a live room as Gson reads it from a server answer or a socket message.
 * Most fields are read-only after parsing. num, sort and the hot flag have setters so they can be
 * changed in place.
 */
package com.ixnevex.fc.android.elive.pojo;

/**
 * A goods item of a live room. isHot and setRecommend are read both as fields and as getters.
 */
public class LiveGoods {
    /**
     * A primitive, so it reads as 0 when the JSON leaves it out.
     */
    private long id;
    private int num;
    /**
     * Boxed, so a missing sort or recommend sort stays null rather than 0.
     */
    private Integer sort;
    private Integer recommendSort;
    /**
     * These two fields are public and named as their JSON keys. Gson fills fields directly, so
     * isHot() and the isHot field always hold the same value.
     */
    public Integer setRecommend;
    public int isHot;
    private String goodsExternalUrl;
    private String goodsName;
    private String storeGoodsId;
    private String goodsImg;
    private String originPrice;
    private String price;
    private String interpretUrl;
    private String goodsDec;
    private String source;

    public long getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getRecommendSort() {
        return recommendSort;
    }

    /**
     * Returns the int flag itself, not a boolean, so callers compare it with a number.
     */
    public int isHot() {
        return isHot;
    }

    public void setHot(int hot) {
        isHot = hot;
    }

    public String getGoodsExternalUrl() {
        return goodsExternalUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getStoreGoodsId() {
        return storeGoodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getInterpretUrl() {
        return interpretUrl;
    }

    public String getGoodsDec() {
        return goodsDec;
    }

    public String getSource() {
        return source;
    }
}
