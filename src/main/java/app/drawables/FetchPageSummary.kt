/*
 * Calling an instance requests the summary of its fixed page path from the session's shared API
 * service.
 */
package app.drawables

import app.api3.SessionRepository
import app.startup.PageRepository

class FetchPageSummary(private val pageRepository: PageRepository,
                       private val pagePath: String
) {


    suspend operator fun invoke() = SessionRepository.getInstance().apiService
        .getPageSummary(pagePath)
}
