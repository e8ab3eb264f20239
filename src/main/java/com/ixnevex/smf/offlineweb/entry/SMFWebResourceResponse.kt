package com.ixnevex.smf.offlineweb.entry

import android.webkit.WebResourceResponse

/**
 * A page resource served from an offline package instead of the network.
 */
class SMFWebResourceResponse(val url: String, val webResourceResponse: WebResourceResponse)
