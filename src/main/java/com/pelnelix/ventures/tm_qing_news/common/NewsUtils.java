package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.text.TextUtils;

import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

/**
 * Module settings and the plate kinds that need an optional module.
 */
public class NewsUtils {

    /**
     * Loads the news settings that the lists read from statics (title colour, theme alias) out of
     * the saved site config.
     */
    public static void initModule(Context context) {
        AppConfig.Config config = AppConfiger.getInstance().getConfig(context);
        if (config != null && !TextUtils.isEmpty(config.themeAlias)) {
            ServerConfig.themeAlias = config.themeAlias;
        }
        ServerConfig.getBottomConfig(context);
    }

    public static boolean isLiveFuc(PCategory.Category cat) {
        String typeName = cat.typeName;
        return cat.isOther == 1 && ("live".equals(typeName) || "radio".equals(typeName)
                || "tv".equals(typeName) || "waterfall_yj".equals(typeName)
                || "waterfall_zj".equals(typeName) || "video".equals(typeName));
    }

    public static boolean isMatrix(PCategory.Category cat) {
        return cat.isOther == 1 && ("matrixFollow".equals(cat.typeName) || "matrixRecommend".equals(cat.typeName));
    }

    public static boolean isShortVideo(PCategory.Category cat) {
        return cat.isOther == 1 && "matrixShortVideo".equals(cat.typeName);
    }

    /**
     * "w:h" (or a plain number) as width / height; 0 when unreadable.
     */
    public static float getWidthHeight(String widthHeight) {
        if (TextUtils.isEmpty(widthHeight)) {
            return 0;
        }
        try {
            String[] split = widthHeight.split(":");
            if (split.length == 2) {
                return Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
            }
            return Float.parseFloat(widthHeight);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
