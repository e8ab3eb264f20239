/*
 * Shares a web page through ShareX. On a reported success, it awards the user share points by
 * sending PointApi.editPoints a JSON body, built from app config, a string resource and the stored
 * point count, together with the app's headers; the result of that call is not acted on.
 */
package org.quavetor.app.util;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixnevex.android.easysocial.base.Scene;
import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.pelnelix.ventures.devkit.utils.LogUtils;

import org.quavetor.app.R;
import org.quavetor.app.config.AppConfig;
import org.quavetor.app.context.AppCookie;
import org.quavetor.app.receiver.DataResponse;
import org.quavetor.app.receiver.PointApi;

/**
 * 说明:分享的工具类
 */
public class ShareUtils {

    public static void share(Context context, String title, String shareUrl, String content, String logoUrl) {

        WebPageObject object = WebPageObject.obtain(title, shareUrl, logoUrl, content);

        // Points are only requested from the success callback, so a share that does not succeed
        // awards nothing.
        ShareX.with(context).onSucceed((Scene scene) -> {

                LogUtils.d("info", "===分享成功==");

                JsonObject pointBody = new JsonObject();
                pointBody.addProperty("from_component", AppConfig.FROM_COMPONENT);
                pointBody.addProperty("extend", AppConfig.EXTEND);
                pointBody.addProperty("remarks", context.getResources().getString(R.string.disclose_pro_share_point));
                // The amount comes from AppCookie, not from the caller.
                pointBody.addProperty("point", AppCookie.INSTANCE.getSharePoints());


                PointApi.editPoints(AppConfig.getHeadersStr(context), pointBody, new DataResponse() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailer(String s) {

                    }
                });
        }).shareWebPage(object);
    }
}
