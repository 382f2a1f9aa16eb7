/*
 * A suspending lambda that starts the customisation flow. At label 0 it unpacks a CustoRequest and
 * calls kustomizationInteractor.launchCusto with itself as the continuation. That call also
 * receives the request's fields, two fixed flags, the activity and the activity's
 * custoResultLauncher. Label 1 is reached only when launchCusto suspended and later resumed, and
 * it just rethrows a failure. invoke builds a fresh instance per call through create, so each run
 * keeps its own label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listui

import app.ending.CustoRequest
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class SubmitCustoCoroutine(
    private val activity: MainKustomComposeActivity,
    private val request: CustoRequest,
    completion: Continuation<Any?>?,
) : SuspendLambda(
    2, completion
), Function2<Any?, Any?, Any?> {
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SubmitCustoCoroutine(activity, request, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SubmitCustoCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val interactor = activity.kustomizationInteractor
                val request = this.request
                val articleId = request.articleId
                val hasSpread = request.hasSpread
                val startIndex = request.startIndex
                val biggestLayoutSize = request.biggestLayoutSize
                val isSingleLayout = request.isSingleLayout
                val photos = request.photos
                val placeholderId = request.placeholderId
                val custoResultLauncher = activity.custoResultLauncher
                // Set before the call so a resume from launchCusto lands in the label 1 branch. If
                // launchCusto returns without suspending, control falls through to return Unit.
                label = 1
                if (interactor.launchCusto(
                        activity, articleId, hasSpread, true,
                        startIndex, biggestLayoutSize, isSingleLayout, false, photos,
                        placeholderId, custoResultLauncher, this
                    ) === suspended
                ) {
                    return suspended
                }
            }

            1 -> {
                // Rethrows an exception launchCusto resumed with; a success value is discarded.
                result.getOrThrow()
            }

            else -> {
                // Any other label means a resume arrived without a started run.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
            }
        }
        return Unit
    }
}
