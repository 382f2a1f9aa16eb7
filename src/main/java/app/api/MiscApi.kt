package app.api

import api.fentezo.models.ApiAlert
import api.fentezo.models.ApiBrowsePage
import api.fentezo.models.ApiChoicePage
import api.fentezo.models.ApiContainerPage
import api.fentezo.models.ApiDeliveryRange
import api.fentezo.models.ApiDestination
import api.fentezo.models.ApiNowOrLaterPage
import api.fentezo.models.ApiProductPage
import api.fentezo.models.ApiServicePage

/**
 * Public page calls of the Ktor back-end source (`https://_host_/api/public/{version}/...`, query
 * `lang`): each takes the page's name (or link, or product tag) and returns the page's payload.
 * The path of each is the kind of app.config.ConfigFunctionBlock noted beside it.
 */
interface MiscApi {

    /** `alerts/{name}` (kind 1). */
    suspend fun fetchAlerts(name: String): List<ApiAlert>

    /** `category_pages/{name}` (kind 2). */
    suspend fun fetchCategory(name: String): ApiBrowsePage

    /** `choice_pages/{name}` (kind 3, version 3.1). */
    suspend fun fetchListing(name: String): ApiChoicePage

    /** `collection_pages/{name}` (kind 4). */
    suspend fun fetchCollection(name: String): ApiBrowsePage

    /** `container_pages/{name}` (kind 5, version 3.2). */
    suspend fun fetchContainer(name: String): ApiContainerPage

    /** `deeplinks/{link}` (kind 6): where a web or app link leads. */
    suspend fun resolveLink(link: String): ApiDestination

    /** `delivery_times/{tag}` (kind 7). */
    suspend fun fetchDeliveryRange(tag: String): ApiDeliveryRange

    /** `home_pages/{name}` (kind 8). */
    suspend fun fetchHome(name: String): ApiBrowsePage

    /** `now_or_later_pages/{name}` (kind 9). */
    suspend fun fetchNowOrLater(name: String): ApiNowOrLaterPage

    /** `product_pages/{tag}` (kind 10, version 3.1). */
    suspend fun fetchProduct(tag: String): ApiProductPage

    /** `service_pages/{name}` (kind 11, version 3.1). */
    suspend fun fetchService(name: String): ApiServicePage
}
