package com.ixnevex.community.config.callBack;

/**
 * Result of binding a media identity to the member.
 */
public interface IdentityCallBack {
    void onSuccess(int matrixId);

    void onFailder(String msg);
}
