/*
 * Carries a picked place's address parts and coordinates between Android components as a
 * Parcelable; writeToParcel and CREATOR must handle the same fields in the same order.
 */
package org.quavetor.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A place picked for a disclosure.
 */
class Poi() : Parcelable {
    var address: String? = null
    var addressExtra: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The five strings go as one array so null entries keep their slots, which the reader
        // indexes 0 to 4.
        parcel.writeStringArray(arrayOf(address, addressExtra, province, city, district))
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Poi> {
        override fun createFromParcel(parcel: Parcel) = Poi().apply {
            // Mirrors writeToParcel: the array first, then latitude, then longitude; any other
            // order would mix up the values.
            val s = parcel.createStringArray()!!
            address = s[0]; addressExtra = s[1]; province = s[2]; city = s[3]; district = s[4]
            latitude = parcel.readDouble()
            longitude = parcel.readDouble()
        }

        override fun newArray(size: Int) = arrayOfNulls<Poi>(size)
    }
}
