/*
 * Gson model for a response whose data array holds style groups. Each group pairs a list of
 * Plates.Plate with its own TemplateConf of style and limit strings.
 */
package com.pelnelix.ventures.tm_discover.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StyleServicePojo extends BaseResult {

    @SerializedName("data")
    public List<StyleService> serviceList;

    public static class StyleService {
        @SerializedName("plate_list")
        public List<Plates.Plate> plateList;
        @SerializedName("template_conf")
        public TemplateConf templateConf;
    }

    public static class TemplateConf {
        @SerializedName("style")
        public String style;
        @SerializedName("limit")
        public String limit;
    }
}
