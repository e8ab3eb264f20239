/*
 * Reports a credited member operation by posting its name as the single form field "operation" to
 * the credit address read from the global config; the caller's listener receives the success
 * response.
 */
package com.zenbefen.android.factory.util.credit;

import android.text.TextUtils;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.util.HGLNet;

import java.util.HashMap;
import java.util.Map;

/** Member credit: tells the credit address of the config ("api/credit") of a credited operation. */
public class CCMemberCreditUtil {

    public static void creditOpration(String operation, HGLNet.SuccessResponseListener listener) {
        String url = ConfigureUtils.getUrl(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "api/credit", ""));
        // With no credit address configured, the call does nothing and the listener is not called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        DataRequestUtil.getInstance(BaseApplication.getInstance()).post(url, listener, null, params);
    }
}
