package org.quavetor.app.model

/**
 * One ad of a disclosure's video: advType START, WATERMARK, STOP or END, and its materials.
 */
class AdVideoDetails {
    @JvmField var advType: String? = null
    @JvmField var adRespList: List<AdResp> = emptyList()

    class AdResp {
        var resource_url: String? = null
        var external_url: String? = null
    }
}
