package com.ixnevex.matrixnum.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A plate of the plate picker, with its child plates and whether they are shown.
 */
public class AdvisoryPlat {

    @SerializedName("plate_id")
    public int plateId;

    @SerializedName("plate_name")
    public String plateName;

    @SerializedName("childs")
    public List<PlatChild> childs;

    public boolean isOpen;

    public static class PlatChild {

        @SerializedName("plate_id")
        public int plateId;

        @SerializedName("plate_name")
        public String plateName;
    }
}
