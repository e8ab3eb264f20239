/*
 * Subscribes to or leaves a site. The module named by the bundle's "sign" supplies an "api" map,
 * and a post goes to its "subscribe" address. On success an optional refresh event is sent, and
 * then the caller's callback runs.
 */
package com.zenbefen.android.factory.util.fusion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.HGLNet;

import java.util.HashMap;
import java.util.Map;

/** Subscribes to (or leaves) a site at the module's "subscribe" address; the strips refresh. */
public class SubscribeActionUtil {

    public static void goSubscribe(Context context, Bundle bundle, final HGLNet.SuccessResponseListener callBack) {
        // Expects a non-null bundle carrying "sign" and "id", plus optionally "isSubsbried" and
        // "subscribeNeedSendEvent"; a missing "sign" or "subscribe" entry leaves url empty.
        Map<String, String> api = ConfigureUtils.toMap(ConfigureUtils.getMultiValue(ConfigureUtils.getModuleData(bundle.getString("sign")), "api", ""));
        String url = ConfigureUtils.getUrl(api, "subscribe");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The current state picks the opposite action: isSubsbried true posts "unsub", while false
        // or absent (getBoolean defaults to false) posts "sub".
        params.put("operation", bundle.getBoolean("isSubsbried") ? "unsub" : "sub");
        params.put("site_id", bundle.getString("id"));
        DataRequestUtil.getInstance(context).post(url, response -> {
            if (bundle.getBoolean("subscribeNeedSendEvent")) {
                EventUtil.getInstance().post("refresh_subscribe_sign", "action_refresh_subscribe_list", "");
            }
            if (callBack != null) {
                callBack.successResponse(response);
            }
        }, null, params);
    }
}
