/*
 * Holds one entry as sent by the server, read through getters and a few public fields. Setters
 * exist only for the values screens change in place: follow, like, star, comment and thumbs-up
 * counts, ad slots and play state. Identity is the video id alone, so equals-based lookups match
 * by id. writeToParcel and CREATOR pass the whole object as one Gson JSON string, so every
 * non-transient field, nested lists included, crosses between screens without per-field parcel
 * code.
 */
package com.pelbelio.news.mobile.live_xm.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A video, audio or album entry of the video module. type: 1 video, 2 audio, 3 album; pay_type:
 * 0/1 free, 2 VIP or buy, 3 VIP only, 4 pay per view; is_play 0 means only the preview
 * (try_watch_time minutes) may be watched. It travels between screens as a Parcelable (extra
 * "detail"), written as its JSON.
 */
public class VideoItem implements Parcelable {
    /**
     * The only field equals and hashCode read; it is 0 until set, so two items with no id count as
     * the same.
     */
    private int video_id;
    private String video_title;
    private String video_src;
    private String video_img;
    private String video_intro;
    private String video_time;
    private String thumbnail;
    private String time;
    private int type;
    private int themeId;
    private int plate_id;
    private int plate_video_id;
    private int matrix_id;
    private String matrix_logo;
    private String matrix_name;
    private int identify;
    private int is_follow;
    private int is_login;
    private int is_play;
    private int is_vip;
    private int is_adv;
    /**
     * Two ad shapes: a flat list of adverts, and slots grouped by kind as AdVideoDetails
     * describes.
     */
    private List<VideoAdResp> adRespList;
    private List<AdVideoDetails> adVideoDetails;
    private int pay_type;
    private String pay_price;
    private String vip_price;
    private String vip_tip_text;
    private int try_watch_time;
    private int like_id;
    private int star_id;
    private int comment_num;
    private int comment_count;
    private int scan_num;
    private int default_scan_num;
    private int thumbs_up_num;
    private int default_thumbs_up_num;
    private int topic_id;
    private String topic_name;
    private String create_user;
    private String share_url;
    private String source;
    private String position;
    private String typeIcon;
    /**
     * May be null when the server sends none; getTransCode returns this list itself, not a copy.
     */
    private List<TransCode> transCode;
    /**
     * Local play state. It is not transient, so it is written into the parcel JSON with the rest.
     */
    private boolean isPlaying;

    public String style;
    public int smallIndex;
    /**
     * For an album (type 3): 2 is a video album, anything else an audio album.
     */
    public int showStyle;
    public int thumbsUpNumFront;
    public int scanNumFront;
    public int forwardNumFront;
    public GoodInfo goodInfo;
    /**
     * Nested items of the same type; Gson writes and reads them recursively when the item is
     * parcelled.
     */
    public List<VideoItem> aboutList;
    /**
     * 1: a tap on the publisher opens androidAddress with androidParams.
     */
    public int isJump;
    public String androidAddress;
    public String androidParams;

    /**
     * One definition of the video.
     */
    public static class TransCode {
        public String url;
        public String definition;
    }

    /**
     * A no-argument constructor lets Gson create instances through a normal constructor call.
     */
    public VideoItem() {
    }

    public int getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getVideo_src() {
        return video_src;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_intro() {
        return video_intro;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getPlate_id() {
        return plate_id;
    }

    public int getPlate_video_id() {
        return plate_video_id;
    }

    public int getMatrix_id() {
        return matrix_id;
    }

    public String getMatrix_logo() {
        return matrix_logo;
    }

    public String getMatrix_name() {
        return matrix_name;
    }

    public int getIdentify() {
        return identify;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_login() {
        return is_login;
    }

    public int getIs_play() {
        return is_play;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getIs_adv() {
        return is_adv;
    }

    public List<VideoAdResp> getAdRespList() {
        return adRespList;
    }

    public List<AdVideoDetails> getAdVideoDetails() {
        return adVideoDetails;
    }

    public void setAdVideoDetails(List<AdVideoDetails> adVideoDetails) {
        this.adVideoDetails = adVideoDetails;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getVip_tip_text() {
        return vip_tip_text;
    }

    public int getTry_watch_time() {
        return try_watch_time;
    }

    public int getLike_id() {
        return like_id;
    }

    public void setLike_id(int like_id) {
        this.like_id = like_id;
    }

    public int getStar_id() {
        return star_id;
    }

    public void setStar_id(int star_id) {
        this.star_id = star_id;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getScan_num() {
        return scan_num;
    }

    public int getDefault_scan_num() {
        return default_scan_num;
    }

    public int getThumbs_up_num() {
        return thumbs_up_num;
    }

    public void setThumbs_up_num(int thumbs_up_num) {
        this.thumbs_up_num = thumbs_up_num;
    }

    public int getDefault_thumbs_up_num() {
        return default_thumbs_up_num;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getCreate_user() {
        return create_user;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSource() {
        return source;
    }

    public String getPosition() {
        return position;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public List<TransCode> getTransCode() {
        return transCode;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Two items are the same entry when they have the same video id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so a subclass instance with the same id also
        // compares equal.
        if (!(o instanceof VideoItem)) return false;
        // Only the id is compared, so the same video fetched twice with different counts still
        // matches.
        return video_id == ((VideoItem) o).video_id;
    }

    @Override
    public int hashCode() {
        // Returns the id itself so equal items share a hash, as equals requires.
        return video_id;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, only a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The full JSON of the item goes in as one string, so the parcel grows with nested lists
        // such as aboutList and adVideoDetails.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Parcelable needs this static field named CREATOR to rebuild items from a parcel.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            // Reads back the single string written above and lets Gson rebuild the item, so
            // reading order cannot drift from writing order.
            return new Gson().fromJson(in.readString(), VideoItem.class);
        }

        @Override
        public VideoItem[] newArray(int size) {
            // Required by Parcelable for typed arrays; the elements start null.
            return new VideoItem[size];
        }
    };
}
