/*
 * Holds one media account's id, name and logo, which Gson fills from JSON, and lets the object
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order: the int id, then the name, then the logo.
 */
package com.ixnevex.matrixnum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A media account that a question can be put to: id, name and logo.
 */
public class MatrixInfo implements Parcelable {

    @SerializedName("matrix_id")
    public int matrix_id;

    @SerializedName("matrix_name")
    public String matrix_name;

    @SerializedName("matrix_logo")
    public String matrix_logo;

    public MatrixInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later field onto the wrong value.
     */
    protected MatrixInfo(Parcel in) {
        matrix_id = in.readInt();
        matrix_name = in.readString();
        matrix_logo = in.readString();
    }

    /**
     * Android uses this to rebuild single instances, and arrays of them, from a Parcel.
     */
    public static final Creator<MatrixInfo> CREATOR = new Creator<MatrixInfo>() {
        @Override
        public MatrixInfo createFromParcel(Parcel in) {
            return new MatrixInfo(in);
        }

        @Override
        public MatrixInfo[] newArray(int size) {
            return new MatrixInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(matrix_id);
        dest.writeString(matrix_name);
        dest.writeString(matrix_logo);
    }
}
