/*
 * Stores the given page number unchanged in the pages repository when invoked.
 */
package app.envelope2

import app.ui.lambdas.PagesRepository

class PagesUpdateCoroutine(
	private val repository: PagesRepository,
	private val pageNumber: Int,
) {
	suspend operator fun invoke() {
		repository.updatePageNumber(pageNumber)
	}
}
