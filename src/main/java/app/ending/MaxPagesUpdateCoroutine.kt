/*
 * Waits for the template and, if it defines a page limit, emits that limit with a default page
 * name.
 */
package app.ending

class MaxPagesUpdateCoroutine(private val viewModel: MainKustomViewModel) {
    suspend operator fun invoke() {
        with(viewModel) {
            val template = templateDeferred.await()
            val maxPages = template.maxPages ?: return
            // The flag is true when more than one page is allowed, so 3 gives true and 1 gives
            // false.
            val pageName = template.getDefaultPageName(maxPages > 1)
            uiEvents.trySend(PageReference(maxPages, pageName))
        }
    }
}
