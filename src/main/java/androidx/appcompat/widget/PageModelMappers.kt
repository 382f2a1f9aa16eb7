package androidx.appcompat.widget

import alert.Alert
import alert.AlertMessage
import alert.Label
import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import api.fentezo.models.ApiAlert
import api.fentezo.models.ApiBanner
import api.fentezo.models.ApiButton
import api.fentezo.models.ApiDensityImage
import api.fentezo.models.ApiImage
import api.fentezo.models.ApiPrices
import app.drawables.SimplePageViewModel
import app.fentezo.page.FentezoPageContent
import app.pelrevex.FentezoButton
import app.session.ApiStateManager
import banner.SeasonBinding
import com.lanbedor.fentezo.router.Destination
import fentezo.mapping.parseColorOrNull
import fentezo.mapping.toLabel
import router.fromApi
import java.time.LocalDate

/**
 * The app's own mappers from the server-driven page models to their UI models.
 */
object PageModelMappers {

    /**
     * The URL of an image in light mode: the large variant when asked for, else the small one,
     * each falling back to the other.
     */
    @JvmStatic
    fun lightImageUrl(image: ApiImage, large: Boolean): String? {
        val light = image.lightImage
        return if (large) light.large ?: light.small else light.small ?: light.large
    }

    /**
     * The URL of a density image: the large variant, else the small one.
     */
    @JvmStatic
    fun densityImageUrl(image: ApiDensityImage): String? = image.large ?: image.small

    /**
     * The alert to show now: the first one whose dates (start_at to end_at, each day included, an
     * absent bound open) hold today. Null when none does.
     */
    @JvmStatic
    fun currentAlert(alerts: List<ApiAlert>): ApiAlert? {
        val today = LocalDate.now()
        return alerts.firstOrNull { alert ->
            val start = alert.startAt?.let(::dayOf)
            val end = alert.endAt?.let(::dayOf)
            (start == null || !today.isBefore(start)) && (end == null || !today.isAfter(end))
        }
    }

    /**
     * An alert with its label and message; a part the back end leaves out is an empty one.
     */
    @JvmStatic
    fun mapAlert(alert: ApiAlert): Alert = Alert(
        label = alert.label.toLabel(null) ?: Label(null, null, null),
        alertMessage = AlertMessage(alert.message?.icon, alert.message?.text, alert.message?.color?.let(::parseColorOrNull)),
    )

    /**
     * A banner: its short text (else its long one), its colour for the context's light or dark
     * mode (the light one when no dark one is given), and where a tap leads.
     */
    @JvmStatic
    fun mapBanner(banner: ApiBanner, context: Context): SeasonBinding {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        val color = banner.color?.let { if (night) it.dark ?: it.light else it.light }
        return SeasonBinding(
            text = banner.text?.short ?: banner.text?.long.orEmpty(),
            backgroundColor = color?.let(::parseColorOrNull),
            destination = banner.onClick?.let { Destination.fromApi(it) },
        )
    }

    /**
     * A page button: its text and where it leads.
     */
    @JvmStatic
    fun mapButton(button: ApiButton): FentezoButton =
        FentezoButton(button.text, button.navigation?.let { Destination.fromApi(it) })

    /**
     * A price as the back end writes it, in the user's currency (its settings' currency; euros
     * for any currency the page has no price in).
     */
    @JvmStatic
    fun priceInUserCurrency(prices: ApiPrices): String? = when (ApiStateManager.getCurrencyCode3().uppercase()) {
        "USD" -> prices.usd
        "GBP" -> prices.gbp
        else -> prices.eur
    }

    /** The day of a back-end date, "2024-01-31" or with a time after it. */
    private fun dayOf(value: String): LocalDate? =
        runCatching { LocalDate.parse(value.take(10)) }.getOrNull()

    /**
     * A now-or-later page (its cards: order now or later) as its view model publishes it;
     * [onChanged] opens what a card leads to, [onHelpClicked] loads the page again.
     */
    @Composable
    fun NowOrLaterScreen(viewModel: SimplePageViewModel, onChanged: (Destination?) -> Unit, onBack: () -> Unit, onHelpClicked: () -> Unit) {
        val page by viewModel.uiPage.collectAsState()
        FentezoPageContent(page, showBack = true, onDestination = onChanged, onRetry = onHelpClicked, onBack = onBack)
    }
}
