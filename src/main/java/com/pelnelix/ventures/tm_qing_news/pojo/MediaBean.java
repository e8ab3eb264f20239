/*
 * Holds one media entry in memory. It carries a flag for the add button and a delete-icon flag,
 * plus, for a picked image or video, its file path, remote address, picture Uri and duration, both
 * as a number and as display text. It is a plain bean with getters and setters and no Parcelable
 * support.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import android.net.Uri;

public class MediaBean {
    /**
     * isAddMediaButton : "0 不是加号按钮 1 加号按钮"
     * showDeleteIcon : 是否展示删除图标
     * aliyunAddress	 : 在真实环境中是服务器地址
     * filePath : 文件存储地址
     * picUrl	 :在真实环境中是图片在手机上的地址
     * isVideo : 是否是视频
     * videoDuration :  视频的时长
     * videoDuration2String : 用字符串展示时的视频时长
     */


    // 是否展示删除资源
    private boolean showDeleteIcon;

    // 是否是添加资源
    private boolean isAddMediaButton;
    // 阿里云返回的文件地址
    private String aliyunAddress;

    /**
     * Set and returned as given; nothing here checks that the path exists or matches picUrl.
     */
    private String filePath;

    // 用户发布的图片可能为网络图片 which用于区分
    private Uri picUrl;

    // 是否是视频资源
    private boolean isVideo;

    // 视频时长
    private long videoDuration;

    // 时间
    private String videoDuration2String;


    /**
     * Holds the duration number as set. videoDuration2String is never derived from it here, so a
     * caller changing one must also set the other.
     */
    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoDuration2String() {
        return videoDuration2String;
    }

    public void setVideoDuration2String(String videoDuration2String) {
        this.videoDuration2String = videoDuration2String;
    }

    public String getAliyunAddress() {
        return aliyunAddress;
    }

    public void setAliyunAddress(String imgAddress) {
        this.aliyunAddress = imgAddress;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Changes only the flag. The duration fields keep their values, so an entry switched away from
     * video still reports its old duration.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isShowDeleteIcon() {
        return showDeleteIcon;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    public boolean isAddMediaButton() {
        return isAddMediaButton;
    }

    /**
     * Returns the same field as isAddMediaButton. The two accessors always agree because neither
     * keeps its own copy.
     */
    public boolean getAddMediaButton() {
        return isAddMediaButton;
    }

    public void setAddMediaButton(boolean addMediaButton) {
        isAddMediaButton = addMediaButton;
    }

    public Uri getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(Uri picUrl) {
        this.picUrl = picUrl;
    }
}
