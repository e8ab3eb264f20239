/*
 * Defines configuration keys as attrs/ path strings, plus two readers that look a key up in a map
 * the caller supplies. Each reader passes its own fixed key, the map and the caller's default to
 * ConfigureUtils.getMultiValue and returns that result unchanged. The caller chooses only the map
 * and the fallback.
 */
package com.zenbefen.android.factory.constants;

import com.zenbefen.android.factory.util.ConfigureUtils;

import java.util.Map;

public class Politicians2Constants {

    /**
     * 是否显示领导职能
     */
    public static final String ShowLeaderClass = "attrs/showLeaderClass";

    /**
     * 是否显示图片列表
     */
    public static final String ShowImageList = "attrs/showImageList";

    /**
     * 是否显示新版样式的列表
     */
    public static final String ShowNewStyleItem = "attrs/showNewStyleItem";

    /**
     * 左侧栏目名称
     */
    public static final String ColumnName = "attrs/columnName";

    /**
     * 右侧栏目名称
     */
    public static final String RightCloumnName = "attrs/rightCloumnName";

    /**
     * 导航栏标题
     */
    public static final String NavBarTitle = "attrs/navBarTitle";

    /**
     * 详情导航的位置
     */
    public static final String DetailNavigationLocation = "attrs/detailNavigationLocation";

    /**
     * Unlike the other constants here, this value has no attrs/ prefix, so it is a plain value
     * rather than a key path.
     */
    public static final String AREAWORKER = "AREAWORKER";

    /**
     * Only the key differs between the two readers, so one cacheMap can serve both.
     */
    public static String getDetailNavigationLocation(Map<String, String> cacheMap,
                                                     String defaltValue) {
        return ConfigureUtils.getMultiValue(cacheMap, DetailNavigationLocation, defaltValue);
    }

    public static String getShowNewStyleItem(Map<String, String> cacheMap,
                                             String defaltValue) {
        return ConfigureUtils.getMultiValue(cacheMap, ShowNewStyleItem, defaltValue);
    }

}
