/*
 * Maps one page of a paged list response. Items may arrive under list or under data, and each goes
 * into its own field, alongside page_ids, total and total_page.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InformationPage {

    /**
     * total : 15
     * page_ids : [473,472,457,456,389,383,377,376,359,358,357,355,351,323,289]
     * total_page : 8
     */

    @SerializedName("list")
    public List<Information> list;

    @SerializedName("page_ids")
    public List<Long> pageIds;
    @SerializedName("total")
    public int total;
    @SerializedName("total_page")
    public int totalPage;

    @SerializedName("data")
    public List<Information> datas;
}
