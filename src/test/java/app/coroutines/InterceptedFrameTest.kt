/*
 * Checks that an InterceptedContinuation, whose completion has a CoroutineDispatcher as its
 * context, resumes through that dispatcher. The test also checks that the frame hands
 * invokeSuspend's value to the completion. The dispatcher only queues blocks, so the test can see
 * that nothing has run until it runs the queued block by hand.
 */
package app.coroutines

import app.dispatch.DispatchingContinuation
import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A hand-written suspend frame whose context has a dispatcher resumes on that dispatcher. */
class InterceptedFrameTest {

    @Test
    fun interceptedFrameResumesOnItsDispatcherThenDropsTheWrapper() {
        val queued = mutableListOf<Runnable>()
        val dispatcher = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {
                queued += block
            }
        }
        var outcome: Result<Any?>? = null
        val completion = Continuation<Any?>(dispatcher) { outcome = it }
        val frame = object : InterceptedContinuation(completion) {
            override fun invokeSuspend(result: Any?): Any? = "got $result"
        }

        frame.intercepted().resumeWith(Result.success(5))
        // dispatch only queued the block, so the frame has not resumed yet.
        assertNull(outcome)
        queued.single().run()

        assertEquals("got 5", outcome!!.getOrNull())
        // After completion, intercepted() no longer returns the DispatchingContinuation wrapper.
        assertFalse(frame.intercepted() is DispatchingContinuation<*>)
    }
}
