/*
 * Suspending block that, launched in a CoroutineScope, reads the activity's drawerState and awaits
 * its b call before finishing with Unit. invoke builds a fresh instance through create and starts
 * it with a success result. invokeSuspend is later resumed with b's outcome and uses label to
 * continue where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.preview

import com.lanbedor.kustom.ui.options.OptionsActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class DrawerStateLambda(
    private val activity: OptionsActivity,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 before start, 1 after b was called; any other value makes resumption throw.
     */
    private var label: Int = 0


    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DrawerStateLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val drawerState: Q.G_2
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                drawerState = this.activity.drawerState
                // Set before calling b, so a resume after suspension enters case 1 and does not
                // call b a second time.
                this.label = 1
                if (drawerState.b(this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DrawerStateLambda(this.activity, completion as Continuation<Any?>)
    }
}
