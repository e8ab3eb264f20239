/*
 * Keeps the current page type in one static field. A page_start report records its page and calls
 * onPageStart. Any other op type counts as an end: it clears the record and passes the page that
 * was current to onPageEnd.
 */
package com.zenbefen.android.statistics.util;

import java.util.HashMap;
import java.util.Map;

/** Page start/end reports: the page type of a report, and the page left when another starts. */
public class EventPageActionUtil {
    private static String currentPageType = "";

    public interface OnPageAction {
        void onPageStart(String pageType, HashMap<String, Object> data);

        void onPageEnd(String backPageType, HashMap<String, Object> endData);
    }

    public static String getPageType(Map<String, Object> data) {
        Object type = data.get("page_type");
        return type == null ? "" : String.valueOf(type);
    }

    public static void dealPageStartEnd(String opType, HashMap<String, Object> data, OnPageAction action) {
        String pageType = getPageType(data);
        if ("page_start".equals(opType)) {
            currentPageType = pageType;
            action.onPageStart(pageType, data);
        } else {
            // Example: after a news_detail start, the end reports news_detail even if its own data
            // names another page; a second end gets an empty string.
            String back = currentPageType;
            currentPageType = "";
            action.onPageEnd(back, data);
        }
    }
}
