/*
 * A suspending lambda that opens the activity's bottom drawer as a two-step state machine. Label 0
 * reads activity.drawerState when the coroutine starts, such as the value ComposeContentLambda
 * kind 0 stored. It then starts state.open() with this object as continuation. Label 1 is the
 * resume after open() has suspended, and only rethrows a failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listui

import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class OpenDrawerCoroutine2(
    private val activity: MainKustomComposeActivity,
    completion: Continuation<Any?>?,
) : SuspendLambda(
    2, completion
), Function2<Any?, Any?, Any?> {
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        OpenDrawerCoroutine2(activity, completion as Continuation<Any?>)

    /**
     * Each call builds a fresh instance through create, so every launch runs its own state
     * machine; the first argument is ignored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as OpenDrawerCoroutine2).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val state = activity.drawerState
            label = 1
            // label is set to 1 beforehand, so a later resume enters the label 1 branch. If open()
            // completes without suspending, Unit is returned at once.
            if (suspend { state.open() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
