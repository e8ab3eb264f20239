/*
 * Holds one matrix entry in private fields behind getters and setters, and lets Android pass it
 * between components as a Parcelable. The field names repeat the keys of the sample above. The
 * Parcel constructor reads all ten fields in the order writeToParcel writes them, which is also
 * their declaration order, so a new field must go at the same position in both methods.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 全部矩阵的信息
 */
public class MatrixListInfo implements Parcelable {
    /**
     * matrix_id : 28
     * matrix_name : asfas
     * identify : 0
     * scan_num : 13
     * create_time : 2018-12-18 14:08:08
     * follow : 0
     */


    private int matrix_id;          //矩阵id
    private String matrix_name;     //矩阵名称
    private String matrix_logo;     //矩阵logo
    private int identify;           // 是否认证
    private int scan_num;           // 访问量
    private String create_time;     // 创建时间
    private int follow;             // 关注人数
    private String android_address;     // 跳转地址
    private String android_params;      // 跳转参数
    private int is_jump;                // 是否跳转

    /**
     * This is the only constructor, and it is protected, so code outside this package and its
     * subclasses gets instances through CREATOR.
     */
    protected MatrixListInfo(Parcel in) {
        matrix_id = in.readInt();
        matrix_name = in.readString();
        matrix_logo = in.readString();
        identify = in.readInt();
        scan_num = in.readInt();
        create_time = in.readString();
        follow = in.readInt();
        android_address = in.readString();
        android_params = in.readString();
        is_jump = in.readInt();
    }


    /**
     * The getters and setters only copy values and check neither range nor null; for example,
     * setFollow(-1) is stored as -1.
     */
    public int getMatrix_id() {
        return matrix_id;
    }

    public void setMatrix_id(int matrix_id) {
        this.matrix_id = matrix_id;
    }

    public String getMatrix_name() {
        return matrix_name;
    }

    public void setMatrix_name(String matrix_name) {
        this.matrix_name = matrix_name;
    }

    public String getMatrix_logo() {
        return matrix_logo;
    }

    public void setMatrix_logo(String matrix_logo) {
        this.matrix_logo = matrix_logo;
    }

    public int getIdentify() {
        return identify;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }

    public int getScan_num() {
        return scan_num;
    }

    public void setScan_num(int scan_num) {
        this.scan_num = scan_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getAndroid_address() {
        return android_address;
    }

    public void setAndroid_address(String android_address) {
        this.android_address = android_address;
    }

    public String getAndroid_params() {
        return android_params;
    }

    public void setAndroid_params(String android_params) {
        this.android_params = android_params;
    }

    /**
     * Returns the flag as the raw int that was set or parceled; no code here maps it to a boolean.
     */
    public int getIs_jump() {
        return is_jump;
    }

    public void setIs_jump(int is_jump) {
        this.is_jump = is_jump;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ints go through writeInt and strings through writeString. Null strings are allowed and read
     * back as null through readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(matrix_id);
        dest.writeString(matrix_name);
        dest.writeString(matrix_logo);
        dest.writeInt(identify);
        dest.writeInt(scan_num);
        dest.writeString(create_time);
        dest.writeInt(follow);
        dest.writeString(android_address);
        dest.writeString(android_params);
        dest.writeInt(is_jump);
    }

    /**
     * Declared last, but Android still finds it by name like any CREATOR. createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public  static final Parcelable.Creator<MatrixListInfo> CREATOR = new Creator<MatrixListInfo>() {
        @Override
        public MatrixListInfo createFromParcel(Parcel in) {
            return new MatrixListInfo(in);
        }

        @Override
        public MatrixListInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the caller to fill.
            return new MatrixListInfo[size];
        }
    };
}
