package com.ixnevex.community.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixnevex.community.R;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.IdentityCallBack;
import com.ixnevex.community.network.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The media identity ("matrix") side of the community: the app config the community screens read
 * and the binding of an identity to the member before posting.
 */
public class MatrixnumUtis {
    private static boolean configLoaded;

    /**
     * Loads the app config once per process (it decides, for one, whether video authors are shown
     * with @), unless it is already saved.
     */
    public static void initModule(Context context) {
        if (context == null || configLoaded || AppConfiger.getInstance().getConfig(context) != null) {
            return;
        }
        configLoaded = true;
        Context appContext = context.getApplicationContext();
        com.pelnelix.ventures.devkit.ServerConfig.getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.config != null) {
                        AppConfiger.getInstance().saveConfig(appContext, result.config);
                    }
                }, throwable -> {
                    configLoaded = false;
                    throwable.printStackTrace();
                });
    }

    /**
     * Binds a media identity to the signed-in member; the callback gets its id, or the server's
     * message when binding fails.
     */
    public static void bindMatrix(Context context, IdentityCallBack callBack) {
        String userId = ServerConfig.getUserId();
        if (TextUtils.isEmpty(userId)) {
            UITools.toLogin(context);
            return;
        }
        Api.getInstance().service.bindIdentity(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.code == 200 && result.data != null && result.data.matrixId > 0) {
                        callBack.onSuccess(result.data.matrixId);
                    } else {
                        callBack.onFailder(TextUtils.isEmpty(result.showMsg) ? result.message : result.showMsg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    callBack.onFailder(context.getResources().getString(R.string.fc_community_bind_faild));
                });
    }
}
