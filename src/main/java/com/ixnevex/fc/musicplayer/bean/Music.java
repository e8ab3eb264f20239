package com.ixnevex.fc.musicplayer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One track of the play list. Parcelable, so it crosses the binder of MusicPlayService.
 */
public class Music implements Parcelable {

    private String url;
    private String musicId;
    private String title;
    private String thumbnail;
    private String summary;
    /** A radio stream. */
    private boolean radioPlay;
    /** A Qiniu address that needs the access key appended. */
    private boolean qiniuUrl;

    public Music() {
    }

    protected Music(Parcel in) {
        url = in.readString();
        musicId = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        summary = in.readString();
        radioPlay = in.readByte() != 0;
        qiniuUrl = in.readByte() != 0;
    }

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(musicId);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(summary);
        dest.writeByte((byte) (radioPlay ? 1 : 0));
        dest.writeByte((byte) (qiniuUrl ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isRadioPlay() {
        return radioPlay;
    }

    public void setRadioPlay(boolean radioPlay) {
        this.radioPlay = radioPlay;
    }

    public boolean isQiniuUrl() {
        return qiniuUrl;
    }

    public void setQiniuUrl(boolean qiniuUrl) {
        this.qiniuUrl = qiniuUrl;
    }
}
