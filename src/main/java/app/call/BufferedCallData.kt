/*
 * Supplies a call's response data from values captured at construction, in one of two modes chosen
 * by which constructor runs: a copy of an existing response whose body is held as bytes, or a
 * response assembled from received response info.
 */
package app.call

import app.util3.CropUtils
import app.random2.FormStatus
import app.request.ResponseInfo
import app.response.ResponseData
import app.time.Timestamp
import app.wrap.HeaderValues
import app.wrap.ProtocolVersion
import app.wrap.StatusCode
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

/**
 * Every value is captured once in a constructor and returned unchanged, whichever mode is set,
 * except the buffered copy's content, which is a new channel over the same bytes on each read.
 */
internal class BufferedCallData : ResponseData {
    // 0: copy of a response with a buffered body, 1: built from received response info
    private val mode: Int
    private val savedCall: BaseCall
    private val savedContext: CoroutineContext
    private val savedStatus: StatusCode
    private val savedVersion: ProtocolVersion
    private val savedRequestTime: Timestamp
    private val savedResponseTime: Timestamp
    private val savedContent: ByteReadChannel
    private val savedHeaders: HeaderValues

    constructor(call: BaseCall, info: ResponseInfo) : super() {
        mode = 1
        savedCall = call
        savedContext = info.callContext
        savedStatus = info.statusCode
        savedVersion = info.version
        savedRequestTime = info.requestTime
        savedResponseTime = info.responseTime
        // A body that is not a ByteReadChannel, null included, becomes the empty channel, so
        // content still returns a channel in mode 1.
        savedContent = info.body as? ByteReadChannel ?: ByteReadChannel.Empty
        savedHeaders = info.headers
    }

    /**
     * Mode 0 is used by BufferedCall's init, which passes itself, its bytes and the original
     * response.
     */
    constructor(call: BufferedCall, body: ByteArray, response: ResponseData) : super() {
        mode = 0
        savedCall = call
        // The job made here is added to the copied response's context below; with the + operator
        // an element of the same key replaces the one already in the context.
        val job = FormStatus.createJob()
        savedStatus = response.status
        savedVersion = response.version
        savedRequestTime = response.requestTime
        savedResponseTime = response.responseTime
        savedHeaders = response.headers
        savedContext = response.coroutineContext + job
        savedContent = CropUtils.wrapBytes(body)
    }

    override val headers: HeaderValues
        get() = when (mode) {
            0 -> savedHeaders
            else -> savedHeaders
        }

    override val call: BaseCall
        get() = when (mode) {
            0 -> savedCall
            else -> savedCall
        }

    override val content: ByteReadChannel
        get() = when (mode) {
            // In mode 0 each read wraps the BufferedCall's bytes afresh, so every reader starts
            // from the first byte; the cast holds because the mode-0 constructor only accepts a
            // BufferedCall.
            0 -> CropUtils.wrapBytes((savedCall as BufferedCall).body)
            else -> savedContent
        }

    override val coroutineContext: CoroutineContext
        get() = when (mode) {
            0 -> savedContext
            else -> savedContext
        }

    override val requestTime: Timestamp
        get() = when (mode) {
            0 -> savedRequestTime
            else -> savedRequestTime
        }

    override val responseTime: Timestamp
        get() = when (mode) {
            0 -> savedResponseTime
            else -> savedResponseTime
        }

    override val status: StatusCode
        get() = when (mode) {
            0 -> savedStatus
            else -> savedStatus
        }

    override val version: ProtocolVersion
        get() = when (mode) {
            0 -> savedVersion
            else -> savedVersion
        }
}
