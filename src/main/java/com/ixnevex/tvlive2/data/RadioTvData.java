/*
 * Fields have no @SerializedName, so Gson fills each one only when the reply uses exactly that
 * key; renaming a field stops it from being read.
 */
package com.ixnevex.tvlive2.data;

/**
 * A radio station as the radio list gives it (one page per station on the radio tab).
 */
public class RadioTvData {

    /**
     * The private fields are read only through getters and nothing sets them after parsing;
     * is_app_auth is the one field read directly.
     */
    public static class ListBean {
        private int radio_id;
        private String radio_name;
        private String radio_logo;
        private String radio_pic;
        private String radio_url;
        private String url;
        private String now_radio_program_name;
        private String description;
        public int is_app_auth;

        public int getRadio_id() {
            return radio_id;
        }

        public String getRadio_name() {
            return radio_name;
        }

        public String getRadio_logo() {
            return radio_logo;
        }

        public String getRadio_pic() {
            return radio_pic;
        }

        public String getRadio_url() {
            return radio_url;
        }

        public String getUrl() {
            return url;
        }

        public String getNow_radio_program_name() {
            return now_radio_program_name;
        }

        public String getDescription() {
            return description;
        }
    }
}
