/*
 * Wraps a message in an event chosen by the fixed index and posts it to the owner's channel
 * without suspending.
 */
package app.checkout

class EventDispatchFunction(
    private val owner: CheckoutViewModel,
    private val index: Int
) : Function1<String, Unit> {
    override operator fun invoke(msg: String) {
        // Negative indexes and any above 7 fall to the else branch.
        val nextEvent = when (index) {
            0, 1, 2, 3, 4, 5, 6 -> ErrorState(msg)
            7 -> ShowLoginDialogEffect(msg)
            else -> ShowMessageEffect(msg)
        }
        owner.eventChannel.trySend(nextEvent)
    }
}
