package org.quavetor.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An uploaded file of a disclosure: its id on the server, type (1 image, 2 video), url and thumb.
 */
class Attchment() : Parcelable {
    var id: String? = null
    var type: Int? = null
    var url: String? = null
    var thumb: String? = null

    constructor(id: String?, type: Int?, url: String?) : this() {
        this.id = id
        this.type = type
        this.url = url
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(type)
        parcel.writeString(url)
        parcel.writeString(thumb)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Attchment> {
        override fun createFromParcel(parcel: Parcel) = Attchment(parcel.readString(), parcel.readValue(null) as Int?, parcel.readString())
            .apply { thumb = parcel.readString() }

        override fun newArray(size: Int) = arrayOfNulls<Attchment>(size)
    }
}
