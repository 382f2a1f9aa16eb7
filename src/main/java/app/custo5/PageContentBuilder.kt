package app.custo5

import app.cell.CellItemModel

import app.page.PageViewData
import app.page.PlaceHolder
import app.page.VideoItemModel

import app.photo3.PhotoItem

import conditions.allElementsAvailable
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.Asset
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.Shape

import photos.ContentPageSource

import text.element.TextItemModel

/**
 * Turns a ContentPage into the view data drawn on screen. Texts, pictures and videos are ordered
 * by z-index before being collected.
 */
object PageContentBuilder {
    /**
     * Returns the [ColorDefinition] of the layout matching its color key.
     */
    fun findColorDefinition(layout: ContentLayout): ColorDefinition =
        layout.availableColors.firstOrNull { it.colorKey == layout.colorKey }
            ?: throw IllegalArgumentException("No ColorDefinition found for colorKey: '${layout.colorKey}'")

    /**
     * Builds the [PageViewData] showing all elements of the [ContentPage].
     *
     * @param articleId - Identifier of the article this page is a part of.
     * @param page - The page to convert.
     * @param dpi - DPI of the current device.
     * @param locale - The locale used for the texts of the page.
     * @param isEditable - If images should be fully editable.
     * @param shapes - The list of shapes used for the image shape definitions.
     * @param assets - The list of asset image path matched to keys.
     * @param photoSource - Access the [PhotoItem] using this.
     * @param includeEmpty - Decides if empty elements are kept in the result.
     */
    suspend fun buildPage(
        articleId: String,
        page: ContentPage,
        dpi: Int,
        conditionKey: String,
        locale: ContentLocale,
        interpolatedFieldInfo: InterpolatedInfo,
        isEditable: Boolean,
        shapes: List<Shape>,
        assets: List<Asset>,
        photoSource: ContentPageSource,
        defaultPhoto: PhotoItem? = null,
        includeEmpty: Boolean = true,
        showBackgroundAndCompositions: Boolean = true,
    ): PageViewData {
        val layout = page.layout
        val pageIdentifier = page.identifier
        val placeHolder = PlaceHolder(null, null, showTextAndIcon = showBackgroundAndCompositions)
        // Text slots whose conditions are not all met by conditionKey are dropped first. The rest
        // are then ordered by z-index.
        val texts =
            layout.textSlots
                .filter { allElementsAvailable(conditionKey, it.conditions) }
                .sortedWith(ZIndexComparator(1))
                .filterNot {
                    // A slot is dropped only when includeEmpty is false, it is Editable, and both
                    // its prefilled and entered text are blank. Other slots are always kept.
                    !includeEmpty && it is ContentTextSlot.Editable && it.preFilledText.isBlank() && it.content.text.isBlank()
                }
                .map {
                    val (content, alignment) = it.getInterpolatedContent(
                        interpolatedFieldInfo,
                        emptyList()
                    )
                    TextItemModel(
                        it,
                        it.getHexColor(layout),
                        locale,
                        content,
                        alignment
                    )
                }
                .toImmutableList()
        // Throws IllegalArgumentException when no available color matches the layout's colorKey,
        // so a page with an unknown key cannot be built.
        val tintColors = findColorDefinition(layout).tintColors
        val pictures = PhotoSlotBuilder.collectPhotos(
            articleId = articleId,
            layout = layout,
            pageIdentifier = pageIdentifier,
            placeHolder = placeHolder,
            dpi = dpi,
            conditionKey = conditionKey,
            isEditable = isEditable,
            shapes = shapes,
            tintColors = tintColors,
            assets = assets,
            photoSource = photoSource,
            includeEmpty = includeEmpty,
            defaultPhoto = defaultPhoto
        )
        // A video without a videoId is kept only when includeEmpty is true.
        val videos = layout.videos
            .sortedWith(ZIndexComparator(2))
            .filter { includeEmpty || it.videoId != null }
            .map {
                // Tinted assets are matched by the key-hexa color
                val assetKey = tintColors.firstOrNull { color -> color.key == it.tintColorKey }
                    ?.let { color -> "${it.assetKey}-${color.hexaCode}" }
                    ?: it.assetKey
                // For example, assetKey "frame" with a matching tint whose hexaCode is "FF0000"
                // looks up "frame-FF0000". With no matching tint the plain key is used. The
                // thumbnail lookup throws when no asset has the resolved key.
                VideoItemModel(
                    identifier = it.identifier,
                    layout = it.layout,
                    uri = it.videoId,
                    assetPath = (assets.firstOrNull { asset -> asset.key == assetKey }
                        ?: throw IllegalArgumentException("No asset found with key: '$assetKey'")).path
                )
            }
            .toImmutableList()

        // Date cells are mapped without a condition filter or an includeEmpty check. Placeholders
        // are stripped from their pictures below.
        val cellMapper = DateCellMapper
        val cells = layout.dateCells
            .map {
                cellMapper.mapDateCell(
                    articleId,
                    it,
                    layout,
                    locale,
                    dpi,
                    conditionKey,
                    shapes,
                    assets,
                    photoSource,
                )
            }
            .map {
                CellItemModel(
                    identifier = it.identifier,
                    layout = it.layout,
                    colorHex = it.colorHex,
                    texts = it.texts.toImmutableList(),
                    // Placeholders are not kept in cells.
                    pictures = it.pictures
                        .filter { picture -> picture.content !is PlaceHolder }
                        .toImmutableList(),
                    shape = it.shape
                )
            }
            .toImmutableList()

        // Width and height are converted to Double before dividing, so 210 and 297 give about
        // 0.707. A zero height gives Infinity or NaN instead of throwing. The shape is null when
        // no shape has the layout's shapeKey.
        return PageViewData(
            identifier = pageIdentifier,
            pageRatio = layout.widthTmm.toDouble() / layout.heightTmm.toDouble(),
            pageWidthTmm = layout.widthTmm,
            backgroundColor = findColorDefinition(layout).backgroundColorHex,
            texts = texts,
            pictures = pictures,
            videos = videos,
            cells = cells,
            shape = shapes.find { it.key == layout.shapeKey },
            textsMocks = persistentListOf()
        )
    }
}
