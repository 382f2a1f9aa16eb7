/*
 * Converts an API template revision into the engine's CustoTemplate and opens content on it.
 * buildTemplate resolves asset keys to URLs, maps option definitions, and picks page creation
 * configs by whichever form the page configuration uses. It turns each page definition into a
 * TemplateLayout through toTemplateLayout, which uses the private color converters below it.
 * Required API fields go through requireApiField, so a missing field or unknown key stops the
 * whole build. The companion can rebuild the template from a freshly fetched revision, and it
 * chooses the content factory that matches how the editor was opened.
 */
package kustom.launch

import android.content.Context
import android.graphics.RectF
import api.MissingApiFieldMessage
import app.custo.loader.CartContentFactory
import app.custo.loader.DraftContentFactory
import app.custo3.CustoContentImporter
import app.custo3.LayoutOrderComparator
import app.custo3.PhotoSlotMapper
import app.custo3.TemplateSlotFactory
import app.custo3.TemplateSlotFactory.toLocalizableString
import com.bumptech.glide.c_2
import app.custo3.YearMonthParser
import app.mapping.buildLayout
import app.model.OpeningType
import app.photo3.PhotoItem
import app.validation.requireApiField
import com.lanbedor.kustom.base.LaunchParams
import com.lanbedor.kustom.engine.model.dataholders.Asset
import com.lanbedor.kustom.engine.model.dataholders.CellColor
import com.lanbedor.kustom.engine.model.dataholders.CellColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.DateCell
import com.lanbedor.kustom.engine.model.dataholders.LayoutCategory
import com.lanbedor.kustom.engine.model.dataholders.LayoutCondition
import com.lanbedor.kustom.engine.model.dataholders.LayoutTag
import com.lanbedor.kustom.engine.model.dataholders.PresentationDefinition
import com.lanbedor.kustom.engine.model.dataholders.Shape
import com.lanbedor.kustom.engine.model.dataholders.TemplateColor
import com.lanbedor.kustom.engine.model.dataholders.TemplateLayout
import com.lanbedor.kustom.engine.model.dataholders.VideoSlot
import com.lanbedor.kustom.model.PageName
import com.lanbedor.kustom.model.dataholders.OptionCategory
import com.lanbedor.kustom.model.dataholders.OptionValue
import com.lanbedor.kustom.model.dataholders.PresentationDisplayCondition
import com.lanbedor.kustom.utils.path.PathManager
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomCellColor
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomCellColorDefinition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomColorDefinition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomFontColorDefinition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomPageDefinition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision
import com.lanbedor.shared.custo.importDisplayType
import com.lanbedor.shared.custo.model.ContentPageConfiguration
import com.lanbedor.shared.custo.model.PageType
import com.lanbedor.shared.custo.toContentType
import photos.ContentPageSource
import placeholders.placeholdersToText

/**
 * Turns the API template revision of a launch into the engine's [CustoTemplate], and opens the
 * launch's content (draft, cart or new) on it.
 */
class KustomTemplateImporter {

    /**
     * Reads everything from launchParams: the template revision and its definition, plus the
     * product config for page counts, page names and ordering. The options list built here is
     * reused, in the same order, by every layout.
     */
    fun buildTemplate(launchParams: LaunchParams): CustoTemplate {
        val revision = launchParams.template
        val definition = revision.definition
        val config = launchParams.productConfig
        // Asset keys name asset ids; the URL template takes the id and the editor's width, 800 as
        // TemplateRepositoryImpl downloads them.
        val assetUrls = definition.assetDefinitions.orEmpty().associate { asset ->
            asset.key to revision.assetUrlTemplate.replace("[asset_id]", asset.assetId)
                .replace("[width]", "800")
        }
        // Looks the key up in the asset map built above and hands the result to requireApiField
        // with a message naming the key; for an assetId of a1 and a URL template of
        // [asset_id]/[width], the key maps to a1/800.
        val assetUrl = { key: String -> requireApiField({ "Asset $key not found in template assetDefinitions" }, assetUrls[key]) }
        val optionDefinitions = definition.optionDefinitions.orEmpty()
        // Each option takes its values from optionChoices, with labels and icons, when present;
        // otherwise optionValues is required and each plain string becomes a value with no label
        // and no asset.
        val options = optionDefinitions.map { option ->
            OptionCategory(
                requireApiField(MissingApiFieldMessage, option.key),
                requireApiField(MissingApiFieldMessage, option.optionTag),
                requireApiField(MissingApiFieldMessage, option.type),
                option.optionTitle?.let(::placeholdersToText),
                option.iconAssetKey?.let(assetUrl),
                option.optionChoices?.map { choice ->
                    OptionValue(
                        requireApiField(MissingApiFieldMessage, choice.value),
                        choice.label?.let(::placeholdersToText),
                        choice.assetKey?.let(assetUrl)
                    )
                } ?: requireApiField(MissingApiFieldMessage, option.optionValues).map { OptionValue(it, null, null) }
            )
        }
        // The content page configuration is required; whether its forcedLayouts field is set
        // decides which of the two formats is read.
        val pageConfiguration = requireApiField(MissingApiFieldMessage, definition.contentPageConfiguration)
        // Newer templates give the filter types themselves; older ones name them by key in
        // filterTypeDefinitions, where a forced layout also names its default page.
        val (forcedPageConfigs, additionalPageConfigs) = if (pageConfiguration.forcedLayouts != null) {
            // addNext is optional, so the additional configs are either empty or hold exactly one
            // entry.
            pageConfiguration.forcedLayouts.map(CustoContentImporter.pageInstance::toPageCreationConfig) to
                listOfNotNull(pageConfiguration.addNext).map(CustoContentImporter.pageInstance::toPageCreationConfig)
        } else {
            // Both calls read the same filterTypeDefinitions; only the key lists differ, the
            // forced layout keys against the next-page keys.
            CustoContentImporter.createPageConfigsWithDefaults(pageConfiguration.filterTypeDefinitions, pageConfiguration.forcedLayoutsFilterTypeKeys) to
                CustoContentImporter.createPageConfigs(pageConfiguration.filterTypeDefinitions, pageConfiguration.nextFilterTypeKeys)
        }
        val pages = requireApiField(MissingApiFieldMessage, definition.pageDefinitions)
        // The onlyGlobal flags follow optionDefinitions order, the same order as options, so index
        // i of one matches index i of the other. Every page gets the full page list so it can find
        // the pages defined as its rotation.
        val layouts = pages.map { page -> page.toTemplateLayout(launchParams, pages, options, optionDefinitions.map { it.onlyGlobal == true }, assetUrl) }
        val minDpi = requireApiField(MissingApiFieldMessage, definition.minDpi)
        // A photo must cover the largest editable slot's shorter side at minDpi (254 tenths of mm an inch).
        val largestSlotSideTmm = layouts.flatMap { it.editablePhotoSlots }.maxOfOrNull { minOf(it.layout.width, it.layout.height) } ?: 0
        // uploadMinSidePx is minDpi times the slot side in tenths of a millimetre, over 254: at
        // 300 dpi and a 1000 tmm side it gives 300 * 1000 / 254, about 1181 pixels, and with no
        // editable slots it is 0. orderedBy is descending only for the exact value addition_desc;
        // any other value, null included, gives ascending. quantityIncrement falls back to 1 when
        // no pack size is set.
        return CustoTemplate(
            id = revision.id,
            type = definition.toContentType(),
            layouts = layouts,
            options = options,
            fonts = requireApiField(MissingApiFieldMessage, definition.fontDefinitions).map { c_2.toTextFont(it) },
            // The title font is the one of the first element that shows the title.
            defaultTitleFont = pages.flatMap { it.elements.orEmpty() }.firstOrNull { it.interpolatedContent == "title" }?.fontKey,
            contentPageConfiguration = ContentPageConfiguration(
                forcePackColor = pageConfiguration.forcePackColor ?: false,
                forcedPageConfigs = forcedPageConfigs,
                additionalPageConfigs = additionalPageConfigs,
                linkInContent = pageConfiguration.linkInContent ?: false,
                increment = pageConfiguration.increment ?: false
            ),
            minDpi = minDpi,
            uploadMinSidePx = minDpi * largestSlotSideTmm / 254,
            defaultPageName = PageName(config.pageNameSingular, config.pageNamePlural),
            minPages = config.minPages,
            maxPages = config.maxPages,
            quantityIncrement = config.productInfo.additionalPageConfig?.packSize ?: 1,
            pagesByLine = config.minPagesByLine,
            forcePackColor = pageConfiguration.forcePackColor ?: false,
            startingYearMonth = YearMonthParser.parseYearMonth(definition.startingDate),
            zoomOutEnabled = config.isZoomOutEnabled,
            availableShapes = definition.shapeDefinitions.orEmpty().map { shape ->
                val viewBox = RectF(0f, 0f, PathManager.getViewBoxWidth(shape.svgContent), PathManager.getViewBoxHeight(shape.svgContent))
                // The view box starts at the origin and spans the width and height PathManager
                // reads from the SVG, and the path is built at that same size.
                Shape(shape.key, shape.svgContent, PathManager.toPath(shape.svgContent, viewBox.width(), viewBox.height()), viewBox)
            },
            availableAssets = assetUrls.map { (key, url) -> Asset(key, url) },
            orderedBy = if (config.orderedBy == "addition_desc") CustoTemplate.OrderedBy.ADDITION_DESC else CustoTemplate.OrderedBy.ADDITION_ASC,
            hasSubscription = config.subscription != null
        )
    }

    /**
     * Builds one page's layout. The presentation, color, category and tag lookups read the
     * template definition carried by launchParams, not the page itself.
     */
    private fun ApiKustomPageDefinition.toTemplateLayout(
        launchParams: LaunchParams,
        pages: List<ApiKustomPageDefinition>,
        options: List<OptionCategory>,
        onlyGlobal: List<Boolean>,
        assetUrl: (String) -> String
    ): TemplateLayout {
        val definition = launchParams.template.definition
        val locale = launchParams.contentLocale
        // This local key shadows the page's nullable key property, so every later use, including
        // the rotation check, sees the required non-null value.
        val key = requireApiField(MissingApiFieldMessage, key)
        val colorDefinitions = definition.colorDefinitions.orEmpty()
        // Only the video and date-cell elements come from this locale-filtered list; the page's
        // photo and text slots are built from the page itself, with the locale passed along.
        val elements = PhotoSlotMapper.filterByLocale(elements.orEmpty(), locale)
        // compatiblePageTypes prefers filterTypeKeys, else the single filterTypeKey or filterType,
        // and is empty when none is set. Only conditions of type content are kept, and an unknown
        // variable or operator throws IllegalArgumentException. Colors come from colorKeys, else
        // backgroundColorKeys, and each key must exist in colorDefinitions. Options flagged
        // onlyGlobal are left out of availableOptions.
        return TemplateLayout(
            identifier = key,
            displayType = importDisplayType(requireApiField(MissingApiFieldMessage, displayType)),
            compatiblePageTypes = (filterTypeKeys ?: listOfNotNull(filterTypeKey ?: filterType)).map(::PageType),
            heightTmm = requireApiField(MissingApiFieldMessage, heightTmm),
            widthTmm = requireApiField(MissingApiFieldMessage, widthTmm),
            photoSlots = PhotoSlotMapper.buildPhotoSlots(this, locale),
            textSlots = TemplateSlotFactory.buildSlots(this, launchParams, locale),
            videos = elements.filter { it.type == "video" }.map { element ->
                VideoSlot(
                    requireApiField(MissingApiFieldMessage, element.key),
                    element.buildLayout(this),
                    requireApiField(MissingApiFieldMessage, element.assetKey),
                    element.tintColorKey
                )
            },
            presentations = presentations.orEmpty().map { presentation ->
                val presentationKey = requireApiField(MissingApiFieldMessage, presentation.presentationDefinitionKey)
                // A presentation names its definition by key; that definition is looked up in the
                // template's presentationDefinitions and must be present.
                val apiDefinition = requireApiField(
                    { "$presentationKey not found in template presentationDefinitions" },
                    definition.presentationDefinitions.orEmpty().firstOrNull { it.key == presentationKey }
                )
                // above defaults to false when the definition leaves it out.
                PresentationDefinition(
                    // Each condition names an option and the value it must have.
                    displayConditions = (presentation.conditions ?: listOfNotNull(presentation.condition)).map { condition ->
                        val category = options.first { it.key == condition.optionDefinitionKey }
                        // first throws NoSuchElementException when no option has the condition's
                        // key, or when that option has no value with the condition's tag. When the
                        // conditions list is absent, the single condition is used, if any.
                        PresentationDisplayCondition(category, category.possibleValues.first { it.tag == condition.value })
                    },
                    widthTmm = requireApiField(MissingApiFieldMessage, apiDefinition.widthTmm),
                    heightTmm = requireApiField(MissingApiFieldMessage, apiDefinition.heightTmm),
                    contentXTmm = requireApiField(MissingApiFieldMessage, apiDefinition.contentXTmm),
                    contentYTmm = requireApiField(MissingApiFieldMessage, apiDefinition.contentYTmm),
                    assetPath = assetUrl(requireApiField(MissingApiFieldMessage, apiDefinition.assetKey)),
                    above = apiDefinition.above ?: false
                )
            },
            shapeKey = shapeKey,
            // A page can be turned when another page is defined as its rotation.
            canBeRotated = pages.any { it.rotationFromPageDefinitionKey == key },
            isRotated = rotationFromPageDefinitionKey != null,
            isRotationOf = rotationFromPageDefinitionKey,
            availableOptions = options.filterIndexed { index, _ -> !onlyGlobal[index] },
            availableColors = (colorKeys ?: backgroundColorKeys).orEmpty().map { colorKey ->
                requireApiField({ "$colorKey not found in template colorDefinitions" }, colorDefinitions.firstOrNull { it.key == colorKey })
                    .toColorDefinition()
            },
            conditions = conditions.orEmpty().filter { it.type == "content" }.map { condition ->
                LayoutCondition(
                    when (condition.variable) {
                        "page_definition_key" -> LayoutCondition.Variable.PAGE_DEFINITION_KEY
                        "linked_page_definition_key" -> LayoutCondition.Variable.LINKED_PAGE_DEFINITION_KEY
                        "title" -> LayoutCondition.Variable.TITLE
                        else -> throw IllegalArgumentException("Unknown variable condition found: ${condition.variable}")
                    },
                    when (condition.operator) {
                        "equal" -> LayoutCondition.Operator.EQUAL
                        "present" -> LayoutCondition.Operator.PRESENT
                        "blank" -> LayoutCondition.Operator.BLANK
                        else -> throw IllegalArgumentException("Unknown operator condition found: ${condition.operator}")
                    },
                    condition.value
                )
            },
            title = title?.toLocalizableString(),
            dateCells = elements.filter { it.type == "date-cell" }.map { cell ->
                DateCell(
                    identifier = requireApiField(MissingApiFieldMessage, cell.key),
                    layout = cell.buildLayout(this),
                    photoSlots = PhotoSlotMapper.buildPhotoSlots(cell, locale),
                    textSlots = TemplateSlotFactory.buildSlots(cell, launchParams, locale),
                    shapeKey = cell.shapeKey,
                    order = cell.order,
                    availableColors = cell.cellColorKeys.orEmpty().map { cellColorKey ->
                        requireApiField(
                            { "$cellColorKey not found in template cellColors" },
                            colorDefinitions.flatMap { it.cellColors.orEmpty() }.firstOrNull { it.key == cellColorKey }
                        ).toCellColorDefinition()
                    }
                )
            }.sortedWith(LayoutOrderComparator(0)),
            layoutCategory = categoryKey?.let { categoryKey ->
                val category = requireApiField(
                    { "$categoryKey not found in template categoryDefinitions" },
                    definition.categoryDefinitions.orEmpty().firstOrNull { it.key == categoryKey }
                )
                // The category's content goes through placeholdersToText; its order and photo
                // count are carried as given.
                LayoutCategory(placeholdersToText(category.content), category.order, category.photoCount)
            },
            layoutTag = tagKey?.let { tagKey ->
                val tag = requireApiField(
                    { "$tagKey not found in template tagDefinitions" },
                    definition.tagDefinitions.orEmpty().firstOrNull { it.key == tagKey }
                )
                // A tag with no content gets an empty text, while its assetKey must name a known
                // asset, since assetUrl requires a match.
                LayoutTag(placeholdersToText(tag.content.orEmpty()), tag.backgroundColor, tag.fontColor, assetUrl(tag.assetKey))
            }
        )
    }

    /**
     * A null list of font or tint colors gives an empty list; each entry needs both a key and a
     * value.
     */
    private fun List<ApiKustomFontColorDefinition>?.toTemplateColors() = orEmpty().map {
        TemplateColor(requireApiField(MissingApiFieldMessage, it.key), requireApiField(MissingApiFieldMessage, it.value))
    }

    private fun ApiKustomCellColor.toCellColor() = CellColor(backgroundHexa, fontColors.toTemplateColors(), tintColors.toTemplateColors())

    /**
     * Each of the default, active and inactive states is optional and stays null when the API
     * leaves it out.
     */
    private fun ApiKustomCellColorDefinition.toCellColorDefinition() =
        CellColorDefinition(key, default?.toCellColor(), active?.toCellColor(), inactive?.toCellColor())

    /**
     * backgroundColorHex and themeColorHex fall back to the required value, so a definition with
     * only a value uses it for both.
     */
    private fun ApiKustomColorDefinition.toColorDefinition(): ColorDefinition {
        val value = requireApiField(MissingApiFieldMessage, value)
        return ColorDefinition(
            colorKey = requireApiField(MissingApiFieldMessage, key),
            backgroundColorHex = backgroundValue ?: value,
            themeColorHex = themeValue ?: value,
            textColors = fontColors.toTemplateColors(),
            tintColors = tintColors.toTemplateColors(),
            cellColors = cellColors.orEmpty().map { it.toCellColorDefinition() }
        )
    }

    /**
     * buildTemplate here copies the launch parameters with the fetched revision, so only the
     * template changes and the rest of the launch is kept.
     */
    companion object {
        /** The template as [fetch] gives it now, in place of the one the launch carried. */
        suspend fun buildTemplate(fetch: suspend () -> ApiKustomTemplatesRevision, launchParams: LaunchParams): CustoTemplate =
            KustomTemplateImporter().buildTemplate(launchParams.copy(template = fetch()))

        /**
         * The launch's content on [template]: the saved draft, the cart's content, or a new one.
         */
        suspend fun loadContent(
            context: Context,
            launchParams: LaunchParams,
            template: CustoTemplate,
            dataSource: ContentPageSource,
            setCustoContent: suspend (List<PhotoItem>) -> Unit
        ): CustoContent {
            // The opening type alone decides the factory, and the when covers draft, cart and
            // creation.
            val factory = when (launchParams.openingType) {
                // A draft is found by the article id alone; no locale is passed.
                OpeningType.EDIT_FROM_DRAFT -> DraftContentFactory(launchParams.articleId)
                // A productId of 0 reopens the cart's content; any other builds new content.
                OpeningType.EDIT_FROM_CART -> CartContentFactory(launchParams.articleId, launchParams.contentLocale, 0)
                // Creation uses the same factory as the cart, with 1 in place of 0.
                OpeningType.CREATION -> CartContentFactory(launchParams.articleId, launchParams.contentLocale, 1)
            }
            // The launch's own content and the photo callback are handed to the chosen factory,
            // along with the template built earlier.
            return factory.buildContent(context, dataSource, template, launchParams.content, setCustoContent)
        }
    }
}
