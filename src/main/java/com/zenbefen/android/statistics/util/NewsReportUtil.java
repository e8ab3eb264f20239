/*
 * Turns an op type value into text, with null giving an empty string.
 */
package com.zenbefen.android.statistics.util;

public class NewsReportUtil {

    public static String getOpType(Object opType) {
        return opType == null ? "" : String.valueOf(opType);
    }
}
