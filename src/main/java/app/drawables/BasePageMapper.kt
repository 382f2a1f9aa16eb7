/*
 * Maps a raw browse-page response into a BrowsePage made of an optional app bar, an optional
 * banner and a list of UI sections, and maps the page's tracking data into an analytics event. The
 * loaders in this package that extend it supply fetchPage and inherit both mappings. toUiPage and
 * toPageHeader each cast the raw object to ApiBrowsePage, so they need that type and throw
 * ClassCastException for any other.
 */
package app.drawables

import app.order.model.TrackingPage
import analytics.mapping.toAnalyticsEvent
import android.app.Application
import androidx.appcompat.widget.PageModelMappers
import api.fentezo.models.ApiBrowsePage
import api.fentezo.models.ContainerData
import com.lanbedor.fentezo.page.elements.CollectionProductItem
import com.lanbedor.fentezo.page.elements.SectionCollectionProducts
import com.lanbedor.fentezo.router.Destination
import fentezo.appbar.AppBar
import fentezo.container.Banner
import fentezo.container.CategoryProductsSection
import fentezo.container.CollectionsSection
import fentezo.container.IconSection
import fentezo.container.ImageEntry
import fentezo.container.PageHeader
import fentezo.container.PhotoboothSection
import fentezo.container.SimpleElement
import fentezo.container.StoriesSection
import fentezo.container.TitledDestination
import fentezo.mapping.toLabel
import router.fromApi

/**
 * Shared mapping of container pages to their UI sections.
 */
abstract class BasePageMapper(private val context: Application) : FentezoViewModel(context) {

    /**
     * Builds the app bar and banner first, then walks displayedSections once, adding each
     * section's mapped element. A listed key whose data is null adds nothing, and a key listed
     * twice adds its section twice; for example, [section_icons, section_hero, section_icons]
     * yields IconSection, SimpleElement, IconSection.
     */
    override fun toUiPage(rawPage: Any): PageResult {
        val apiPage = rawPage as ApiBrowsePage

        // The app bar exists only when both appBar and its displayType are present; return@let
        // null discards it when displayType is missing, while missing text becomes an empty
        // string.
        val appBar = apiPage.appBar?.let { api ->
            AppBar(api.text.orEmpty(), api.displayType ?: return@let null)
        }
        // Only the first banner is mapped; a null or empty banner list leaves banner null.
        val banner = apiPage.banners?.firstOrNull()?.let { PageModelMappers.mapBanner(it, context) }

        // Sections are emitted in the order the page lists them; unknown section keys are skipped.
        val sectionList = buildList {
            // With null displayedSections the list stays empty. Hero uses only its first entry,
            // and catalog entries are added one by one as separate ImageEntry elements rather than
            // as one section. Every image goes through lightImageUrl with false, and hero, icons,
            // photobooth and catalog images also go through it with true. A product item with no
            // isOutOfStock flag counts as out of stock, and in category products a missing price
            // becomes an empty string while a missing striked price stays null.
            apiPage.displayedSections?.forEach { section ->
                when (section) {
                    "section_hero" -> apiPage.sectionHero?.firstOrNull()
                        ?.let { add(SimpleElement(it.title.orEmpty(), it.subtitle.orEmpty(), it.image?.let { image -> PageModelMappers.lightImageUrl(image, false) }, it.image?.let { image -> PageModelMappers.lightImageUrl(image, true) }, it.button?.let { button -> PageModelMappers.mapButton(button) })) }
                    "section_icons" -> apiPage.sectionIcons
                        ?.let { add(IconSection(it.title.orEmpty(), it.items?.map { x -> PageHeader(x.image?.let { image -> PageModelMappers.lightImageUrl(image, false) }, x.image?.let { image -> PageModelMappers.lightImageUrl(image, true) }, x.title.orEmpty(), x.subtitle.orEmpty()) }.orEmpty())) }
                    "section_photobooth" -> apiPage.sectionPhotobooth
                        ?.let { add(PhotoboothSection(it.title.orEmpty(), it.subtitle.orEmpty(), it.description.orEmpty(), it.image?.let { image -> PageModelMappers.lightImageUrl(image, false) }, it.image?.let { image -> PageModelMappers.lightImageUrl(image, true) }, it.button?.let { button -> PageModelMappers.mapButton(button) })) }
                    "section_catalog" -> apiPage.sectionCatalog
                        ?.let { list -> addAll(list.map { e -> ImageEntry(e.image?.let { image -> PageModelMappers.lightImageUrl(image, false) }, e.image?.let { image -> PageModelMappers.lightImageUrl(image, true) }, e.title.orEmpty(), e.navigation?.let { navigation -> Destination.fromApi(navigation) }) }) }
                    "section_category_products" -> apiPage.sectionCategoryProducts
                        ?.let { add(CategoryProductsSection(it.description.orEmpty(), it.items?.map { item ->
                            Banner(item.description.orEmpty(), item.title.orEmpty(), item.strikedPrice?.let { price -> PageModelMappers.priceInUserCurrency(price) }, item.price?.let { price -> PageModelMappers.priceInUserCurrency(price) }.orEmpty(), item.image?.let { image -> PageModelMappers.lightImageUrl(image, false) }, item.navigation?.let { navigation -> Destination.fromApi(navigation) }, item.label.toLabel(item.alerts?.let { alerts -> PageModelMappers.currentAlert(alerts) }?.let { alert -> PageModelMappers.mapAlert(alert) }), item.isOutOfStock ?: true)
                        }.orEmpty())) }
                    "section_collection_products" -> apiPage.sectionCollectionProducts
                        ?.let { add(SectionCollectionProducts(it.description.orEmpty(), it.items?.map { item ->
                            CollectionProductItem(item.title, item.price?.let { price -> PageModelMappers.priceInUserCurrency(price) }.orEmpty(), item.strikedPrice?.let { price -> PageModelMappers.priceInUserCurrency(price) }.orEmpty(), item.description.orEmpty(), item.image?.let { image -> PageModelMappers.lightImageUrl(image, false) }, item.navigation?.let { navigation -> Destination.fromApi(navigation) }, item.label.toLabel(item.alerts?.let { alerts -> PageModelMappers.currentAlert(alerts) }?.let { alert -> PageModelMappers.mapAlert(alert) }), item.isOutOfStock ?: true)
                        })) }
                    "section_stories" -> apiPage.sectionStories?.let { add(StoriesSection(it.label)) }
                    "section_collections" -> apiPage.sectionCollection
                        ?.let { add(CollectionsSection(it.label.orEmpty(), (it.values as List<ContainerData>?)?.map { coll -> TitledDestination(coll.name.orEmpty(), coll.meta?.let { image -> PageModelMappers.lightImageUrl(image, false) }, coll.content?.let { navigation -> Destination.fromApi(navigation) }) }.orEmpty())) }
                }
            }
        }

        // appBar and banner may be null here; elements keeps the order built above.
        return BrowsePage(appBar = appBar, banner = banner, elements = sectionList)
    }

    /**
     * Returns null when the page carries no tracking data.
     */
    override fun toPageHeader(rawPage: Any): TrackingPage? {
        return (rawPage as ApiBrowsePage).trackingPage?.toAnalyticsEvent()
    }
}
