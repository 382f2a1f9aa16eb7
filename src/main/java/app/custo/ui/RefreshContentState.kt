/*
 * Saves freshly loaded content through textRepository's saveCustoContent.
 */
package app.custo.ui

private suspend fun TextEditionViewModel.refreshContentState() {
    textRepository.saveCustoContent(loadContent())
}
