/*
 * Maps an API country and draws several Compose screens and parts. None of them keeps state of its
 * own apart from the carousel's pager. What they show comes from their parameters or from a
 * collected view model flow, and every tap is passed to a callback. The service page draws its own
 * layout only for a UIServicePage and leaves every other page to FentezoPageContent.
 */
package androidx.appcompat.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.crashlytics.ServicePageModel
import app.drawables.PageMapper
import app.drawables.UIServicePage
import app.fentezo.page.FentezoPageContent
import app.fentezo.page.PageColumn
import app.fentezo.page.PageEntry
import app.pelrevex.FentezoButton
import com.lanbedor.fentezo.router.Destination
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.geo.country.Country
import com.lanbedor.api.v2.model.ApiCountry
import com.valnoro.polabox.R

/**
 * The app's own Compose screens.
 */
object ComposeScreens {
    /** A country of the API as the app's Country (three- and two-letter codes). */
    @JvmStatic
    fun mapCountry(country: ApiCountry): Country = Country(country.name, country.tag, country.tagAlpha2)


    /**
     * The support screen: back, title and the ways to reach the support. The live chat row shows
     * only when the chat bot is offered ([isVisible]); a progress indicator stands in its place
     * while that is worked out ([isLoading]).
     */
    @Composable
    fun SupportScreen(
        onLiveChat: () -> Any?,
        onEmail: () -> Any?,
        onWhatsApp: () -> Any?,
        onOrderInfo: () -> Any?,
        onDismiss: () -> Any?,
        isLoading: Boolean,
        isVisible: Boolean,
        modifier: Modifier?,
    ) {
        // The modifier may be null; in that case the plain Modifier is used before fillMaxWidth.
        Column((modifier ?: Modifier).fillMaxWidth()) {
            IconButton(onClick = { onDismiss() }) {
                Icon(painterResource(R.drawable.ic_arrow_left_24), contentDescription = null)
            }
            Text(
                stringResource(R.string.my_account_contact_title),
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.h5,
            )
            // Loading wins over visibility: while isLoading is true, the spinner shows and the
            // live chat row is left out even if isVisible is true. The three rows below always
            // show.
            if (isLoading) {
                CircularProgressIndicator(Modifier.padding(16.dp))
            } else if (isVisible) {
                ContactRow(R.string.my_account_contact_live_chat, R.string.my_account_contact_live_chat_desc, onLiveChat)
            }
            ContactRow(R.string.my_account_contact_send_email, R.string.my_account_contact_send_email_desc, onEmail)
            ContactRow(R.string.my_account_contact_whatsapp, R.string.my_account_contact_whatsapp_desc, onWhatsApp)
            ContactRow(
                R.string.my_account_contact_order_shipping_info,
                R.string.my_account_contact_order_shipping_info_desc,
                onOrderInfo,
            )
        }
    }

    @Composable
    private fun ContactRow(title: Int, description: Int, onClick: () -> Any?) {
        // clickable comes before padding, so the whole padded row takes the tap, not just its
        // text.
        Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.subtitle1)
            Text(stringResource(description), style = MaterialTheme.typography.body2)
        }
    }

    /**
     * A service page ([PageMapper]'s page): header, hero, offers with their buy and offer buttons
     * and delivery times, steps, description and activation, in one list; the page while it loads
     * or when it failed as any page shows it ([onRetry] loads it again).
     */
    @Composable
    internal fun ServicePage(viewModel: PageMapper, onDestination: (Destination?) -> Unit, onBack: () -> Unit, onRetry: () -> Unit) {
        // Collecting uiPage recomposes the page each time PageMapper publishes a new one.
        val page by viewModel.uiPage.collectAsState()
        // The early return hands any page that is not a UIServicePage to FentezoPageContent, with
        // retry and back wired up; none of the service layout below is built in that case.
        val service: ServicePageModel = (page as? UIServicePage)?.page
            ?: return FentezoPageContent(page, false, onDestination, onRetry, onBack)
        val offers = service.browsePage
        // Every section goes into this one PageColumn as separate lazy entries, in the order
        // written below; each item call adds one entry.
        PageColumn(service.header.title, false, null, onDestination, onBack) {
            item { PageEntry(service.header.subtitle, service.header.description, service.header.imageUrl, null, onClick = null) }
            // The hero card and its button are added only when the page has a hero image.
            service.heroImage?.let { hero ->
                item { PageEntry(hero.title, null, hero.image, null, onClick = null) }
                item { ServiceButton(hero.button, onDestination) }
            }
            item { SectionTitle(offers.title, offers.banner) }
            // Each offer adds three entries: its card, its buy button and its offer button.
            // ServiceButton draws nothing when a button has no text, so some of these entries can
            // be empty.
            offers.elements.forEach { offer ->
                item {
                    PageEntry(offer.title, offer.description, offer.imageUrl, offer.price.price, offer.label, offer.price.strikedPrice, onClick = null)
                }
                item { ServiceButton(offer.buttonText, onDestination) }
                item { ServiceButton(offer.cameOfferButton, onDestination) }
            }
            // The delivery line shows only when both deliveryInfo and its standard range are
            // present; a missing bound is formatted as 0, so a minimum of 3 with no maximum is
            // passed as 3 and 0.
            offers.deliveryInfo?.standardDeliveryRange?.let { days ->
                item { Text(stringResource(R.string.service_delivery_days, days.min ?: 0, days.max ?: 0), Modifier.padding(16.dp)) }
            }
            item { SectionTitle(service.serviceSteps.title, null) }
            service.serviceSteps.steps.forEach { step -> item { PageEntry(step.title, step.description, step.imageUrl, null, onClick = null) } }
            item { SectionTitle(service.description.title, null) }
            service.description.elements.forEach { row -> item { PageEntry(row.title, row.description, row.imageUrl, null, onClick = null) } }
            item { Text(service.description.descriptionButton, Modifier.padding(16.dp), style = MaterialTheme.typography.button) }
            item { SectionTitle(service.activation.title, service.activation.description) }
            item { ServiceButton(service.activation.button, onDestination) }
        }
    }

    @Composable
    private fun SectionTitle(title: String, subtitle: String?) {
        Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp)) {
            Text(title, style = MaterialTheme.typography.h6)
            // A null or empty subtitle adds no line, so an empty banner or description leaves no
            // blank gap under the title.
            subtitle?.takeIf { it.isNotEmpty() }?.let { Text(it, style = MaterialTheme.typography.body2) }
        }
    }

    /** A button leading where it says; none without a text. */
    @Composable
    private fun ServiceButton(button: FentezoButton, onDestination: (Destination?) -> Unit) {
        // Returning before Button means a button with a null text leaves no space and no tap
        // target.
        val text = button.text ?: return
        Button(onClick = { onDestination(button.destination) }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
            Text(text)
        }
    }

    /** A product's label: its text in its colour. */
    @Composable
    fun ProductLabel(label: alert.Label) {
        val text = label.text ?: return
        // A label with no text draws nothing (see the return above); a label with no colour is
        // drawn in the theme's primary colour.
        Text(text, color = label.color?.let { androidx.compose.ui.graphics.Color(it) } ?: MaterialTheme.colors.primary, style = MaterialTheme.typography.overline)
    }

    /** A product's picture carousel: one picture a page, swiped sideways, with the page's place among them. */
    @Composable
    fun PictureCarousel(pages: List<fentezo.container.CarouselItem>) {
        // pageCount is a lambda, so the pager follows the current size of pages.
        val state = androidx.compose.foundation.pager.rememberPagerState(pageCount = { pages.size })
        androidx.compose.foundation.layout.Box(Modifier.fillMaxWidth()) {
            // Each page loads its picture with Coil's AsyncImage, cropped to fill the width.
            androidx.compose.foundation.pager.HorizontalPager(state, Modifier.fillMaxWidth()) { index ->
                coil.compose.AsyncImage(model = pages[index].image, contentDescription = null, modifier = Modifier.fillMaxWidth(),
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop)
            }
            // The counter shows only when there is more than one picture; currentPage starts at
            // zero, so the first of three pictures reads 1/3.
            if (pages.size > 1) {
                Text("${state.currentPage + 1}/${pages.size}", Modifier.align(androidx.compose.ui.Alignment.BottomCenter).padding(8.dp))
            }
        }
    }
}
