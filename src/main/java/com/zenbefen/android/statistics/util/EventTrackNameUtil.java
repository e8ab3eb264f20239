/*
 * Holds the op type names for event tracking, with startUp the only one.
 */
package com.zenbefen.android.statistics.util;

public class EventTrackNameUtil {

    public enum EventTrackOpType {
        startUp
    }
}
