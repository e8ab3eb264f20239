/*
 * Holds one tab's settings as parsed from JSON by Gson, each property bound to its key through
 * @SerializedName. Every property starts as null except isButton, which starts false, so a key
 * missing from the JSON leaves that default in place. Several property names differ from their
 * keys, so the annotation value, not the property name, must match the JSON.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName

class Tab {
    /**
     * androidParam : [{"key":"1","value":"1"},{"key":"2","value":"2"}]
     * androidSrc :   //外链地址(视频播放地址)
     * externalLinkUrl :  //外链地址
     * iconStyle : a
     * isShowStatus : false
     * isNeedLogin : true
     * isShowProtogenesisHead : true
     * image :
     * selectedImage :
     * statusColor :
     * title : 首页
     * selectedType : 3  //选中viewpager页码
     * color :  //默认状态文本颜色
     * selectedColor :   //选中状态文本颜色
     */
    @SerializedName("androidParam")
    var androidParam: List<Param>? = null

    @SerializedName("androidSrc")
    var androidSrc: String? = null


    @SerializedName("externalLinkUrl")
    var externalLinkUrl: String? = null

    @SerializedName("iconStyle")
    var iconStyle: String? = null

    @SerializedName("isShowStatus")
    var isShowStatus: Boolean? = null

    /**
     * Read from the JSON key isShowProtogenesisHead, not needHead; the same holds for normalImage
     * (image) and normalTxtColor (color).
     */
    @SerializedName("isShowProtogenesisHead")
    var needHead: Boolean? = null

    //是否需要登录
    @SerializedName("isNeedLogin")
    val needLogin: Boolean? = null

    @SerializedName("image")
    var normalImage: String? = null

    @SerializedName("color")
    var normalTxtColor: String? = null

    @SerializedName("selectedImage")
    var selectedImage: String? = null

    @SerializedName("selectedColor")
    var selectedTxtColor: String? = null

    @SerializedName("isButton")
    var isButton: Boolean? = false

    @SerializedName("statusColor")
    var statusColor: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("selectedType")
    var selectedType: Int? = null
}
