package app.lambda

import app.fentezo.page.ViewModelType
import com.lanbedor.fentezo.router.Destination
import com.lanbedor.fentezo.router.DestinationType
import router.AppRouter
import router.FragmentRouter

/**
 * Opens a destination of a server page: server pages and web pages go on the tab's own page stack
 * ([rootRouter]); deep links and everything outside the tab go to the activity ([router]).
 */
class ContentExporter(private val rootRouter: FragmentRouter, private val router: AppRouter) {

    /**
     * [resultHandler] is the amount chosen on a product page, in cents, handed on with the
     * destination that creates the product; null elsewhere.
     */
    fun navigate(destination: Destination, resultHandler: Int?) {
        val page = destination.dest
        when (destination.type) {
            DestinationType.HOME_PAGE,
            DestinationType.CATEGORY_PAGE,
            DestinationType.COLLECTION_PAGE -> rootRouter.showPage(page, ViewModelType.COLLECTION)
            DestinationType.PRODUCT_PAGE -> rootRouter.showPage(page, ViewModelType.PRODUCT)
            DestinationType.CHOICE_PAGE -> rootRouter.showPage(page, ViewModelType.CHOICE)
            DestinationType.CONTAINER_PAGE -> rootRouter.showPage(page, ViewModelType.CONTAINER)
            DestinationType.NOW_OR_LATER_PAGE -> rootRouter.showPage(page, ViewModelType.NOW_OR_LATER)
            DestinationType.SERVICE_PAGE -> rootRouter.showPage(page, ViewModelType.SERVICE)
            DestinationType.WEBVIEW_URL -> rootRouter.openUrl(page, true)
            DestinationType.WEB_BROWSER_URL -> rootRouter.openUrl(page, false)
            DestinationType.DEEP_LINK -> router.openUrl(page, false)
            else -> router.navigateTo(destination, resultHandler)
        }
    }
}
