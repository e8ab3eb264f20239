package com.ixnevex.fc.android.sdk.core.config;

import android.graphics.Bitmap;

/**
 * Contract returned by Config.getInstance, so callers depend on it rather than on the
 * implementation.
 */
public interface IConfig {
    /**
     * Values named for titleBarType; nothing in this interface restricts titleBarType to them.
     */
    int TITLE_BAR_TYPE_BITMAP = 1;
    int TITLE_BAR_TYPE_COLOR = 2;

    String getAccessKkey();
    void setAccessKkey(String value);

    String getAliUploadPolicy();
    void setAliUploadPolicy(String value);

    String getBaseUrl();
    void setBaseUrl(String value);

    boolean getBoolean(String key);

    double getDouble(String key);

    boolean getEnableGray();
    void setEnableGray(boolean value);

    float getFloat(String key);

    int getInt(String key);

    boolean getListVideoAutoPlay();
    void setListVideoAutoPlay(boolean value);

    boolean getOnlyWiFiLoad();
    void setOnlyWiFiLoad(boolean value);

    boolean getReceivePush();
    void setReceivePush(boolean value);

    String getSaasUrl();
    void setSaasUrl(String value);

    boolean getSecondConfig();
    void setSecondConfig(boolean value);

    String getSecondHeadBg();
    void setSecondHeadBg(String value);

    String getSecondHeadColor();
    void setSecondHeadColor(String value);

    String getSiteCode();
    void setSiteCode(String value);

    int getSiteId();
    void setSiteId(int value);

    String getStoreBackUrl();
    void setStoreBackUrl(String value);

    String getStoreH5Url();
    void setStoreH5Url(String value);

    String getString(String key);

    int getThemeColor();
    void setThemeColor(int value);

    Bitmap getTitleBarBgBitmap();
    void setTitleBarBgBitmap(Bitmap value);

    String getTitleBarBgUrl();
    void setTitleBarBgUrl(String value);

    int getTitleBarColor();
    void setTitleBarColor(int value);

    int getTitleBarType();
    void setTitleBarType(int value);

    int getTitleTextColor();
    void setTitleTextColor(int value);

    String getTopStatusColor();
    void setTopStatusColor(String value);

    int isMemberAsyn();
    void saveConfig(String config);
    void setMemberAsyn(int value);
}
