/*
 * Gson fills the private fields by name, so each field name must match its JSON key. Renaming a
 * field silently leaves it at its default value.
 */
package com.pelnelix.ventures.tm_discover.pojo;

import java.util.List;

/**
 * The member's home services of a plate ("my services"). DataBean's field names are the JSON keys
 * of Plates.Service, so one converts into the other through Gson.
 */
public class HomeServiceListBean extends BaseResult {
    /**
     * Null when the response has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing instance.
     */
    public static class DataBean {
        private int plate_service_id;
        private int service_id;
        private String name;
        private String img;
        private String url;
        private String thumbnail;
        private String android_src;
        private String android_conf;
        private String service_name;
        private int service_type;
        /** 1: the "more" entry, always last; it cannot be removed. */
        private int is_more;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getPlate_service_id() {
            return plate_service_id;
        }

        public void setPlate_service_id(int plate_service_id) {
            this.plate_service_id = plate_service_id;
        }

        public int getService_id() {
            return service_id;
        }

        public void setService_id(int service_id) {
            this.service_id = service_id;
        }

        public int getIs_more() {
            return is_more;
        }

        /**
         * url, thumbnail, android_src, android_conf, service_name and service_type have setters
         * but no getters here. These values are read back only when the bean is serialized.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setAndroid_src(String android_src) {
            this.android_src = android_src;
        }

        public void setAndroid_conf(String android_conf) {
            this.android_conf = android_conf;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_type(int service_type) {
            this.service_type = service_type;
        }
    }
}
