/*
 * Names of the content kinds a statistics report can be about.
 */
package com.zenbefen.android.statistics.bean;

public enum StatsContentType {
    column, content, good, integral_good, kuhu, live, menu, push, search, webpage
}
