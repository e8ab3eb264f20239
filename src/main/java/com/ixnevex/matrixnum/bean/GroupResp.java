/*
 * Holds a tag or circle parsed by Gson and passes it between Android components as a Parcel;
 * isChecked has no JSON key, so only local picking or a parcel sets it.
 */
package com.ixnevex.matrixnum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A tag or a circle: id and name, with the picker's checked state.
 */
public class GroupResp implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String img;

    public boolean isChecked;

    public GroupResp() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other mixes up the values.
     */
    protected GroupResp(Parcel in) {
        id = in.readInt();
        name = in.readString();
        img = in.readString();
        isChecked = in.readByte() != 0;
    }

    public static final Creator<GroupResp> CREATOR = new Creator<GroupResp>() {
        @Override
        public GroupResp createFromParcel(Parcel in) {
            return new GroupResp(in);
        }

        @Override
        public GroupResp[] newArray(int size) {
            return new GroupResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(img);
        // The boolean travels as one byte, 1 or 0, and the reading constructor treats any nonzero
        // byte as true.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
