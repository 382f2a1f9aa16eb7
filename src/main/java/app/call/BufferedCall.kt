/*
 * Lets a call's response body be read more than once by keeping it as a byte array; init replaces
 * the request with a forwarding wrapper and the response with a buffered copy over those bytes.
 */
package app.call

import app.coroutine.HttpClient
import app.util3.CropUtils
import app.request.RequestData
import app.response.ResponseData

internal class BufferedCall(
    client: HttpClient,
    request: RequestData,
    response: ResponseData,
    val body: ByteArray,
) : BaseCall(client) {
    private val replayable: Boolean

    init {
        this.request = DelegatingCall(this, request)
        this.response = BufferedCallData(this, body, response)
        replayable = true
    }

    override fun createBody(): Any {
        return CropUtils.wrapBytes(this.body)
    }

    override fun isReplayable(): Boolean {
        return this.replayable
    }
}
