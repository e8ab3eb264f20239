package com.pelbelio.news.mobile.live_xm.pojo;

/**
 * A video's details; videoItem is null when the video is gone.
 */
public class VideoDetailRes extends BaseResult {
    public VideoItem videoItem;
}
