/*
 * Holds one content item in two forms: Gson fills it from JSON, and Android's Parcel carries it
 * between components. Gson sets each nullable var by its @SerializedName key. A key missing from
 * the JSON leaves the initializer default, because a no-argument constructor exists. The Parcel
 * constructor and writeToParcel are a matched pair that must keep the same value order, since a
 * Parcel is read by position. CREATOR is the entry point Android uses to rebuild an instance. The
 * nested Plates class uses the same pattern and travels inside the parent's parcel as a typed
 * list.
 */
package com.ixnevex.matrixnum.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson and the Parcel constructor below both rely on the no-argument primary constructor. Every
 * property is a nullable var, so a JSON null or a null parcel value can be stored without failing.
 * CREATOR always builds a plain InfoMationInfo, so a subclass passed through a Parcel comes back
 * as this base type.
 */
open class InfoMationInfo() : Parcelable {

    @SerializedName("id")
    var id: Long? = 0

    @SerializedName("matrix_id")
    var matrix_id: Int? = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("list_title")
    var list_title: String? = null


    /**
     * Lists stay null when the key is absent rather than becoming empty, and writeStringList with
     * createStringArrayList carries that null through a Parcel too.
     */
    @SerializedName("covers")
    var covers: List<String>? = null

    @SerializedName("big_thumbs")
    var big_thumbs: List<String>? = null

    @SerializedName("small_thumbs")
    var small_thumbs: List<String>? = null

    @SerializedName("banner_img")
    var banner_img: String? = null

    /**
     * The Kotlin name differs from the JSON key; Gson maps by the annotation, so renaming the
     * property does not change the JSON mapping, while the key string must stay "img_arr".
     */
    @SerializedName("img_arr")
    var imgArrs: List<ImageArr>? = null

    @SerializedName("tag")
    var tag: String? = null

    @SerializedName("keywords")
    var keywords: String? = null

    @SerializedName("intro")
    var intro: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("content_sensitive_words")
    var content_sensitive_words: String? = null

    @SerializedName("class_id")
    var class_id: Long? = 0

    @SerializedName("class_name")
    var class_name: String? = null

    @SerializedName("reporter")
    var reporter: String? = null

    @SerializedName("editor")
    var editor: String? = null

    @SerializedName("author")
    var author: String? = null

    @SerializedName("push_source")
    var push_source: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("position")
    var position: String? = null

    @SerializedName("longitude")
    var longitude: String? = null

    @SerializedName("latitude")
    var latitude: String? = null

    @SerializedName("area_code")
    var area_code: String? = null

    @SerializedName("is_comment")
    var is_comment: Int? = 0

    @SerializedName("is_check_comment")
    var is_check_comment: Int? = 0

    @SerializedName("is_ad")
    var is_ad: Int? = 0

    @SerializedName("is_reprint")
    var is_reprint: Int? = 0

    @SerializedName("is_original")
    var is_original: Int? = 0

    @SerializedName("original_intro")
    var original_intro: String? = null

    @SerializedName("original_url")
    var original_url: String? = null

    @SerializedName("default_forward_num")
    var default_forward_num: Int? = 0

    @SerializedName("forward_num")
    var forward_num: Int? = 0

    @SerializedName("default_scan_num")
    var default_scan_num: Int? = 0

    @SerializedName("scan_num")
    var scan_num: Int? = 0

    @SerializedName("default_thumbs_up_num")
    var default_thumbs_up_num: Int? = 0

    @SerializedName("thumbs_up_num")
    var thumbs_up_num: Int? = 0

    @SerializedName("comment_num")
    var comment_num: Int? = 0

    @SerializedName("show_comment_num")
    var show_comment_num: Int? = 0

    @SerializedName("about")
    var about: String? = null

    @SerializedName("type")
    var type: Int? = 0

    /**
     * Coefficients arrive as strings, so any arithmetic on them needs parsing first, with null or
     * non-numeric text handled by the caller.
     */
    @SerializedName("thumbs_up_coefficient")
    var thumbs_up_coefficient: String? = null

    @SerializedName("scan_coefficient")
    var scan_coefficient: String? = null

    @SerializedName("forward_coefficient")
    var forward_coefficient: String? = null

    @SerializedName("last_check_user_id")
    var last_check_user_id: Int? = 0

    @SerializedName("last_check_user")
    var last_check_user: String? = null

    @SerializedName("check_msg")
    var check_msg: String? = null

    @SerializedName("content_audio_url")
    var content_audio_url: String? = null

    @SerializedName("news_uuid")
    var news_uuid: String? = null//uuid

    @SerializedName("goods_id")
    var goods_id: Int? = 0//商品ID

    @SerializedName("moc_id")
    var moc_id: String? = null//moc文档ID

    @SerializedName("read_score")
    var read_score: Int? = 0

    @SerializedName("theme_color")
    var theme_color: String? = null

    @SerializedName("grade_score")
    var grade_score: Int? = 0

    @SerializedName("create_user_id")
    var create_user_id: Int? = 0

    @SerializedName("create_user")
    var create_user: String? = null

    @SerializedName("create_time")
    var create_time: String? = null

    @SerializedName("update_time")
    var update_time: String? = null

    @SerializedName("delete_time")
    var delete_time: String? = null


    /**
     * Unlike the counters above, these default to null, so a missing key can be told apart from a
     * real zero.
     */
    @SerializedName("plate_information_id")
    var plate_information_id: Int? = null

    @SerializedName("sort")
    var sort: Int? = null

    @SerializedName("top")
    var top: Int? = null    //1是 0 否

    @SerializedName("status")
    var status: Int? = null


    @SerializedName("state")
    var state: Int? = null

    @SerializedName("state_time")
    var state_time: String? = null

    @SerializedName("used_id")
    var used_id: Int? = null

    @SerializedName("module_name")
    var module_name: String? = null

    @SerializedName("style")
    var style: String? = null

    @SerializedName("is_login")
    var is_login: Int? = 0

    @SerializedName("is_accept")
    var is_accept: Int? = 0//是否受理 1是 0 否

    @SerializedName("channel_id")
    var channel_id: Int? = 0

    @SerializedName("matrix_name")
    var matrix_name: String? = null

    @SerializedName("matrix_logo")
    var matrix_logo: String? = null

    @SerializedName("plate_name")
    var plate_name: String? = null

    @SerializedName("share_url")
    var share_url: String? = null

    @SerializedName("h5url")
    var h5url: String? = null

    @SerializedName("template_id")
    var template_id: Int? = 0//版式

    /**
     * Gson builds each JSON object here into a Plates using its own annotated keys; the list is
     * also carried through a Parcel as a typed list.
     */
    @SerializedName("plates")
    var plates: List<Plates>? = null

    /**
     * Gson builds this from a JSON array of numbers; it stays null when the key is absent.
     */
    @SerializedName("plate_ids")
    var plate_ids: List<Long>? = null

    @SerializedName("is_adv")
    var is_adv: Int? = 0 //是否广品

    @SerializedName("is_tibetan")
    var is_tibetan: Int? = 0 //是否是藏文

    @SerializedName("preview_url")
    var previewUrl: String? = null //预览url地址

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * Parcel stores no field names, so reading one value out of place shifts every later read onto
     * the wrong bytes. Only properties read here get values from the Parcel; any other property
     * keeps its initializer default. A new field must be added to both methods at the same
     * position.
     */
    constructor(parcel: Parcel) : this() {
        // writeValue stores a type tag before each boxed number, so readValue restores a written
        // null as null. The as? cast turns a value of another type into null instead of throwing;
        // for example, an Integer 5 read here as? Long gives null.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        matrix_id = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString()
        list_title = parcel.readString()
        // createStringArrayList pairs with writeStringList: a stored length of -1 restores a null
        // list, otherwise a new ArrayList of that many strings.
        covers = parcel.createStringArrayList()
        big_thumbs = parcel.createStringArrayList()
        small_thumbs = parcel.createStringArrayList()
        banner_img = parcel.readString()
        // Elements are rebuilt through ImageArr.CREATOR, which must read what that type's own
        // writeToParcel wrote; writeTypedList marks null elements, so they come back as null.
        imgArrs = parcel.createTypedArrayList(ImageArr.CREATOR)
        tag = parcel.readString()
        keywords = parcel.readString()
        intro = parcel.readString()
        url = parcel.readString()
        content = parcel.readString()
        content_sensitive_words = parcel.readString()
        class_id = parcel.readValue(Long::class.java.classLoader) as? Long
        class_name = parcel.readString()
        reporter = parcel.readString()
        editor = parcel.readString()
        author = parcel.readString()
        push_source = parcel.readString()
        source = parcel.readString()
        position = parcel.readString()
        longitude = parcel.readString()
        latitude = parcel.readString()
        area_code = parcel.readString()
        is_comment = parcel.readValue(Int::class.java.classLoader) as? Int
        is_check_comment = parcel.readValue(Int::class.java.classLoader) as? Int
        is_ad = parcel.readValue(Int::class.java.classLoader) as? Int
        is_reprint = parcel.readValue(Int::class.java.classLoader) as? Int
        is_original = parcel.readValue(Int::class.java.classLoader) as? Int
        original_intro = parcel.readString()
        original_url = parcel.readString()
        default_forward_num = parcel.readValue(Int::class.java.classLoader) as? Int
        forward_num = parcel.readValue(Int::class.java.classLoader) as? Int
        default_scan_num = parcel.readValue(Int::class.java.classLoader) as? Int
        scan_num = parcel.readValue(Int::class.java.classLoader) as? Int
        default_thumbs_up_num = parcel.readValue(Int::class.java.classLoader) as? Int
        thumbs_up_num = parcel.readValue(Int::class.java.classLoader) as? Int
        comment_num = parcel.readValue(Int::class.java.classLoader) as? Int
        show_comment_num = parcel.readValue(Int::class.java.classLoader) as? Int
        about = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        thumbs_up_coefficient = parcel.readString()
        scan_coefficient = parcel.readString()
        forward_coefficient = parcel.readString()
        last_check_user_id = parcel.readValue(Int::class.java.classLoader) as? Int
        last_check_user = parcel.readString()
        check_msg = parcel.readString()
        content_audio_url = parcel.readString()
        news_uuid = parcel.readString()
        goods_id = parcel.readValue(Int::class.java.classLoader) as? Int
        moc_id = parcel.readString()
        read_score = parcel.readValue(Int::class.java.classLoader) as? Int
        theme_color = parcel.readString()
        grade_score = parcel.readValue(Int::class.java.classLoader) as? Int
        create_user_id = parcel.readValue(Int::class.java.classLoader) as? Int
        create_user = parcel.readString()
        create_time = parcel.readString()
        update_time = parcel.readString()
        delete_time = parcel.readString()
        plate_information_id = parcel.readValue(Int::class.java.classLoader) as? Int
        sort = parcel.readValue(Int::class.java.classLoader) as? Int
        top = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        state = parcel.readValue(Int::class.java.classLoader) as? Int
        state_time = parcel.readString()
        used_id = parcel.readValue(Int::class.java.classLoader) as? Int
        module_name = parcel.readString()
        style = parcel.readString()
        is_accept = parcel.readValue(Int::class.java.classLoader) as? Int
        channel_id = parcel.readValue(Int::class.java.classLoader) as? Int
        matrix_name = parcel.readString()
        matrix_logo = parcel.readString()
        plate_name = parcel.readString()
        h5url = parcel.readString()
        template_id = parcel.readValue(Int::class.java.classLoader) as? Int
        is_adv = parcel.readValue(Int::class.java.classLoader) as? Int
        is_tibetan = parcel.readValue(Int::class.java.classLoader) as? Int
        // Plates is read last because writeToParcel writes it last, and each entry is rebuilt
        // through Plates.CREATOR.
        plates = parcel.createTypedArrayList(Plates.CREATOR)
    }


    /**
     * Writes values in the fixed order the Parcel constructor reads them. The flags argument is
     * not passed on; writeTypedList writes nested items with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used for the nullable numbers because it records null, which a plain
        // writeInt or writeLong could not.
        parcel.writeValue(id)
        parcel.writeValue(matrix_id)
        parcel.writeString(title)
        parcel.writeString(list_title)
        // A null list is written as length -1, which createStringArrayList turns back into null.
        parcel.writeStringList(covers)
        parcel.writeStringList(big_thumbs)
        parcel.writeStringList(small_thumbs)
        parcel.writeString(banner_img)
        parcel.writeTypedList(imgArrs)
        parcel.writeString(tag)
        parcel.writeString(keywords)
        parcel.writeString(intro)
        parcel.writeString(url)
        parcel.writeString(content)
        parcel.writeString(content_sensitive_words)
        parcel.writeValue(class_id)
        parcel.writeString(class_name)
        parcel.writeString(reporter)
        parcel.writeString(editor)
        parcel.writeString(author)
        parcel.writeString(push_source)
        parcel.writeString(source)
        parcel.writeString(position)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        parcel.writeString(area_code)
        parcel.writeValue(is_comment)
        parcel.writeValue(is_check_comment)
        parcel.writeValue(is_ad)
        parcel.writeValue(is_reprint)
        parcel.writeValue(is_original)
        parcel.writeString(original_intro)
        parcel.writeString(original_url)
        parcel.writeValue(default_forward_num)
        parcel.writeValue(forward_num)
        parcel.writeValue(default_scan_num)
        parcel.writeValue(scan_num)
        parcel.writeValue(default_thumbs_up_num)
        parcel.writeValue(thumbs_up_num)
        parcel.writeValue(comment_num)
        parcel.writeValue(show_comment_num)
        parcel.writeString(about)
        parcel.writeValue(type)
        parcel.writeString(thumbs_up_coefficient)
        parcel.writeString(scan_coefficient)
        parcel.writeString(forward_coefficient)
        parcel.writeValue(last_check_user_id)
        parcel.writeString(last_check_user)
        parcel.writeString(check_msg)
        parcel.writeString(content_audio_url)
        parcel.writeString(news_uuid)
        parcel.writeValue(goods_id)
        parcel.writeString(moc_id)
        parcel.writeValue(read_score)
        parcel.writeString(theme_color)
        parcel.writeValue(grade_score)
        parcel.writeValue(create_user_id)
        parcel.writeString(create_user)
        parcel.writeString(create_time)
        parcel.writeString(update_time)
        parcel.writeString(delete_time)
        parcel.writeValue(plate_information_id)
        parcel.writeValue(sort)
        parcel.writeValue(top)
        parcel.writeValue(status)
        parcel.writeValue(state)
        parcel.writeString(state_time)
        parcel.writeValue(used_id)
        parcel.writeString(module_name)
        parcel.writeString(style)
        parcel.writeValue(is_accept)
        parcel.writeValue(channel_id)
        parcel.writeString(matrix_name)
        parcel.writeString(matrix_logo)
        parcel.writeString(plate_name)
        parcel.writeString(h5url)
        parcel.writeValue(template_id)
        parcel.writeValue(is_adv)
        parcel.writeValue(is_tibetan)
        // Written after every scalar field, matching the final read in the Parcel constructor.
        parcel.writeTypedList(plates)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field of that name, which Android
     * looks up by reflection to unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<InfoMationInfo> {
        override fun createFromParcel(parcel: Parcel): InfoMationInfo {
            return InfoMationInfo(parcel)
        }

        /**
         * Used when a Parcel builds an array of this type; slots start null and are filled
         * afterward through createFromParcel.
         */
        override fun newArray(size: Int): Array<InfoMationInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to an InfoMationInfo and can be created
     * alone by Gson and by its own CREATOR; only the plate id and name are carried.
     */
    class Plates() : Parcelable {
        /**
         * Defaults to 0, so a missing key reads as 0 while an explicit JSON null reads as null.
         */
        @SerializedName("id")
        var id: Long? = 0

        @SerializedName("plate_name")
        var plate_name: String? = null

        /**
         * Reads id then plate_name, the order writeToParcel writes them; an id stored with another
         * numeric type becomes null through as?.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readValue(Long::class.java.classLoader) as? Long
            plate_name = parcel.readString()
        }

        /**
         * Keep this order in step with the Parcel constructor above, or plate names and ids are
         * read from each other's bytes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(id)
            parcel.writeString(plate_name)
        }

        /**
         * Returns 0 because neither field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The parent's Parcel constructor references this as Plates.CREATOR to rebuild each list
         * entry; Android also finds it by the static field name.
         */
        companion object CREATOR : Parcelable.Creator<Plates> {
            override fun createFromParcel(parcel: Parcel): Plates {
                return Plates(parcel)
            }

            /**
             * Returns an array of nulls of the requested size; a Parcel fills the slots afterward.
             */
            override fun newArray(size: Int): Array<Plates?> {
                return arrayOfNulls(size)
            }
        }

    }


}
