/*
 * Turns a backend customization content definition into the engine's CustoContent, its pages and
 * its photos. importPhotos deduplicates the definition's photos and gives each one a URL, a
 * provider and an id. The companion's content import functions take an imported photo list and
 * call mapContractPages. That function picks a page creation config for each contract page, builds
 * the page layout through ContentPageLayoutImporter and adds the print quantity. For dated content
 * it also moves the month forward. The backend locale is matched against ContentLocales, and
 * ContentLocale.default is used when nothing matches. Every requirePresent check fails the whole
 * import on a missing value.
 */
package app.custo3

import analytics2.TrackerRegistry
import app.analytics2.AnalyticsEvent
import app.custo.launch.KustomizationInteractor
import app.photo2.FotomApi
import app.photo3.PhotoItem
import app.util.requireNonNullOrThrow as requirePresent
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentDefinition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomFilterType
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomFilterTypeDefinition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomFotomPicture
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageCreationConfig
import com.lanbedor.shared.custo.model.PageType
import java.time.YearMonth
import lifecycle.ComposeHelpers
import logging.Logger2
import monitoring.ErrorDomain
import photosource.resolveProvider
import placeholders.placeholdersToText
import app.tracking.events.TrackedEvent as TrackingEvent

/**
 * Maps the backend's customization content to the customization engine's
 * `CustoContent`, its pages and its photos.
 */
class CustoContentImporter {

    /**
     * Import a photo from the backend content into an engine `PhotoItem`.
     *
     * The URL is taken from the local url, then from the fotom key, and is otherwise
     * resolved from the photo's provider.
     *
     * @param photo backend photo reference.
     * @param interactor used to fetch Google photo URLs.
     */
    suspend fun importPhoto(
        photo: ApiKustomFotomPicture,
        interactor: KustomizationInteractor,
    ): PhotoItem {
        // URL sources are tried in order and the first non-null one wins. resolveProviderUrl only
        // runs when there is neither a local url nor a fotom key. If it also returns null, the
        // import throws IllegalStateException.
        val url = photo.localUrl
            ?: photo.fotomKey?.let { FotomApi.photoUrl(it) }
            ?: resolveProviderUrl(photo, interactor)
            ?: throw IllegalStateException("Could not import url from $photo")
        // This is a var because a photo that has a fotom key but a tag resolving to another
        // provider is switched to FOTOM below.
        var providerName = resolveProvider(photo.fotomUploadTag)
        // A photo with a fotom key is always treated as a fotom photo
        if (providerName != PhotoProvider.FOTOM && photo.fotomKey != null) {
            // A debug event records the mismatch between the upload tag and the fotom key before
            // the provider is overridden.
            val event = AnalyticsEvent().apply {
                name = "kustom_bad_provider_at_photo_import"
                category = "debug"
            }
            val category = event.category
            // The require calls check that the event name and category are present and not blank.
            // They throw IllegalArgumentException before anything is tracked.
            require(!(category == null || category.isBlank())) { "Category is mandatory." }
            val name = event.name
            require(!(name == null || name.isBlank())) { "Event name is mandatory." }
            TrackerRegistry.track(TrackingEvent(name, category, event.params))
            providerName = PhotoProvider.FOTOM
        }
        // FOTOM photos are identified by their key and all other providers by providerRef.
        // expiresAt is the creationDate parsed as ISO milliseconds, or null when the photo has no
        // date.
        return PhotoItem(
            id = if (providerName == PhotoProvider.FOTOM) photo.key else photo.providerRef,
            uri = url,
            provider = providerName,
            width = photo.widthPx,
            height = photo.heightPx,
            expiresAt = photo.creationDate?.let { ComposeHelpers.parseIsoDateMillis(it) },
        )
    }

    /** Resolves the URL of a photo that has neither a local url nor a fotom key. */
    suspend fun resolveProviderUrl(
        picture: ApiKustomFotomPicture,
        interactor: KustomizationInteractor,
    ): String? {
        // Only LOCAL and GOOGLE_PHOTOS can yield a URL here. Any other provider returns null,
        // which makes importPhoto throw.
        return when (resolveProvider(picture.fotomUploadTag)) {
            PhotoProvider.LOCAL -> {
                val event = AnalyticsEvent().apply {
                    name = "kustom_null_local_photo_url"
                    category = "debug"
                }
                val category = event.category
                require(!(category == null || category.isBlank())) { "Category is mandatory." }
                val name = event.name
                require(!(name == null || name.isBlank())) { "Event name is mandatory." }
                TrackerRegistry.track(TrackingEvent(name, category, event.params))
                // A local photo with no local url falls back to its providerRef as the URL. A
                // debug event is tracked first.
                picture.providerRef
            }

            PhotoProvider.GOOGLE_PHOTOS -> {
                val event = AnalyticsEvent().apply {
                    name = "kustom_null_google_photo_url"
                    category = "debug"
                }
                val category = event.category
                require(!(category == null || category.isBlank())) { "Category is mandatory." }
                val name = event.name
                require(!(name == null || name.isBlank())) { "Event name is mandatory." }
                TrackerRegistry.track(TrackingEvent(name, category, event.params))
                // A failed Google refresh is logged and turned into null instead of being
                // rethrown. importPhoto then reports it as an IllegalStateException.
                try {
                    interactor.documentRenderer.refreshUrl(picture.providerRef)
                } catch (exception: Exception) {
                    Logger2.logError("CustoContentImporter", "Unable to retrieve Google photo url", exception)
                    null
                }
            }

            else -> null
        }
    }

    /**
     * Builds one ContentPage per contract page, in contract order. Pages are matched first to
     * forced configs and then to additional configs that cycle. startingMonth is null for undated
     * content and the parsed start month for dated content.
     */
    suspend fun mapContractPages(
        template: CustoTemplate,
        contract: ApiKustomContent,
        photoItems: List<PhotoItem>,
        startingMonth: YearMonth?,
    ): List<ContentPage> {
        val pages = mutableListOf<ContentPage>()
        // Starts at startingMonth and is passed to each page import. It moves forward one month
        // each time a month's worth of MONTH pages has been added.
        var nextMonthYear: YearMonth? = startingMonth
        val pagesByMonth = template.type.pagesByMonth

        // This is a mutable copy, so each forced config is used by at most one page. The original
        // size still decides how many pages take the forced path.
        val forcedCreationConfigs = template.contentPageConfiguration.forcedPageConfigs.toMutableList()
        val forcedPageConfigsSize = forcedCreationConfigs.size
        val additionalPageConfigs = template.contentPageConfiguration.additionalPageConfigs

        val contractPages = contract.definition.pages
        requirePresent(ErrorDomain.KUSTOM, contractPages)
        for ((index, pageItem) in contractPages.withIndex()) {
            // The first forcedPageConfigsSize pages each take the first remaining forced config
            // whose page type the page's layout supports. For example, with forced configs [A, B]
            // and page 0's layout supporting only B, page 0 takes B and page 1 can only take A. If
            // no remaining config fits, first throws NoSuchElementException.
            val creationConfig = if (index < forcedPageConfigsSize) {
                val layout = template.layouts.firstOrNull { it.identifier == pageItem.pageDefinitionKey }
                requirePresent(ErrorDomain.KUSTOM, layout)
                val compatiblePageTypes = layout.compatiblePageTypes
                val pageConfig = forcedCreationConfigs.first {
                    compatiblePageTypes.contains(it.pageType)
                }
                forcedCreationConfigs.remove(pageConfig)
                pageConfig
            } else {
                // We are in additionals
                val additionalIndex = (index - forcedPageConfigsSize) % additionalPageConfigs.size
                additionalPageConfigs[additionalIndex]
            }

            val pageContent = ContentPageLayoutImporter.importPage(
                template = template,
                content = contract,
                contentType = creationConfig.pageType,
                page = pageItem,
                photos = photoItems,
                startingYearMonth = nextMonthYear,
            )
            val pageKey = pageItem.key
            requirePresent(ErrorDomain.KUSTOM, pageKey)
            // The display name is looked up by the page type that the layout importer returned,
            // which may differ from creationConfig. Forced configs are searched before additional
            // ones and the first match wins.
            val currentPageConfig = template.contentPageConfiguration
                .let { it.forcedPageConfigs + it.additionalPageConfigs }
                .first { it.pageType == pageContent.pageType }
            // Once the contract lists any print quantities, every page must have an entry matching
            // its key, or requirePresent fails.
            val printQuantities = contract.definition.printQuantities
            val printQuantity = if (printQuantities != null) {
                val pagePrintQuantity = printQuantities.firstOrNull { it.pageKey == pageItem.key }
                requirePresent(ErrorDomain.KUSTOM, pagePrintQuantity)
                pagePrintQuantity.quantity
            } else {
                1 // No print quantity set in contract = 1 to be printed
            }
            val linkedPageKeys = pageItem.linkedPageKeys
            pages.add(
                ContentPage(
                    identifier = pageKey,
                    layout = pageContent,
                    displayName = currentPageConfig.displayName,
                    linkedPageIdentifiers = linkedPageKeys,
                    quantity = printQuantity,
                )
            )

            // Months only move forward for dated content. The count covers all MONTH pages added
            // so far. With pagesByMonth = 2, the 2nd and 4th MONTH pages each move nextMonthYear
            // forward, so the 3rd page starts the next month.
            if (startingMonth != null) {
                if (pageContent.displayType == DisplayType.MONTH) {
                    val nbPagesByMonth = pages.filter { it.layout.displayType == DisplayType.MONTH }.size
                    // Last page of the month
                    if (nbPagesByMonth % pagesByMonth == 0) {
                        nextMonthYear = nextMonthYear?.plusMonths(1)
                    }
                }
            }
        }
        return pages
    }

    /**
     * Turns a single backend filter type into a page creation config. Both the filter key and the
     * description are required. An empty description gives an empty display name without
     * placeholder conversion, and defaultLayoutId is always empty.
     */
    fun toPageCreationConfig(filterType: ApiKustomFilterType): PageCreationConfig {
        val pageTypeKey = filterType.filterType
        requirePresent(ErrorDomain.KUSTOM, pageTypeKey)
        val description = filterType.description
        requirePresent(ErrorDomain.KUSTOM, description)
        return PageCreationConfig(
            pageType = PageType(pageTypeKey),
            displayName = if (description.isEmpty()) "" else placeholdersToText(description),
            defaultLayoutId = "",
        )
    }

    /**
     * Neither instance holds state. Content imports go through pageInstance and photo imports
     * through photoInstance.
     */
    companion object {
        val pageInstance = CustoContentImporter()
        val photoInstance = CustoContentImporter()

        /** Import definition without title. */
        suspend fun importEmptyTitleContent(
            template: CustoTemplate,
            contract: ApiKustomContent,
            imgTag: String,
            photoItems: List<PhotoItem>,
        ): CustoContent {
            // Content imported without a title gets no start month, an empty title and a null
            // title font.
            val pages = pageInstance.mapContractPages(template, contract, photoItems, startingMonth = null)
            // The locale must be present. A backend value with no entry in ContentLocales falls
            // back to ContentLocale.default.
            val contentLocale = contract.definition.locale
            requirePresent(ErrorDomain.KUSTOM, contentLocale)
            return CustoContent(
                id = imgTag,
                title = "",
                titleFontKey = null,
                allPages = pages.toMutableList(),
                locale = ContentLocales.locales
                    .firstOrNull { it.backendValue == contentLocale }
                    ?: ContentLocale.default,
                startingYearMonth = null,
            )
        }

        /** Import definition with title. */
        suspend fun importContent(
            template: CustoTemplate,
            contract: ApiKustomContent,
            imgTag: String,
            photoItems: List<PhotoItem>,
        ): CustoContent {
            // A missing title becomes an empty string, while a missing title font stays null.
            // Pages are still built without a start month.
            val title = contract.definition.title ?: ""
            val titleFont = contract.definition.titleFont
            val pages = pageInstance.mapContractPages(template, contract, photoItems, startingMonth = null)
            val contentLocale = contract.definition.locale
            requirePresent(ErrorDomain.KUSTOM, contentLocale)
            return CustoContent(
                id = imgTag,
                title = title,
                titleFontKey = titleFont,
                allPages = pages.toMutableList(),
                locale = ContentLocales.locales
                    .firstOrNull { it.backendValue == contentLocale }
                    ?: ContentLocale.default,
                startingYearMonth = null,
            )
        }

        /**
         * Builds the same result as importEmptyTitleContent: an empty title, a null font and no
         * start month.
         */
        suspend fun importBlankTitleContent(
            template: CustoTemplate,
            contract: ApiKustomContent,
            imgTag: String,
            photoItems: List<PhotoItem>,
        ): CustoContent {
            val pages = pageInstance.mapContractPages(template, contract, photoItems, startingMonth = null)
            val contentLocale = contract.definition.locale
            requirePresent(ErrorDomain.KUSTOM, contentLocale)
            return CustoContent(
                id = imgTag,
                title = "",
                titleFontKey = null,
                allPages = pages.toMutableList(),
                locale = ContentLocales.locales
                    .firstOrNull { it.backendValue == contentLocale }
                    ?: ContentLocale.default,
                startingYearMonth = null,
            )
        }

        /** Import definition with start month. */
        suspend fun importDatedContent(
            template: CustoTemplate,
            contract: ApiKustomContent,
            imgTag: String,
            photoItems: List<PhotoItem>,
        ): CustoContent {
            // The starting date is required and parsed into a YearMonth. That value drives month
            // progression in mapContractPages and is also stored as the content's
            // startingYearMonth.
            val startingDate = contract.definition.startingDate
            requirePresent(ErrorDomain.KUSTOM, startingDate)
            val startingMonth = YearMonthParser.parseYearMonth(startingDate)
            val title = contract.definition.title ?: ""
            val titleFont = contract.definition.titleFont
            val pages = pageInstance.mapContractPages(template, contract, photoItems, startingMonth)
            val contentLocale = contract.definition.locale
            requirePresent(ErrorDomain.KUSTOM, contentLocale)

            return CustoContent(
                id = imgTag,
                title = title,
                titleFontKey = titleFont,
                allPages = pages.toMutableList(),
                locale = ContentLocales.locales
                    .firstOrNull { it.backendValue == contentLocale }
                    ?: ContentLocale.default,
                startingYearMonth = startingMonth,
            )
        }

        /**
         * Returns one config per matching filter key, in the order of matchingFilters. Each key
         * must have a definition with a description, and duplicate definitions resolve to the
         * first. defaultLayoutId is left empty.
         */
        fun createPageConfigs(
            filters: List<ApiKustomFilterTypeDefinition>?,
            matchingFilters: List<String>?,
        ): List<PageCreationConfig> {
            requirePresent(ErrorDomain.KUSTOM, filters)
            requirePresent(ErrorDomain.KUSTOM, matchingFilters)
            return matchingFilters.map { filterType ->
                val filterDefinition = filters.firstOrNull { it.key == filterType }
                requirePresent(ErrorDomain.KUSTOM, filterDefinition)
                val description = filterDefinition.description
                requirePresent(ErrorDomain.KUSTOM, description)
                PageCreationConfig(
                    pageType = PageType(filterType),
                    displayName = if (description.isEmpty()) "" else placeholdersToText(description),
                    defaultLayoutId = "",
                )
            }
        }

        /**
         * Works like createPageConfigs, but each definition must also carry a defaultPageKey,
         * which becomes defaultLayoutId.
         */
        fun createPageConfigsWithDefaults(
            filters: List<ApiKustomFilterTypeDefinition>?,
            matchingFilters: List<String>?,
        ): List<PageCreationConfig> {
            requirePresent(ErrorDomain.KUSTOM, filters)
            requirePresent(ErrorDomain.KUSTOM, matchingFilters)
            return matchingFilters.map { filterType ->
                val filterDefinition = filters.firstOrNull { it.key == filterType }
                requirePresent(ErrorDomain.KUSTOM, filterDefinition)
                val description = filterDefinition.description
                requirePresent(ErrorDomain.KUSTOM, description)
                val displayName = if (description.isEmpty()) "" else placeholdersToText(description)
                val defaultPageKey = filterDefinition.defaultPageKey
                requirePresent(ErrorDomain.KUSTOM, defaultPageKey)
                PageCreationConfig(
                    pageType = PageType(filterType),
                    displayName = displayName,
                    defaultLayoutId = defaultPageKey,
                )
            }
        }

        /**
         * Null photo lists count as empty. toMutableSet drops equal photos and keeps first-seen
         * order, so selection photos come before product photos. Photos are imported one at a
         * time, and the first one that fails aborts the whole list.
         */
        suspend fun importPhotos(
            definition: ApiKustomContentDefinition,
            interactor: KustomizationInteractor,
        ): List<PhotoItem> {
            val productPhotos = definition.productPhotos ?: emptyList()
            val selectionPhotos = definition.selectionPhotos ?: emptyList()
            val uniquePhotos = (selectionPhotos + productPhotos).toMutableSet()
            return uniquePhotos.map { photo -> photoInstance.importPhoto(photo, interactor) }
        }
    }
}
