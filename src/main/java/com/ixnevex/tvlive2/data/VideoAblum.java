/*
 * Gson model for one entry of the list returned by ApiService.videoList; each field maps one
 * snake_case JSON key, and numeric keys absent from the JSON stay 0.
 */
package com.ixnevex.tvlive2.data;

import com.google.gson.annotations.SerializedName;

public class VideoAblum {


    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("title")
    public String title;

    @SerializedName("video_title")
    public String videoTitle;

    @SerializedName("video_id")
    public long videoId;

    @SerializedName("is_theme")
    public int isTheme;

    @SerializedName("theme_id")
    public long themeId;

    @SerializedName("plate_video_id")
    public long plateVideoId;

}
