package com.pelbelio.news.mobile.live_xm.pojo;

import java.util.List;

/**
 * The first page of a video plate: its sub-plates, each with its items and template.
 */
public class VideoPlateResult {
    public List<VideoPlate> videoPlateList;

    public static class VideoPlate {
        public List<VideoItem> videoItemList;
        public int plateId;
        public String plateName;
        /**
         * 1 shows the plate's name above its items.
         */
        public int showTitle;
        public String icon;
        public String backColor;
        /**
         * Rows a grid or list plate shows.
         */
        public int showLine;
        public TemplateConf templateConf;
    }

    public static class TemplateConf {
        /**
         * Page size of load-more.
         */
        public String limit;
        public String style;
    }
}
