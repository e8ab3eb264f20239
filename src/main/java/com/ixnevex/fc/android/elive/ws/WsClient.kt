package com.ixnevex.fc.android.elive.ws

import android.util.Base64
import com.google.gson.Gson
import com.pelnelix.ventures.devkit.network.TmOkClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.net.URLEncoder

/**
 * A room's socket client. The server first sends {"type":"bind","client_id":..}; the client binds the
 * connection to its room (a group), and what it sends afterwards goes as a "send" model to the group,
 * which the server broadcasts as {"type":"unit_broadcast","data":..}. Frames go out Base64-encoded.
 * Messages and status changes (open, closed, error) are reported on the socket's thread.
 */
class WsClient {
    var onMessageListener: ((String) -> Unit)? = null
    var onStatusChangeListener: ((String) -> Unit)? = null

    private var mSocket: WebSocket? = null
    private val mGson = Gson()

    fun connect(url: String) {
        if (url.isEmpty()) {
            onStatusChangeListener?.invoke("error")
            return
        }
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            onStatusChangeListener?.invoke("error")
            return
        }
        mSocket = TmOkClient.getInstance().internalEngine().newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                onStatusChangeListener?.invoke("open")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                onMessageListener?.invoke(text)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                onStatusChangeListener?.invoke("closed")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                onStatusChangeListener?.invoke("error")
            }
        })
    }

    /** Ties this connection (clientId) to the room's chat group. */
    fun createBindData(userId: String?, clientId: String?, roomId: Long): Map<String, Any?> =
        mapOf("type" to "bind", "client_id" to clientId, "uid" to userId, "group" to "live_$roomId")

    /** Ties this connection (clientId) to the room's image-text and goods group. */
    fun createImgTxtBindData(userId: String?, clientId: String?, roomId: Long): Map<String, Any?> =
        mapOf("type" to "bind", "client_id" to clientId, "uid" to userId, "group" to "imgtxt_$roomId")

    /** A message to the room's chat group: data is the URL-encoded JSON of the content. */
    fun createSendModel(content: Any, userId: String?, roomId: Long): String {
        val data = URLEncoder.encode(mGson.toJson(content), "UTF-8")
        return mGson.toJson(mapOf("type" to "send", "uid" to userId, "group" to "live_$roomId", "data" to data))
    }

    fun sendByBase64(data: String) {
        mSocket?.send(Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
    }

    fun close() {
        mSocket?.close(1000, null)
        mSocket = null
    }
}
