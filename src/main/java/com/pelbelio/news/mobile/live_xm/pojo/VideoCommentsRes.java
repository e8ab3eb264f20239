package com.pelbelio.news.mobile.live_xm.pojo;

import com.pelbelio.news.mobile.base.rep.VideoCommentResult;

import java.util.List;

/**
 * One page of a short video's comments.
 */
public class VideoCommentsRes extends BaseResult {
    public List<VideoCommentResult.ListBean> listBeanList;
}
