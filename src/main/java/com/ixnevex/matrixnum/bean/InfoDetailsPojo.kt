/*
 * Extends InfoMationInfo with scheduling, editor, file, related-item and theme fields that Gson
 * fills from the JSON keys named in @SerializedName, and makes the object Parcelable so it can
 * travel in an Intent or Bundle. writeToParcel first lets the superclass write its fields, then
 * writes these fields in a fixed order. The Parcel constructor reads them back in that same order,
 * and CREATOR calls that constructor to rebuild the object.
 */
package com.ixnevex.matrixnum.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class InfoDetailsPojo : InfoMationInfo, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must go at the
     * same position in both. The superclass fields come first, as super.writeToParcel writes them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // readValue keeps a null Int as null, and the safe cast also turns any non-Int value into
        // null instead of throwing.
        is_crond = parcel.readValue(Int::class.java.classLoader) as? Int
        crond_time = parcel.readString()
        // createStringArrayList returns null when writeStringList was given a null list, so null
        // lists survive the round trip.
        producer = parcel.createStringArrayList()
        chief_editor = parcel.createStringArrayList()
        executive_editor = parcel.createStringArrayList()
        responsibility_editor = parcel.createStringArrayList()
        files = parcel.readString()
        about_list = parcel.createStringArrayList()
        is_lower_crond = parcel.readValue(Int::class.java.classLoader) as? Int
        lower_crond_time = parcel.readString()
        theme_ids = parcel.createStringArrayList()
        theme_class_ids = parcel.createStringArrayList()
        theme_name=parcel.readString()
        theme_class_name=parcel.readString()
    }

    /**
     * Gson can build instances through this empty constructor, so fields it finds no key for keep
     * their declared defaults.
     */
    constructor()

    /**
     * Defaults to 0 when the key is missing, but an explicit JSON null still sets it to null, so
     * readers must handle both.
     */
    @SerializedName("is_crond")
    var is_crond: Int? = 0

    @SerializedName("is_lower_crond")
    var is_lower_crond: Int? = 0

    /**
     * 定时发布
     */
    @SerializedName("crond_time")
    var crond_time: String? = null

    @SerializedName("producer")
    var producer: MutableList<String>? = null

    @SerializedName("chief_editor")
    var chief_editor: MutableList<String>? = null

    @SerializedName("executive_editor")
    var executive_editor: MutableList<String>? = null

    @SerializedName("responsibility_editor")
    var responsibility_editor: MutableList<String>? = null

    @SerializedName("files")
    var files: String? = null

    @SerializedName("about_list")
    var about_list: MutableList<String>? = null

    @SerializedName("lower_crond_time")
    var lower_crond_time: String? = null

    @SerializedName("theme_ids")
    var theme_ids: MutableList<String>? = null

    @SerializedName("theme_class_ids")
    var theme_class_ids: MutableList<String>? = null

    @SerializedName("theme_name")
    var theme_name: String? = null

    @SerializedName("theme_class_name")
    var theme_class_name: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must come first because the Parcel constructor calls super(parcel) before reading this
        // class's fields.
        super.writeToParcel(parcel, flags)
        parcel.writeValue(is_crond)
        parcel.writeString(crond_time)
        parcel.writeStringList(producer)
        parcel.writeStringList(chief_editor)
        parcel.writeStringList(executive_editor)
        parcel.writeStringList(responsibility_editor)
        parcel.writeString(files)
        parcel.writeStringList(about_list)
        parcel.writeValue(is_lower_crond)
        parcel.writeString(lower_crond_time)
        parcel.writeStringList(theme_ids)
        parcel.writeStringList(theme_class_ids)
        parcel.writeString(theme_name)
        parcel.writeString(theme_class_name)
    }

    /**
     * Returning 0 reports no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoDetailsPojo> {
        override fun createFromParcel(parcel: Parcel): InfoDetailsPojo {
            return InfoDetailsPojo(parcel)
        }

        override fun newArray(size: Int): Array<InfoDetailsPojo?> {
            return arrayOfNulls(size)
        }
    }
}
