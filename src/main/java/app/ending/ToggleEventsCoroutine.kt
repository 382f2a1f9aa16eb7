/*
 * Switches the action bar to the events mode, but only after the template loads and only if it
 * supports event management.
 */
package app.ending

import app.editor.pages.ActionBarMode

internal class ToggleEventsCoroutine(private val viewModel: MainKustomViewModel) {
    suspend operator fun invoke() {
        val template = viewModel.templateDeferred.await()
        if (!template.hasEventManagement()) return
        val actionBarData = viewModel.mutableUiState.value.actionBarData.copy(ActionBarMode.SHOW_EVENTS)
        // Copying the state keeps every other UI field unchanged.
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(actionBarData = actionBarData)
    }
}
