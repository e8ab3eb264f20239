/*
 * Names of the event kinds a statistics report can carry.
 */
package com.zenbefen.android.statistics.bean;

public enum StatsEventType {
    app_terminate, click, collect, collect_cancel, comment, like, page_end, page_start, share
}
