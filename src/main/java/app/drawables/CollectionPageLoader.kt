/*
 * Fetches a collection page for BasePageMapper to map, after calling fentezoStore, stripping one
 * leading slash from the slug.
 */
package app.drawables

import android.app.Application
import app.api3.SessionRepository
import app.fentezo.ui.fentezoStore

class CollectionPageLoader(private val context: Application) : BasePageMapper(context) {
    override suspend fun fetchPage(slug: String): Any? {
        context.fentezoStore()
        return SessionRepository.apiService.fetchCollection(slug.removePrefix("/"))
    }
}
