package router

import api.fentezo.models.ApiDestination
import com.lanbedor.fentezo.router.Destination
import com.lanbedor.fentezo.router.DestinationType

/**
 * The back end's navigation types, by their wire value. Some differ from the constant's name:
 * a choice page is "choice_temp", a web page "url", the profile also "user_details".
 */
private val TYPES = mapOf(
    "catalog" to DestinationType.CATALOG,
    "home" to DestinationType.HOME,
    "product_page" to DestinationType.PRODUCT_PAGE,
    "container_page" to DestinationType.CONTAINER_PAGE,
    "choice_temp" to DestinationType.CHOICE_PAGE,
    "choice_page" to DestinationType.CHOICE_PAGE,
    "service_page" to DestinationType.SERVICE_PAGE,
    "now_or_later_page" to DestinationType.NOW_OR_LATER_PAGE,
    "category_page" to DestinationType.CATEGORY_PAGE,
    "collection_page" to DestinationType.COLLECTION_PAGE,
    "browse_page" to DestinationType.COLLECTION_PAGE,
    "home_page" to DestinationType.HOME_PAGE,
    "deeplink" to DestinationType.DEEP_LINK,
    "add_to_cart" to DestinationType.ADD_TO_CART,
    "url" to DestinationType.WEBVIEW_URL,
    "webview_url" to DestinationType.WEBVIEW_URL,
    "web_browser_url" to DestinationType.WEB_BROWSER_URL,
    "drafts" to DestinationType.DRAFTS,
    "cart" to DestinationType.CART,
    "profile" to DestinationType.PROFILE,
    "user_details" to DestinationType.PROFILE,
    "account" to DestinationType.ACCOUNT,
    "orders" to DestinationType.ORDERS,
    "memory_box" to DestinationType.MEMORY_BOX,
    "newsletter" to DestinationType.NEWSLETTER,
    "settings" to DestinationType.SETTINGS,
    "referrals" to DestinationType.REFERRALS,
    "privacy_policy" to DestinationType.PRIVACY_POLICY,
    "kustom_customization" to DestinationType.KUSTOM_CUSTOMIZATION,
)

/**
 * Maps a navigation of the back end to a destination of the app. A type the app doesn't know is
 * resolved as a deep link on its destination; a missing destination is an empty one.
 */
fun Destination.Companion.fromApi(apiDestination: ApiDestination): Destination =
    Destination(
        TYPES[apiDestination.type?.lowercase()] ?: DestinationType.DEEP_LINK,
        apiDestination.destination.orEmpty(),
    )
