package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenbefen.android.factory.bean.CustomAdBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Map;

/** The list's floating ad: fetched from the module's ad address (adc), the first ad is shown. */
public class StyleListAdUtil {

    public interface FloatADViewImpl {
        void showFloatAdView(Object bean);
    }

    public static void showAdData(Activity activity, String adc, Map<String, String> module_data, final FloatADViewImpl impl) {
        if (activity == null || TextUtils.isEmpty(adc)) {
            return;
        }
        DataRequestUtil.getInstance(activity).request(adc, response -> {
            CustomAdBean bean = firstAd(response);
            if (bean != null) {
                impl.showFloatAdView(bean);
            }
        }, null);
    }

    /** The first ad of an ad answer (an array, or one under "data"), else null. */
    public static CustomAdBean firstAd(String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            if (value instanceof JSONObject && ((JSONObject) value).has("data")) {
                value = ((JSONObject) value).get("data");
            }
            if (value instanceof JSONArray) {
                value = ((JSONArray) value).length() == 0 ? null : ((JSONArray) value).get(0);
            }
            return value instanceof JSONObject ? new Gson().fromJson(value.toString(), CustomAdBean.class) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
