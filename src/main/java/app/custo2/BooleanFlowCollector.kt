package app.custo2

/**
 * Receives Boolean values and sends a [BackPressEvent] on the view model's channel
 * whenever the received value is false.
 */
class BooleanFlowCollector(
    private val scope: PhotoSelectionViewModel,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        // True values are ignored; only false sends a back-press event.
        if (!value) {
            scope.selectionChannel.send(BackPressEvent)
        }
    }
}
