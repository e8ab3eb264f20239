/*
 * Sync settings, holding only the ali_upload_policy string from JSON.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName

class SynConfig {

    @SerializedName("ali_upload_policy")
    var aliUploadPolicy: String? = null

}
