/*
 * Loads an information item's details by id, passing the wrapped server response through
 * BaseRepository's asData to yield the InfoDetailsPojo or null.
 */
package com.ixnevex.matrixnum.respository

import com.ixnevex.fc.android.sdk.core.base.BaseRepository
import com.ixnevex.matrixnum.bean.InfoDetailsPojo
import com.ixnevex.matrixnum.vm.Api

class HtmlEditorRepository : BaseRepository(){

    suspend fun getInfoDetails(infoId: String): InfoDetailsPojo? {
        val apiService: Api.ApiService = Api.getService()
        return asData(apiService.getInfoDetails(infoId))
    }
}
