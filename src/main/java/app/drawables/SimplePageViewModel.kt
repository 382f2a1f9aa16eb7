/*
 * Loads a now-or-later page by path and maps it into a titled card list. The list holds at most
 * two navigation cards, now before later, plus the first banner and a tracking event.
 */
package app.drawables

import android.app.Application
import androidx.appcompat.widget.PageModelMappers
import analytics.mapping.toAnalyticsEvent
import api.MissingApiFieldMessage
import app.api3.SessionRepository
import app.fentezo.ui.fentezoStore as getFentezoStore
import mapping.toNavigationItem
import fentezo.container.CardList
import api.fentezo.models.ApiNowOrLaterPage
import util.requireNonNullOrThrow

class SimplePageViewModel(
    private val application: Application
) : FentezoViewModel(application) {

    /**
     * Only one leading slash is stripped. A null result makes FetchPageAction publish UiPageEmpty
     * and a null header.
     */
    override suspend fun fetchPage(path: String): ApiNowOrLaterPage? {
        val store = application.getFentezoStore()
        val page = SessionRepository.apiService
            .fetchNowOrLater(path.removePrefix("/"))
        return page
    }

    /**
     * Throws when trackingPage is missing. The caller logs the error and publishes a null header.
     */
    override fun toPageHeader(data: Any) =
        (data as ApiNowOrLaterPage).trackingPage
            .requireNonNullOrThrow { MissingApiFieldMessage() }
            .toAnalyticsEvent()

    override fun toUiPage(data: Any): PageResult {
        data as ApiNowOrLaterPage
        // listOfNotNull drops an absent item, so a page with neither item yields an empty card
        // list.
        return UINowOrLaterPage(NowOrLaterPage(

            page =  CardList(

                title =  data.title.orEmpty(),
                cards =  listOfNotNull(
            data.nowItem?.toNavigationItem(),
            data.laterItem?.toNavigationItem()
                )
        ),

                banner = data.banners?.firstOrNull()?.let { PageModelMappers.mapBanner(it, application) },
                trackingPage = data.trackingPage?.toAnalyticsEvent()
            ))
    }

}
