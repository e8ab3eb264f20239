package org.quavetor.app.model

/**
 * A column (专栏) of disclosures and its settings: data_type 1 images, 2 one video, 3 text only,
 * else both; is_share 1 shows share; button_position "leftTop" puts publish in the header.
 */
class SpecialColumn {
    var id: Int = 0
    var title: String? = null
    var short_title: String = ""
    var intro: String? = null
    var logo: String? = null
    var icon: String? = null
    var desc: String? = null
    var data_type: Int = 0
    var name_as: String? = null
    var hot_palte_as: String? = null
    var new_plate_as: String? = null
    var dynamic_icon: String? = null
    var dynamic_plate_as: String? = null
    var share_url: String? = null
    var button_position: String? = null
    var send_button_logo: String? = null
    var button_desc: String? = null
    var is_share: Int = 0

    @JvmName("isShareValue")
    fun is_share(): Int = is_share
}
