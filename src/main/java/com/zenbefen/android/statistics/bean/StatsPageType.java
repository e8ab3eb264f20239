/*
 * Names of the pages a statistics report can refer to.
 */
package com.zenbefen.android.statistics.bean;

public enum StatsPageType {
    apps, news_detail, news_detail_from_push, user_center
}
