package com.ixnevex.fc.android.sdk.core.config;

import android.graphics.Bitmap;

import com.ixnevex.fc.android.sdk.internal.config.FCConfig;

/**
 * Thin facade: every member forwards unchanged to one FCConfig, and Config keeps no state of its
 * own. Kotlin callers reach it as Config.instance, Java callers as Config.getInstance().
 */
public final class Config implements IConfig {

    public static final Config instance = new Config();

    /**
     * All reads and writes go here, so this one instance is the single store for every setting.
     */
    private final FCConfig delegate = new FCConfig();

    private Config() {
    }

    public static Config getInstance() {
        return instance;
    }

    @Override
    public String getAccessKkey() {
        return delegate.getAccessKkey();
    }

    @Override
    public void setAccessKkey(String value) {
        delegate.setAccessKkey(value);
    }

    @Override
    public String getAliUploadPolicy() {
        return delegate.getAliUploadPolicy();
    }

    @Override
    public void setAliUploadPolicy(String value) {
        delegate.setAliUploadPolicy(value);
    }

    @Override
    public String getBaseUrl() {
        return delegate.getBaseUrl();
    }

    @Override
    public void setBaseUrl(String value) {
        delegate.setBaseUrl(value);
    }

    @Override
    public boolean getEnableGray() {
        return delegate.getEnableGray();
    }

    @Override
    public void setEnableGray(boolean value) {
        delegate.setEnableGray(value);
    }

    @Override
    public boolean getListVideoAutoPlay() {
        return delegate.getListVideoAutoPlay();
    }

    @Override
    public void setListVideoAutoPlay(boolean value) {
        delegate.setListVideoAutoPlay(value);
    }

    @Override
    public boolean getOnlyWiFiLoad() {
        return delegate.getOnlyWiFiLoad();
    }

    @Override
    public void setOnlyWiFiLoad(boolean value) {
        delegate.setOnlyWiFiLoad(value);
    }

    @Override
    public boolean getReceivePush() {
        return delegate.getReceivePush();
    }

    @Override
    public void setReceivePush(boolean value) {
        delegate.setReceivePush(value);
    }

    @Override
    public String getSaasUrl() {
        return delegate.getSaasUrl();
    }

    @Override
    public void setSaasUrl(String value) {
        delegate.setSaasUrl(value);
    }

    @Override
    public boolean getSecondConfig() {
        return delegate.getSecondConfig();
    }

    @Override
    public void setSecondConfig(boolean value) {
        delegate.setSecondConfig(value);
    }

    @Override
    public String getSecondHeadBg() {
        return delegate.getSecondHeadBg();
    }

    @Override
    public void setSecondHeadBg(String value) {
        delegate.setSecondHeadBg(value);
    }

    @Override
    public String getSecondHeadColor() {
        return delegate.getSecondHeadColor();
    }

    @Override
    public void setSecondHeadColor(String value) {
        delegate.setSecondHeadColor(value);
    }

    @Override
    public String getSiteCode() {
        return delegate.getSiteCode();
    }

    @Override
    public void setSiteCode(String value) {
        delegate.setSiteCode(value);
    }

    @Override
    public int getSiteId() {
        return delegate.getSiteId();
    }

    @Override
    public void setSiteId(int value) {
        delegate.setSiteId(value);
    }

    @Override
    public String getStoreBackUrl() {
        return delegate.getStoreBackUrl();
    }

    @Override
    public void setStoreBackUrl(String value) {
        delegate.setStoreBackUrl(value);
    }

    @Override
    public String getStoreH5Url() {
        return delegate.getStoreH5Url();
    }

    @Override
    public void setStoreH5Url(String value) {
        delegate.setStoreH5Url(value);
    }

    @Override
    public int getThemeColor() {
        return delegate.getThemeColor();
    }

    @Override
    public void setThemeColor(int value) {
        delegate.setThemeColor(value);
    }

    @Override
    public Bitmap getTitleBarBgBitmap() {
        return delegate.getTitleBarBgBitmap();
    }

    @Override
    public void setTitleBarBgBitmap(Bitmap value) {
        delegate.setTitleBarBgBitmap(value);
    }

    @Override
    public String getTitleBarBgUrl() {
        return delegate.getTitleBarBgUrl();
    }

    @Override
    public void setTitleBarBgUrl(String value) {
        delegate.setTitleBarBgUrl(value);
    }

    @Override
    public int getTitleBarColor() {
        return delegate.getTitleBarColor();
    }

    @Override
    public void setTitleBarColor(int value) {
        delegate.setTitleBarColor(value);
    }

    @Override
    public int getTitleBarType() {
        return delegate.getTitleBarType();
    }

    @Override
    public void setTitleBarType(int value) {
        delegate.setTitleBarType(value);
    }

    @Override
    public int getTitleTextColor() {
        return delegate.getTitleTextColor();
    }

    @Override
    public void setTitleTextColor(int value) {
        delegate.setTitleTextColor(value);
    }

    @Override
    public String getTopStatusColor() {
        return delegate.getTopStatusColor();
    }

    @Override
    public void setTopStatusColor(String value) {
        delegate.setTopStatusColor(value);
    }

    @Override
    public boolean getBoolean(String key) {
        return delegate.getBoolean(key);
    }

    @Override
    public double getDouble(String key) {
        return delegate.getDouble(key);
    }

    @Override
    public float getFloat(String key) {
        return delegate.getFloat(key);
    }

    @Override
    public int getInt(String key) {
        return delegate.getInt(key);
    }

    @Override
    public String getString(String key) {
        return delegate.getString(key);
    }

    /**
     * Reported as an Int, not a Boolean, and passed back exactly as the delegate returns it.
     */
    @Override
    public int isMemberAsyn() {
        return delegate.isMemberAsyn();
    }

    @Override
    public void setMemberAsyn(int value) {
        delegate.setMemberAsyn(value);
    }

    /**
     * The raw string goes to the delegate unparsed; this layer checks neither its format nor empty
     * input.
     */
    @Override
    public void saveConfig(String config) {
        delegate.saveConfig(config);
    }
}
