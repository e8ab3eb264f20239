/*
 * Sends a points change through CommApi on an IO thread and answers through DataResponse on the
 * main thread.
 */
package org.quavetor.app.receiver

import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.quavetor.app.network.CommApi

/**
 * Awards (or takes back) the member's points.
 */
object PointApi {
    @JvmStatic
    fun editPoints(headers: HashMap<String, Any?>, body: JsonObject, response: DataResponse) {
        // The JSON object goes as its text; a failure without a message is answered as an empty
        // string.
        CommApi.editPoint(headers, body.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response.onSuccess(it.toString()) }, { response.onFailer(it.message ?: "") })
    }
}
