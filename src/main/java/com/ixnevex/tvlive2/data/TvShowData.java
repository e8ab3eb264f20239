package com.ixnevex.tvlive2.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A TV station as the station list gives it. ListBean is Serializable: the station details page
 * gets it as an Intent extra.
 */
public class TvShowData {

    public static class ListBean implements Serializable {
        private int tv_id;
        private String tv_name;
        private String img;
        private String m3u8;
        private String m3u8_img;
        private String url;
        private String share_url;
        private String now_tv_program_name;
        private int is_program;
        private int is_chat;
        private String live_url;
        private String back_img;
        /** The video plate of the station's highlights. */
        @SerializedName("about_vms_id")
        public long aboutVmsId;
        public int is_app_auth;
        /** UI state only: the station shown in the player. */
        private transient boolean checked;

        public int getTv_id() {
            return tv_id;
        }

        public String getTv_name() {
            return tv_name;
        }

        public String getImg() {
            return img;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getM3u8_img() {
            return m3u8_img;
        }

        public String getUrl() {
            return url;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getNow_tv_program_name() {
            return now_tv_program_name;
        }

        public int getIs_program() {
            return is_program;
        }

        public int getIs_chat() {
            return is_chat;
        }

        public String getLive_url() {
            return live_url;
        }

        public String getBack_img() {
            return back_img;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
