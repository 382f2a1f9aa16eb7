/*
 * Turns an edited CustoContent and its CustoTemplate into the ApiKustomContent payload for the
 * customization API. toApiContent walks every page of the content and maps the layout's photo
 * slots, date cells, text slots, date texts and videos into API page records. It then fills the
 * document-level fields: selection and product photos from two loaders run on Dispatchers.IO,
 * print quantities, starting date, date title and title. Photo keys written into pages go through
 * FotomPictureConverter.sanitize, the same function that builds the key of each converted photo,
 * so the two keys match for the same photo id.
 */
package app.photos

import app.custo.launch.KustomizationInteractor
import app.resources10.PhotoFilter
import app.mapper.PhotoPickerMapper
import com.lanbedor.kustom.engine.model.dataholders.ContentDayDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentMonthDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot.Interpolated.Content.VALUE
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot.Interpolated.Content.VALUE_NUMBER
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentCell
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentDefinition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentPage
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentPicture
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentText
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentVideo
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomCropping
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomDateText
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomPrintQuantity
import com.lanbedor.shared.custo.export
import com.lanbedor.shared.custo.model.CustoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photos.ContentPageSource
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Keeps no state besides the mapper, and only the two photo loaders receive it.
 */
class ContentExporter(private val mapper: PhotoPickerMapper) {

    /**
     * Named arguments are evaluated in written order, so the page list is built first, then the
     * selection photos load, then the product photos. The two IO calls run one after the other,
     * not in parallel. definitionVersion is fixed at 13, and the definition's locale comes from
     * the content; the locale parameter only reaches the product photo loader.
     */
    suspend fun toApiContent(
        locale: String,
        contentIdentifier: KustomizationInteractor,
        logicalId: ContentPageSource,
        customizationContent: CustoContent,
        template: CustoTemplate
    ) = ApiKustomContent(
        definition = ApiKustomContentDefinition(
            locale = customizationContent.locale.backendValue,
            definitionVersion = 13,
            pages = customizationContent.allPages.map { page ->
                val contentLayout = page.layout
                // Background colour fields and dateCells are always null here, because date cells
                // go out through cells instead. key is the page's own identifier, while
                // pageDefinitionKey is its layout's identifier.
                ApiKustomContentPage(
                    key = page.identifier,
                    backgroundColor = null,
                    backgroundColorKey = null,
                    colorKey = contentLayout.colorKey,
                    pageDefinitionKey = contentLayout.identifier,
                    editablePictures = contentLayout.editablePhotoSlots.mapNotNull { pictureSlot ->
                        pictureSlot.content?.let { content ->
                            val crop = content.crop
                            // Only slots holding content produce a picture, since mapNotNull drops
                            // empty slots. Rotation is rounded and folded into 0..359: -90.4
                            // rounds to -90, -90 % 360 is -90, adding 360 gives 270, and % 360
                            // keeps 270. Likewise 450 gives 90 and 360 gives 0.
                            ApiKustomContentPicture(
                                editablePictureKey = pictureSlot.id,
                                selectionPhotoKey = FotomPictureConverter.sanitize(content.photoId),
                                cropping = ApiKustomCropping(
                                    x = crop.x,
                                    y = crop.y,
                                    width = crop.width,
                                    height = crop.height,
                                    rotation = ((crop.rotation.roundToInt() % 360) + 360) % 360,
                                    default = content.cropIsDefault
                                ),
                                filterTag = when (content.filter) {
                                    // Five filters have API tags; any other PhotoFilter value is
                                    // sent as none.
                                    PhotoFilter.BLUETABLE -> "bluetable"
                                    PhotoFilter.GREYCHEERZOU -> "greycheerzou"
                                    PhotoFilter.REDMUG -> "redmug"
                                    PhotoFilter.DARKFAN -> "darkfan"
                                    PhotoFilter.GREENSHRIMP -> "greenshrimp"
                                    else -> "none"
                                }
                            )
                        }
                    },
                    dateCells = null,
                    cells = contentLayout.dateCells.map { cell ->
                        ApiKustomContentCell(
                            dateCellKey = null,
                            key = cell.identifier,
                            color = ApiKustomContentCell.Color(
                                cell.colorKey,
                                cell.state.tag,
                            ),
                            values = cell.interpolatedValues.map { interpolatedValue ->
                                val slot = cell.textSlots.first { it.identifier == interpolatedValue.key } as ContentTextSlot.Interpolated
                                // The value's slot is found by key. first throws
                                // NoSuchElementException when no slot matches, and the cast throws
                                // when the match is not Interpolated. The same string lands in
                                // valueNumber or in value depending on the slot's content kind,
                                // and in neither if the slot has another kind.
                                ApiKustomContentCell.InterpolatedValue(
                                    key = interpolatedValue.key,
                                    valueNumber = interpolatedValue.value.takeIf { slot.content == VALUE_NUMBER },
                                    value = interpolatedValue.value.takeIf { slot.content == VALUE }
                                )
                            },
                            editableTexts = cell.textSlots.filterIsInstance<ContentTextSlot.Editable>().mapNotNull {
                                // Only empty text is skipped here, so whitespace-only text is
                                // still sent for cells, whereas the page-level editableTexts below
                                // also drop blank text.
                                ApiKustomContentCell.EditableText(
                                    key = it.identifier,
                                    fontKey = it.content.font.identifier,
                                    content = it.content.text.takeIf { t -> t.isNotEmpty() } ?: return@mapNotNull null
                                )
                            },
                            editablePictures = null,
                            videos = null
                        )
                    },
                    editableTexts = contentLayout.textSlots
                        .filterIsInstance<ContentTextSlot.Editable>()
                        .filter { it.content.text.isNotBlank() }
                        .map { slot ->
                            ApiKustomContentText(
                                editableTextKey = slot.identifier,
                                forcedTextKey = null,
                                fontColor = null,
                                fontKey = slot.content.font.identifier,
                                content = slot.content.text
                            )
                        },
                    dateTexts = contentLayout.textSlots.filterIsInstance<ContentTextSlot.DateText>().map {
                        // Day texts use order as a 1-based index, so order 1 reads
                        // dayDictionary[0]. Month texts index monthDictionary by month, January at
                        // 0 and December at 11, and add a suffix formatted from the YearMonth. The
                        // suffix pattern is lowercased under Locale.ROOT so case folding does not
                        // follow the device locale; a pattern such as YYYY becomes yyyy.
                        when (val dateDefinition = it.dateDefinition) {
                            is ContentDayDefinition -> ApiKustomDateText(
                                textKey = it.identifier,
                                contentKey = dateDefinition.dayDictionary[it.order - 1].key,
                                suffix = null
                            )

                            is ContentMonthDefinition -> ApiKustomDateText(
                                textKey = it.identifier,
                                contentKey = dateDefinition.monthDictionary[it.yearMonth.monthValue - 1].key,
                                suffix = it.yearMonth.format(
                                    DateTimeFormatter.ofPattern(dateDefinition.monthSuffixFormat.lowercase(
                                        Locale.ROOT))
                                )
                            )
                        }
                    },
                    videos = contentLayout.videos.mapNotNull { video ->
                        ApiKustomContentVideo(
                            key = video.identifier,
                            content = video.videoId ?: return@mapNotNull null
                        )
                    },
                    forcedTexts = null,
                    linkedPageKeys = page.linkedPageIdentifiers,
                )
            },
            templateType = template.type.export(),
            selectionPhotos = withContext(Dispatchers.IO) { CustoPhotoLoader(customizationContent, mapper, logicalId).load() },
            productPhotos = withContext(Dispatchers.IO) { CustoPhotoListLoader(contentIdentifier, locale, mapper).load() },
            printQuantities = when (template.type) {
                // Only print templates send per-page quantities; every other type sends null.
                CustoType.PRINT -> customizationContent.allPages.map { page ->
                    ApiKustomPrintQuantity(
                        pageKey = page.identifier,
                        quantity = page.quantity
                    )
                }
                else -> null
            },
            startingDate = customizationContent.startingYearMonth?.let {
                "${"%04d".format(it.year)}-${"%02d".format(it.monthValue)}"
            },
            dateTitle = customizationContent.startingYearMonth?.let {
                // The range covers twelve months, start plus 11. A January start ends in the same
                // year and gives just "YYYY". Any other start month crosses into the next year and
                // gives "YYYY-YYYY". startingDate is always "YYYY-MM" with zero padding.
                val endYearMonth = it.plusMonths(11)
                if (endYearMonth.year == it.year) {
                    "%04d".format(it.year)
                } else {
                    "%04d-%04d".format(it.year, endYearMonth.year)
                }
            },
            title = customizationContent.title.removeEmptyLines().takeIf {
                // The title is sent only for book or calendar templates. It is null when nothing
                // but blank lines remains; Hello, a blank line and World become Hello and World on
                // two lines.
                template.type.isBook || template.type.isCalendar
            },
            titleFont = customizationContent.titleFontKey
        ),
        templateId = template.id
    )

    /**
     * Removes the blank lines and keeps the others on their own lines. Returns null when the result
     * is blank.
     */
    private fun String.removeEmptyLines() =
        this.lines().filterNot { it.isBlank() }.joinToString("\n").takeIf { it.isNotBlank() }
}
