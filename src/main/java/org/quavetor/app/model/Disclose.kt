package org.quavetor.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A disclosure (爆料). Its collect state is one value, `collection` (1 collected), that the code
 * also reads and writes as `collected` and `collectionStatus`. fabulousStatusType 1 is a like, 2 a
 * dislike, and fabulousStatus 1 says that vote stands.
 */
class Disclose() : Parcelable {
    var news_id: String? = null
    var uid: String? = null
    var photo: String? = null
    var nickname: String? = null
    var mobile: String? = null
    var burst_content: String? = null
    var category_id: String? = null
    var categoryName: String? = null
    var type: Int? = null
    var address: String? = null
    var attchment: List<Attchment> = emptyList()
    var cover_map: String? = null
    var anonymous: Int? = null
    var special_column_id: String? = null
    var special_column_title: String? = null
    var share_url: String? = null
    var created_at: String? = null
    var shelf: Int? = null
    var handel_status: Int? = null
    var handel_options: String? = null
    var statusText: String? = null
    var view_count: Int = 0
    var commentCount: Int = 0
    var agree: Int = 0
    var oppose: Int = 0
    var fabulousStatus: Int? = null
    var fabulousStatusType: Int? = null
    var collection: Int = 0
    var collect_count: Int = 0
    var adv_list: List<AdVideoDetails>? = null

    var collected: Boolean
        get() = collection == 1
        set(value) { collection = if (value) 1 else 0 }

    var collectionStatus: Int
        get() = collection
        set(value) { collection = value }

    fun liked() = fabulousStatus == 1 && fabulousStatusType == 1

    fun disliked() = fabulousStatus == 1 && fabulousStatusType == 2

    fun collected() = collected

    constructor(parcel: Parcel) : this() {
        val s = parcel.createStringArray()!!
        news_id = s[0]; uid = s[1]; photo = s[2]; nickname = s[3]; mobile = s[4]; burst_content = s[5]
        category_id = s[6]; categoryName = s[7]; address = s[8]; cover_map = s[9]; special_column_id = s[10]
        special_column_title = s[11]; share_url = s[12]; created_at = s[13]; handel_options = s[14]; statusText = s[15]
        type = parcel.readValue(null) as Int?
        anonymous = parcel.readValue(null) as Int?
        shelf = parcel.readValue(null) as Int?
        handel_status = parcel.readValue(null) as Int?
        fabulousStatus = parcel.readValue(null) as Int?
        fabulousStatusType = parcel.readValue(null) as Int?
        val n = parcel.createIntArray()!!
        view_count = n[0]; commentCount = n[1]; agree = n[2]; oppose = n[3]; collection = n[4]; collect_count = n[5]
        attchment = parcel.createTypedArrayList(Attchment.CREATOR) ?: emptyList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(arrayOf(news_id, uid, photo, nickname, mobile, burst_content, category_id, categoryName,
            address, cover_map, special_column_id, special_column_title, share_url, created_at, handel_options, statusText))
        for (v in arrayOf(type, anonymous, shelf, handel_status, fabulousStatus, fabulousStatusType)) parcel.writeValue(v)
        parcel.writeIntArray(intArrayOf(view_count, commentCount, agree, oppose, collection, collect_count))
        parcel.writeTypedList(attchment)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Disclose> {
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2

        override fun createFromParcel(parcel: Parcel) = Disclose(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Disclose>(size)
    }
}
