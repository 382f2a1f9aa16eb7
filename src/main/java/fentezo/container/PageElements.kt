package fentezo.container

import app.pelrevex.FentezoButton
import com.lanbedor.fentezo.router.Destination

/**
 * An element of a server-driven page. The page list renders each kind below in its own way and
 * draws nothing for any other.
 */
interface PageElement

/**
 * An element drawn around its image.
 */
interface ImageSource : PageElement

/**
 * A titled list of links.
 */
interface TitledElement : PageElement {
    val title: String
    val entries: List<TitledDestination>
}

/**
 * A grid of small tiles.
 */
interface GridElement : PageElement

/**
 * A row of product cards.
 */
interface CardElement : PageElement

/**
 * One catalog tile: small and large image, title, and where a tap leads.
 */
class ImageEntry(
    val imageUrl: String?,
    val largeImageUrl: String?,
    val title: String,
    val destination: Destination?,
) : PageElement

/**
 * The icons section: a title over its tiles.
 */
class IconSection(
    val title: String,
    val items: List<PageHeader>,
) : GridElement

/**
 * The photobooth section: texts and image with an optional button.
 */
class PhotoboothSection(
    val title: String,
    val subtitle: String,
    val description: String,
    val imageUrl: String?,
    val largeImageUrl: String?,
    val button: FentezoButton?,
) : ImageSource

/**
 * The products of a category, each shown as a card.
 */
class CategoryProductsSection(
    val title: String,
    val items: List<Banner>,
) : CardElement

/**
 * Links to collections under a label.
 */
class CollectionsSection(
    override val title: String,
    override val entries: List<TitledDestination>,
) : TitledElement

/**
 * The cards of a now-or-later page under its title.
 */
class CardList(
    val title: String,
    val cards: List<Banner>,
)
