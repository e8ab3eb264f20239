package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

/**
 * How many people a member has invited to an account.
 */
public class InviteInfo {

    @SerializedName("invite_num")
    public int inviteNum;
}
