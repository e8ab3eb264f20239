package com.ixnevex.community.config.callBack;

import com.ixnevex.community.pojo.ConfigData;

/**
 * Result of loading the community settings.
 */
public interface OnConfigListener {
    void onSuccess(ConfigData data);

    void onFailer(String msg);
}
