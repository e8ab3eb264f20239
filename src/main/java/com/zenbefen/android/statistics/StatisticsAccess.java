/*
 * Base for one statistics platform. init stores the context and params, settles the tag, and only
 * then calls the subclass's initPlat, so initPlat can read params and platTag. The three getters
 * read op_type, data_module_sign and module_id from a report as text, giving an empty string when
 * the key is missing.
 */
package com.zenbefen.android.statistics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * One statistics platform that HGLNewsReport hands every report to. A platform is named by its class
 * in the factory config and set up with its own parameters.
 */
public abstract class StatisticsAccess {
    protected boolean isInit;
    protected Bundle params;
    protected Context mContext;
    protected String platTag;
    protected HashMap<String, Object> extraDatas = new HashMap<>();

    public void init(Context context, Bundle params) {
        this.mContext = context;
        // A null bundle becomes an empty one, so subclasses need no null check.
        this.params = params == null ? new Bundle() : params;
        // getPlatTag is called before initPlat; a null tag falls back to the simple class name.
        this.platTag = getPlatTag() == null ? getClass().getSimpleName() : getPlatTag();
        initPlat();
    }

    public String getOpType(Map<String, Object> data) {
        Object op = data.get("op_type");
        // String.valueOf turns any stored value into text, so the number 3 gives "3".
        return op == null ? "" : String.valueOf(op);
    }

    public String getModuleSign(Map<String, Object> data) {
        Object sign = data.get("data_module_sign");
        return sign == null ? "" : String.valueOf(sign);
    }

    public String getModuleId(Map<String, Object> data) {
        Object id = data.get("module_id");
        return id == null ? "" : String.valueOf(id);
    }

    protected abstract void initPlat();

    protected boolean isOpenInstall(String thirdpartyParams) {
        return false;
    }

    public abstract void onModuleReset();

    public abstract void onEvent(HashMap<String, Object> data);

    protected void updateCommonParams(Map<String, Object> commonParams) {
    }

    public abstract void onAppStart(HashMap<String, Object> data);

    public abstract String getPlatTag();
}
