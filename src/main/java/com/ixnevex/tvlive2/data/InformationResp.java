package com.ixnevex.tvlive2.data;

/**
 * One item of a show: type 1 is a video, type 2 an audio.
 */
public class InformationResp {
    public int type;
    public int video_id;
    public String video_src;
    public String video_title;
    public String thumbnail;
    public String create_time;
}
