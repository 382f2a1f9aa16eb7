package app.drawables

import app.order.model.TrackingPage
import banner.SeasonBinding
import fentezo.container.CardList

/**
 * What a Fentezo view model shows: loading, empty (nothing or a failure), or one mapped page.
 */
interface PageResult

/**
 * Shown until the first fetch ends.
 */
object UiPageLoading : PageResult

/**
 * Shown when the fetch or the mapping gave no page.
 */
object UiPageEmpty : PageResult

/**
 * An event of the product page that its fragment handles.
 */
interface AddressFormState

/**
 * A now-or-later page: its cards, its first banner, and its tracking.
 */
data class NowOrLaterPage(
    val page: CardList,
    val banner: SeasonBinding?,
    val trackingPage: TrackingPage?,
)

typealias BrowsePage = UIBrowsePage

typealias ChoicePage = UIChoicePage

typealias ProductPage = UIProductPage
