/*
 * Holds one advertisement that Gson reads from JSON and that is carried between screens as a
 * Parcelable. writeToParcel and the Parcel constructor move the same six fields in the same order:
 * id first, then the five strings. The two must be changed together, or values are read into the
 * wrong fields.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One advertisement inside a list item ("data" of an ad Information). Tapping it opens url.
 */
public class AdvertisResp implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("brand_name")
    private String brand_name;
    @SerializedName("resource_url")
    private String resource_url;
    @SerializedName("tag")
    private String tag;
    // 广告链接
    @SerializedName("url")
    private String url;

    public AdvertisResp() {
    }

    /**
     * Reads back in the order writeToParcel wrote: id, name, brand_name, resource_url, tag, url.
     */
    protected AdvertisResp(Parcel in) {
        id = in.readInt();
        name = in.readString();
        brand_name = in.readString();
        resource_url = in.readString();
        tag = in.readString();
        url = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild ads, singly or as arrays.
     */
    public static final Creator<AdvertisResp> CREATOR = new Creator<AdvertisResp>() {
        @Override
        public AdvertisResp createFromParcel(Parcel in) {
            return new AdvertisResp(in);
        }

        @Override
        public AdvertisResp[] newArray(int size) {
            return new AdvertisResp[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getResource_url() {
        return resource_url;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // No file descriptors among the fields, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(brand_name);
        dest.writeString(resource_url);
        dest.writeString(tag);
        dest.writeString(url);
    }
}
