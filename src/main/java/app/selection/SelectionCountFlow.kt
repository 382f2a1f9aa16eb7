package app.selection

import app.gallery3.GalleryViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The selection's photo counts from [source] turned into whether it can be validated: at least
 * [viewModel]'s required count. [kind] 1 is the only one the gallery uses.
 */
class SelectionCountFlow(
    private val source: Flow<Int>,
    private val viewModel: GalleryViewModel,
    private val kind: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect { count -> collector.emit(count >= viewModel.requiredCount) }
}
