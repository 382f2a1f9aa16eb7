package app.envelope2

import app.ui.lambdas.PagesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The top bar button's click, pages counted from 1: on the last page it runs [onAction] (validate);
 * before it, it turns to the next page, whose index from 0 is [currentPage].
 */
fun TopAppBarButtonAction(
    currentPage: Int,
    lastPage: Int,
    onAction: () -> Unit,
    coroutineScope: CoroutineScope,
    repository: PagesRepository,
): () -> Unit = {
    if (currentPage == lastPage) {
        onAction()
    } else {
        coroutineScope.launch { PagesUpdateCoroutine(repository, currentPage)() }
    }
}
