package app.custo.ui

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the continuation to J.z_2.s; what s returns decides whether this call suspends.
 */
public class ScrollToPageCoroutine(private val state: J.z_2, private val page: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        suspendCoroutineUninterceptedOrReturn<Any?> { J.z_2.s(state, page, it) }
    }
}
