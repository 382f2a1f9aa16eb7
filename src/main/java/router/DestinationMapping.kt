package router

import api.fentezo.models.ApiDestination
import com.lanbedor.fentezo.router.Destination
import com.lanbedor.fentezo.router.DestinationType

/**
 * The server's destination types (wire values as listed by the v2 ApiDestination constants) as
 * DestinationType. A type the app doesn't know leads home, which navigates nowhere.
 */
fun Destination.Companion.fromApiDestination(apiDestination: ApiDestination): Destination {
    val dest = apiDestination.destination.orEmpty()
    val type = when (apiDestination.type) {
        "url" -> DestinationType.WEBVIEW_URL
        "deeplink" -> DestinationType.DEEP_LINK
        "browse_page" -> DestinationType.COLLECTION_PAGE
        "choice_temp" -> DestinationType.CHOICE_PAGE
        "user_details" -> DestinationType.PROFILE
        else -> DestinationType.values().firstOrNull { it.name.equals(apiDestination.type, ignoreCase = true) }
            ?: return Destination(DestinationType.HOME, "home")
    }
    return Destination(type, dest)
}

/**
 * The same mapping under the name the page mappers call.
 */
fun Destination.Companion.fromApi(apiDestination: ApiDestination): Destination = fromApiDestination(apiDestination)
