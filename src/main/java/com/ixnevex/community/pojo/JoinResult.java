package com.ixnevex.community.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * State of a circle after a join request: 1 joined, 2 under review.
 */
public class JoinResult {
    @SerializedName("state")
    public int state;
}
