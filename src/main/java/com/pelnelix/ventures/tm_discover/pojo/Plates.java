/*
 * Gson models for a plate listing: Plates carries the data array as Plate entries, each holding
 * its id, name, image, template name, a show_name int, its Service list and a TemplateConf. Plate
 * can travel in a Parcel, but only its five scalar fields are written and read, so serviceLists
 * and templateConf come back null after unparceling. Service is Serializable instead, and adds a
 * showAddTag flag for display state.
 */
package com.pelnelix.ventures.tm_discover.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Plates extends BaseResult {

    @SerializedName("data")
    public List<Plate> plateList;

    public static class Plate implements Parcelable {
        @SerializedName("plate_id")
        public int plateId;
        @SerializedName("plate_name")
        public String plateName;
        @SerializedName("plate_img")
        public String plateImg;
        @SerializedName("service_list")
        public List<Service> serviceLists;
        @SerializedName("template_name")
        public String templateName;
        @SerializedName("show_name")
        public int showName;
        @SerializedName("template_conf")
        public TemplateConf templateConf;

        /**
         * Reads in exactly the order writeToParcel writes (int, three strings, int); changing one
         * side without the other shifts every later field.
         */
        protected Plate(Parcel in) {
            plateId = in.readInt();
            plateName = in.readString();
            plateImg = in.readString();
            templateName = in.readString();
            showName = in.readInt();
        }

        /**
         * Zero because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(plateId);
            dest.writeString(plateName);
            dest.writeString(plateImg);
            dest.writeString(templateName);
            dest.writeInt(showName);
        }

        /**
         * Required by the Parcelable contract to rebuild Plate instances and arrays from a Parcel.
         */
        public static final Creator<Plate> CREATOR = new Creator<Plate>() {
            @Override
            public Plate createFromParcel(Parcel in) {
                return new Plate(in);
            }

            @Override
            public Plate[] newArray(int size) {
                return new Plate[size];
            }
        };
    }

    public static class Service implements Serializable {
        @SerializedName("service_id")
        public int serviceId;
        @SerializedName("name")
        public String name;
        @SerializedName("img")
        public String img;
        @SerializedName("thumbnail")
        public String thumbnail;
        @SerializedName("url")
        public String url;
        @SerializedName("android_src")
        public String androidSrc;
        @SerializedName("android_conf")
        public String androidConf;
        @SerializedName("is_loc")
        public boolean isLoc;
        @SerializedName("ak")
        public String ak;
        @SerializedName("plate_id")
        public int plateId;
        @SerializedName("plate_name")
        public String plateName;
        @SerializedName("service_type")
        public int serviceType;
        @SerializedName("plate_service_id")
        public int plateServiceId;
        @SerializedName("service_name")
        public String serviceName;
        /**
         * Has no SerializedName, so Gson matches it by its field name; it starts false and is
         * changed through the setter.
         */
        private boolean showAddTag = false;

        public boolean isShowAddTag() {
            return showAddTag;
        }

        public void setShowAddTag(boolean showAddTag) {
            this.showAddTag = showAddTag;
        }
    }

    /**
     * Same shape as StyleServicePojo.TemplateConf but a separate type; limit is kept as a string.
     */
    public static class TemplateConf {
        @SerializedName("style")
        public String style;
        @SerializedName("limit")
        public String limit;

    }
}
