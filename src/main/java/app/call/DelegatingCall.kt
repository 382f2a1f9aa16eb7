/*
 * Forwards every request property to the request data given at construction; the two constructors
 * differ only in the mode value they record, and neither keeps the call or builder it receives.
 */
package app.call

import app.request.RequestData
import app.wrap.Attributes
import app.wrap.CallBuilder
import app.wrap.HeaderValues
import app.wrap.RequestMethod
import app.wrap.Url
import kotlin.coroutines.CoroutineContext

internal class DelegatingCall : RequestData {
    // 0: created for a buffered call, 1: created for a call builder
    private val mode: Int
    private val delegate: RequestData

    /**
     * Used by BufferedCall's init, so the buffered call's request reads come from the request it
     * was built with.
     */
    constructor(call: BufferedCall, delegate: RequestData) {
        mode = 0
        this.delegate = delegate
    }

    /**
     * The builder only selects this constructor; every getter returns the same delegate value for
     * either mode.
     */
    constructor(builder: CallBuilder, delegate: RequestData) {
        mode = 1
        this.delegate = delegate
    }

    override val headers: HeaderValues
        get() = when (mode) {
            0 -> delegate.headers
            else -> delegate.headers
        }

    override val coroutineContext: CoroutineContext
        get() = when (mode) {
            0 -> delegate.coroutineContext
            else -> delegate.coroutineContext
        }

    override val attributes: Attributes
        get() = when (mode) {
            0 -> delegate.attributes
            else -> delegate.attributes
        }

    override val url: Url
        get() = when (mode) {
            0 -> delegate.url
            else -> delegate.url
        }

    override val method: RequestMethod
        get() = when (mode) {
            0 -> delegate.method
            else -> delegate.method
        }
}
