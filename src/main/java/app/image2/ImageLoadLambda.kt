/*
 * Runs ImageLoader.decode once inside a coroutine with a source, decoder and options read from
 * shared references, and returns what decode returns. invoke makes a fresh copy via create and
 * starts it; label 0 means the first run, label 1 a resume after decode suspended.
 */
package app.image2

import app.coroutine.CoroutineScope
import app.coroutines.LambdaImpl
import fetch.FetchOptions
import fetch.ImageRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import lifecycle.ComposeHelpers

internal class ImageLoadLambda(
    private val owner: ImageLoader,
    private val sourceRef: Ref.ObjectRef<ImageSource>,
    private val decoderRef: Ref.ObjectRef<ImageDecoder>,
    private val request: ImageRequest,
    private val data: Any?,
    private val optionsRef: Ref.ObjectRef<FetchOptions>,
    private val transformer: ImageTransformer,
    completion: Continuation<Any?>?,
) : LambdaImpl(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ImageLoadLambda(
            owner,
            sourceRef,
            decoderRef,
            request,
            data,
            optionsRef,
            transformer,
            completion as Continuation<Any?>,
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ImageLoadLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome = obj
        val i = this.label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, obj is decode's result and is returned as is after the failure check.
            ComposeHelpers.throwIfFailure(obj)
        } else {
            ComposeHelpers.throwIfFailure(obj)
            // The refs are read only when the body first runs, so values written into them before
            // then are the ones decode sees.
            val source = sourceRef.element
            val decoder = decoderRef.element
            val options = optionsRef.element
            // Label is set before the call so that a resume enters the label-1 branch and returns
            // the resumed value instead of decoding again.
            this.label = 1
            outcome = ImageLoader.decode(
                owner,
                source,
                decoder,
                request,
                data,
                options,
                transformer,
                this,
            )
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
