package com.pelbelio.news.mobile.live_xm.video.pojo;

/**
 * The title row above a plate of the video list: its name, plate id and icon, the background kind
 * (1 for list and card plates, 2 for the others), the content type and the plate's colour.
 */
public class VideoTitle {
    private String title;
    private int plateId;
    private String icon;
    private int bg;
    private String type;
    private String backColor;
    public String style;

    public VideoTitle(String title, int plateId, String icon) {
        this.title = title;
        this.plateId = plateId;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getPlateId() {
        return plateId;
    }

    public String getIcon() {
        return icon;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }
}
