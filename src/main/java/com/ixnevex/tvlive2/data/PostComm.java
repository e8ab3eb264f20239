package com.ixnevex.tvlive2.data;

/**
 * A comment sent to a station's interaction list.
 */
public class PostComm {
    public int tv_id;
    public String member_id;
    public String content;
}
