/*
 * Forwards a user interaction to the host view: kind 0 reports a start and any other kind an end,
 * invoking the callback before the host's handler.
 */
package app.internal.ui

internal class InteractionHandler(
    private val kind: Int,
    private val host: ProductLayerView,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                host.onUserInteractionStarted.invoke()
                host.handleInteractionStarted()
                Unit
            }
            else -> {
                host.onUserInteractionEnded.invoke()
                host.handleInteractionEnded()
                Unit
            }
        }
    }
}
