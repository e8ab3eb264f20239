/*
 * Resolves a channel to a fragment class name and builds that fragment by reflection, so module
 * pages load only when their classes are in the app. getFragmentName checks, in order, a module
 * type for is_other channels, then a web URL without a list, then falls back to the news list.
 * newInstance prefers a class name already set on the channel, fills the shared arguments, and
 * returns the news list whenever reflection fails.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsPageFragment;

import java.lang.reflect.Method;

/**
 * Which page a channel (plate) of the news home shows, and that page built for it. Channels that
 * point to another module (is_other 1) get that module's fragment by class name; a channel that is
 * a web page (url, no list) gets the H5 page; every other channel gets its news list,
 * TMNewsPageFragment. Pages get plate_id, plate_name, json_parameter (the plate parameter) and
 * type.
 */
public class CategoryHelper {
    public static final String H5_FRAGMENT = "com.pelnelix.ventures.tm_qing_news.web.H5Fragment";

    public static String getFragmentName(PCategory.Category category) {
        // An is_other channel with an unknown typeName falls through to the URL check: typeName
        // "video" gives VideoListFragment, "foo" with a URL and showList 0 gives the H5 page, and
        // "foo" with showList 1 gives the news list.
        if (category.isOther == 1 && category.typeName != null) {
            switch (category.typeName) {
                case "live":
                case "radio":
                case "tv":
                    return "com.pelbelio.news.mobile.live_xm.LiveListFragment";
                case "video":
                    return "com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment";
                case "waterfall_yj":
                    return "com.pelbelio.news.mobile.live_xm.video.ui.WaterFallFragment";
                case "waterfall_zj":
                    return "com.pelbelio.news.mobile.live_xm.video.ui.WaterFallRectangleFragment";
                case "matrixFollow":
                case "matrixRecommend":
                    return "com.ixnevex.matrixnum.ui.MatrixFragment";
                case "matrixShortVideo":
                    return "com.ixnevex.matrixnum.ui.ShortVideoListFragment";
                case "originalTv":
                    return "com.ixnevex.tvlive2.ui.TvShowDetailsFragment";
                case "originalRadio":
                    return "com.ixnevex.tvlive2.ui.RadioDetailsNewFragment";
                case "matrixAreaPlate":
                    return "com.ixnevex.matrixnum.ui.MediaChannelManagerFragment";
                case "matrixClassPlate":
                    return "com.ixnevex.matrixnum.ui.ClassChannelManagerFragment";
                case "matrixMap":
                    return "com.ixnevex.matrixnum.ui.AreaMapFragment";
                case "matrixMap2":
                    return "com.ixnevex.matrixnum.ui.LocationMapFragment";
                case "newPolitics":
                    return "com.example.pengpai.MainFragmentQingHai";
                case "politics":
                    return "com.example.pengpai.MainFragment";
                case "question":
                    return "com.example.pengpai.SubmitAskPoliticsFragment";
                case "burst":
                    return "org.quavetor.app.ui.DiscloseNoTopFragment";
                default:
                    break;
            }
        }
        if (!TextUtils.isEmpty(category.url) && category.showList == 0) {
            return H5_FRAGMENT;
        }
        return TMNewsPageFragment.class.getName();
    }

    /**
     * The page of the channel; a module page that cannot be built falls back to the news list.
     */
    public static Fragment newInstance(Context context, PCategory.Category category, String type) {
        String name = category.fragmentName;
        if (TextUtils.isEmpty(name)) {
            name = getFragmentName(category);
        }
        Bundle args = new Bundle();
        // Module channels that carry their own plate id use it: is_other 1, otherPlateId 88 and
        // plateId 5 give 88; with otherPlateId 0 they give 5.
        int plateId = category.isOther == 1 && category.otherPlateId != 0 ? category.otherPlateId : category.plateId;
        args.putInt("plate_id", plateId);
        args.putString("plate_name", category.plateName);
        args.putString("type", type);
        // Without extendStyle the key is left out rather than set to null.
        if (category.extendStyle != null) {
            args.putString("json_parameter", category.extendStyle.plateParameter);
        }
        try {
            // The H5 page is built through its static newInstance(Bundle), with load_url added
            // only for it; every other class needs an accessible no-argument constructor and gets
            // the arguments afterwards.
            if (H5_FRAGMENT.equals(name)) {
                args.putString("load_url", category.url);
                Method method = Class.forName(name).getMethod("newInstance", Bundle.class);
                return (Fragment) method.invoke(null, args);
            }
            Fragment fragment = (Fragment) Class.forName(name).getDeclaredConstructor().newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return TMNewsPageFragment.newInstance(plateId, category.plateName, type);
        }
    }
}
