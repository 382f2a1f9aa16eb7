package app.drawables

import android.app.Application
import androidx.appcompat.widget.B_2
import analytics.toAnalyticsEvent
import api.MissingApiFieldMessage
import app.api3.SessionRepository
import app.fentezo.ui.getFentezoStore
import Bi.n_2
import mapping.toNavigationItem
import fentezo.container.CardList
import api.fentezo.models.ApiNowOrLaterPage
import util.requireNonNullOrThrow

internal class SimplePageViewModel(
    private val application: Application
) : FentezoViewModel<ApiNowOrLaterPage>(application) {

    /**
     * A null result makes FetchPageAction show UiPageEmpty and clear the raw tracking data.
     */
    override suspend fun fetchPage(path: String): ApiNowOrLaterPage? {
        val store = application.getFentezoStore()
        val page = SessionRepository.getInstance().apiService
            .getNowOrLaterPage(n_2.M0(path, "/"))
        return page
    }

    /**
     * A null trackingPage is rejected here, while toUiPage maps it to null.
     */
    override fun toPageHeader(data: ApiNowOrLaterPage) =
        data.trackingPage
            .requireNonNullOrThrow { MissingApiFieldMessage.getInstance() }
            .toAnalyticsEvent()

    /**
     * Cards keep the now item before the later item and drop any absent one, so the list holds
     * zero to two cards. Only the first banner is shown.
     */
    override fun toUiPage(data: ApiNowOrLaterPage): SdkPage.PageResult {
        return SdkPage.PageResult.NowOrLaterPage(

            fentezoCardList =  CardList(

                title =  data.title.orEmpty(),
                cards =  listOfNotNull(
            data.nowItem?.toNavigationItem(),
            data.laterItem?.toNavigationItem()
                )
        ),

                banner = data.banners?.firstOrNull()?.let { B_2.e0(it, application) },
                trackingPage = data.trackingPage?.toAnalyticsEvent()
            )
    }

}
