/*
 * Runs ImageElementView.refreshPhoto as a two-argument coroutine body that holds its arguments.
 * invoke builds a fresh instance through create, bound to the given continuation, and starts it
 * with Unit. invokeSuspend sets label to 1 before calling refreshPhoto with itself as
 * continuation, so a resume after suspension lands in the branch that only rethrows a failure.
 */
package app.crop

import app.coroutines.CoroutineUtils
import app.coroutines.LambdaImpl
import app.page.Picture
import com.lanbedor.kustom.engine.model.dataholders.Shape
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

internal class RefreshPhotoCoroutine(
    val view: ImageElementView,
    val picture: Picture,
    val shape: Shape?,
    val index: Int,
    val filterValue: Int?,
    val cropData: CropData,
    val error: Throwable?,
    completion: Continuation<*>?,
) : LambdaImpl(2, @Suppress("UNCHECKED_CAST") (completion as Continuation<Any?>?)), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run and 1 after refreshPhoto is called; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CoroutineUtils.throwIfFailure(result)
                label = 1
                if (ImageElementView.refreshPhoto(view, picture, shape, index, filterValue, cropData, error, this) === suspended) {
                    return suspended
                }
            }
            1 -> CoroutineUtils.throwIfFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RefreshPhotoCoroutine(view, picture, shape, index, filterValue, cropData, error, completion) as Continuation<Unit>

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope as CoroutineScope, continuation as Continuation<*>) as RefreshPhotoCoroutine).invokeSuspend(Unit)

}
