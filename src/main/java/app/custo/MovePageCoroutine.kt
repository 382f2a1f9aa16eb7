package app.custo

suspend fun PagesOrganizationViewModel.movePage(fromId: String, toId: String) {
    val content = loadContent()
    val fromIndex = content.allPages.indexOfFirst { it.identifier == fromId }
    val toIndex = content.allPages.indexOfFirst { it.identifier == toId }
    val pages = content.allPages
    val fromPage = pages[fromIndex]
    val destinationIndex: Int
    val sourceIndex: Int
    // Insert the page on the far side of the target, then drop it from its shifted old position
    if (fromIndex < toIndex) {
        destinationIndex = toIndex + 1
        sourceIndex = fromIndex
    } else {
        destinationIndex = toIndex
        sourceIndex = fromIndex + 1
    }
    pages.add(destinationIndex, fromPage)
    pages.removeAt(sourceIndex)
    val currentState = state.value
    val pages2 = createPageItems()
    state.value = PagesState(isDoublePage = currentState.isDoublePage, pages = pages2)
}
