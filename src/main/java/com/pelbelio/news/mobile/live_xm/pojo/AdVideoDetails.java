package com.pelbelio.news.mobile.live_xm.pojo;

import java.util.List;

/**
 * An advert slot of a video: its kind (START, END, STOP, WATERMARK or INFO), the adverts in it,
 * the image ratio (defineNum) and, for INFO, its style (BIGIMG or a flipper).
 */
public class AdVideoDetails {
    public String advType;
    public List<VideoAdResp> adRespList;
    public String defineNum;
    public String style;
}
