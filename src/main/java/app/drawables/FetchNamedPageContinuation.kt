package app.drawables

import api.client.ApiClient
import api.fentezo.models.ApiContainerPage
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that loads the named container page from the API.
 */
internal fun fetchNamedPage(page: ApiContainerPage): suspend CoroutineScope.() -> Any? = {
    ApiClient.instance().apiService.fetchNamed(page.slug)
}
