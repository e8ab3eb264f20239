/*
 * Gson target for service configuration JSON; every field is a string, so readers such as
 * CommonActivity parse values themselves.
 */
package com.pelnelix.ventures.tm_discover.pojo;

import com.google.gson.annotations.SerializedName;

public class ServiceConfigResp {
    @SerializedName("plate_id")
    public String plantId;
    @SerializedName("show_state")
    public String showState;
    @SerializedName("is_show_header")
    public String isShowHeader;
}
