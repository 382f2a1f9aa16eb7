/*
 * Stores pageNumber minus one in the pages repository when invoked.
 */
package app.envelope2

import app.ui.lambdas.PagesRepository

class DecrementPagesCoroutine(
	private val repository: PagesRepository,
	private val pageNumber: Int,
) {
	suspend operator fun invoke() {
		repository.updatePageNumber(pageNumber - 1)
	}
}
