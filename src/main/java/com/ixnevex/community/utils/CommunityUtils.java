/*
 * Helpers for community settings and image viewing. getConfig fetches the settings list from the
 * Api service on an io thread and maps its key/value pairs into a ConfigData on the main thread.
 * It hands that object to the listener, then caches it as JSON in the "community_sp" preferences,
 * and getConfigData reads the cache back. getSpace copies a line-spacing value from Config into a
 * ServerConfig static, and showImageBigView opens the image browser.
 */
package com.ixnevex.community.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ixnevex.community.R;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.OnConfigListener;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.photo_browse.ImageBrowseIntent;
import com.ixnevex.community.pojo.CommunityConfig;
import com.ixnevex.community.pojo.ConfigData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.bravanex.android.devkit.utils.SPEditor;

public class CommunityUtils {

    /**
     * Preference file and key shared by the writer, getConfig, and the reader, getConfigData; both
     * must stay in sync.
     */
    private static final String SP_NAME = "community_sp";
    private static final String COMMUNITY_CONFIG = "community_config";

    /**
     * The context is taken from the image view; position is the index of the image shown first in
     * imgUrls.
     */
    public static void showImageBigView(ImageView imageView, List<String> imgUrls, int position) {
        Context context = imageView.getContext();
        ImageBrowseIntent.showUrlImageBrowse(context, imgUrls, position);
    }

    /**
     * 社区配置信息
     */
    public static void getConfig(Context context, OnConfigListener onConfigListener) {
        // The request runs on an io thread, and both consumers run on the main thread, so the
        // listener can update views directly.
        Api.getInstance().service.getCommunitySetting().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommunityConfig>() {
                    @Override
                    public void accept(CommunityConfig config) throws Exception {
                        if (config != null) {
                            ConfigData configData = new ConfigData();
                            List<CommunityConfig.DataBean> datas = config.data;
                            // Keys not listed are ignored, and a repeated key keeps its last
                            // value. A null data list, or a non-numeric content_statistics_show
                            // that makes parseInt throw, is handled by the error consumer in
                            // RxJava, so the listener gets onFailer and nothing is cached.
                            for (CommunityConfig.DataBean dataBean : datas) {
                                if ("content_statistics_show".equals(dataBean.key)) {
                                    configData.showStatistics = Integer.parseInt(dataBean.value);
                                } else if ("topic_background".equals(dataBean.key)) {
                                    configData.topicBackGround = dataBean.value;
                                } else if ("group_background".equals(dataBean.key)) {
                                    configData.groupBackGround = dataBean.value;
                                } else if ("matrix_background".equals(dataBean.key)) {
                                    configData.matrixBackground = dataBean.value;
                                } else if ("topic_icon".equals(dataBean.key)) {
                                    configData.topicIcon = dataBean.value;
                                } else if ("topic_font_color".equals(dataBean.key)) {
                                    configData.topicFontColor = dataBean.value;
                                } else if ("topic_font_backgroud_color".equals(dataBean.key)) {
                                    configData.topicFontBgColor = dataBean.value;
                                }  else if ("group_icon".equals(dataBean.key)) {
                                    configData.groupIcon = dataBean.value;
                                }  else if ("group_list_background".equals(dataBean.key)) {
                                    configData.groupListBg = dataBean.value;
                                }  else if ("post_enter".equals(dataBean.key)) {
                                    configData.postEnter = dataBean.value;
                                }  else if ("topic_recommend_icon".equals(dataBean.key)) {
                                    configData.topicRecommendIcon = dataBean.value;
                                }
                            }
                            // The listener runs before the cache write, so getConfigData called
                            // from inside onSuccess still returns the previously cached settings.
                            if (onConfigListener != null) {
                                onConfigListener.onSuccess(configData);
                            }
                            Gson gson = new Gson();
                            String json = gson.toJson(configData);
                            new SPEditor(context, SP_NAME).beginTransaction().put(COMMUNITY_CONFIG, json).apply();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // On any request or mapping error, the listener receives a fixed failure
                        // string and the earlier cache is left untouched.
                        if (onConfigListener != null) {
                            onConfigListener.onFailer(context.getResources().getString(R.string.fc_community_get_fondig_faild));
                        }
                    }
                });
    }

    /**
     * TextView行间距
     */
    public static void getSpace(Context context) {
        float textview_space = com.ixnevex.fc.android.sdk.core.config.Config.getInstance().getFloat("textview_space");
        // Only values of at least 1 replace the current spacing; for example, 0.5 leaves
        // ServerConfig.textViewLineSpance unchanged.
        if (textview_space >= 1) {
            ServerConfig.textViewLineSpance = textview_space;
        }
    }

    public static ConfigData getConfigData(Context context) {
        SPEditor editor = new SPEditor(context, SP_NAME);
        String jsonStr = editor.getString(COMMUNITY_CONFIG);
        // Before the first successful getConfig there is no cached string, so callers must handle
        // a null result.
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, ConfigData.class);
        }
        return null;
    }
}
