/*
 * Flags a draft in saved state, then saves the loaded content.
 */
package app.custo

suspend fun PagesOrganizationViewModel.saveDraft() {
    val content = loadContent()
    savedStateHandle["draft"] = true
    contentRepository.saveCustoContent(content)
}
