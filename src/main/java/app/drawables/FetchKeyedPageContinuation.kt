package app.drawables

import api.client.ApiClient
import api.fentezo.models.ApiContainerPage
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that loads the keyed container page from the API.
 */
internal fun fetchKeyedPage(page: ApiContainerPage): suspend CoroutineScope.() -> Any? = {
    ApiClient.instance().apiService.fetchKeyed(page.slug)
}
