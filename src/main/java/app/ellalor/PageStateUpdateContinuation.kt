/*
 * Rebuilds the editor's UI state from the template state and the crop, then publishes it with one
 * assignment to mutableState.
 */
package app.ellalor

class PageStateUpdateContinuation(
    val viewModel: EllaLorViewModel
) {
    suspend operator fun invoke() {
        val _state = viewModel.getTemplateState()
        // Without a crop, the crop state defaults to CropState(false, 0).
        val _crop = viewModel.crop?.let { viewModel.zoomButtonState(it) } ?: CropState(false, 0)
        val _showQualityWarning = !viewModel.isQualitySufficient(_state.photo, viewModel.crop)
        val _state2 = viewModel.state.value.copy(isLoading = false, templateState = _state, showQualityWarning = _showQualityWarning, cropState = _crop)
        viewModel.mutableState.value = _state2
    }
}
