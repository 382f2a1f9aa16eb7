package app.custo2

import app.photo3.PhotoItem

/**
 * Sends a [PhotoItemState], pairing the photo item with a [BooleanFlowCollector]
 * for the same view model, on the view model's channel.
 */
class FlowForwarder(
    private val scope: PhotoSelectionViewModel,
    private val collector: PhotoItem,
) {

    suspend operator fun invoke() {
        // A new collector is made on every call, bound to this same view model.
        val booleanCollector = BooleanFlowCollector(scope)
        scope.selectionChannel.send(PhotoItemState(collector, booleanCollector))
    }
}
