package com.pelbelio.news.mobile.live_xm.pojo;

import java.util.List;

/**
 * One page of short videos.
 */
public class ShortVideoRes extends BaseResult {
    public List<VideoItem> videoItemList;
}
