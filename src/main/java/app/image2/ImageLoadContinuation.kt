/*
 * Holds the saved locals of ImageLoader.loadImage between suspensions; when resumed it records the
 * result, sets the top bit of label and calls loadImage again with itself, passing null for the
 * other arguments so they are taken back from these fields.
 */
package app.image2

import app.coroutines.InterceptedContinuation
import fetch.ImageRequest
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

internal class ImageLoadContinuation(
    val owner: ImageLoader,
    completion: Continuation<Any?>,
) : InterceptedContinuation(completion) {
    var loader: ImageLoader? = null
    var request: ImageRequest? = null
    var data: Any? = null
    var mappedData: Any? = null
    var sourceRef: Ref.ObjectRef<*>? = null
    var decoderRef: Ref.ObjectRef<*>? = null
    var resultRef: Ref.ObjectRef<*>? = null
    var optionsRef: Ref.ObjectRef<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return ImageLoader.loadImage(owner, null, null, null, null, this)
    }
}
