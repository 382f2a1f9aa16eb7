/*
 * Invoking it, within an E_2 context, asks the owner's scheduler to schedule delayMillis.
 */
package app.lambdas

import Gi.E_2

internal class DelayedEmitter(
    private val owner: EmitterOwner,
    private val delayMillis: Long,
) {

    context(E_2)
    suspend operator fun invoke() {
        owner.scheduler.schedule(delayMillis)
    }
}
