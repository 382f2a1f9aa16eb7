/*
 * Turns one remote page into a ContentLayout. importPage resolves the locale, the title font and
 * the template layout whose identifier equals the page's pageDefinitionKey, and has
 * ContentLayoutMapper build an empty layout from them. fillPageLayout then writes the page's
 * values into that layout in place. The content's format version decides which page fields are
 * read for colors, videos and cell keys. Errors while resolving these inputs reach the caller, but
 * any exception during filling is only logged, so the caller can receive a partly filled layout.
 */
package app.custo3

import app.custo.content.ContentLayoutMapper
import app.logging.Logger2
import app.photo3.PhotoItem
import app.photos.FotomPictureConverter
import app.resources10.PhotoFilter
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ContentCrop
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentPage
import com.lanbedor.shared.custo.FormatVersion
import com.lanbedor.shared.custo.getVersion
import com.lanbedor.shared.custo.model.PageType
import java.time.YearMonth

object ContentPageLayoutImporter {
    suspend fun importPage(
        template: CustoTemplate,
        content: ApiKustomContent,
        contentType: PageType,
        page: ApiKustomContentPage,
        photos: List<PhotoItem>,
        startingYearMonth: YearMonth?,
    ): ContentLayout {
        // The locale must be present, but a backend value that matches no ContentLocale entry
        // falls back to ContentLocale.default instead of failing.
        val locale = requireNotNull(content.definition.locale).let { v ->
            ContentLocale.entries.firstOrNull { it.backendValue == v } ?: ContentLocale.default
        }
        val titleFont = content.definition.titleFont
        // Stays null when no template font has the content's title font identifier; the null is
        // passed on to buildContentLayout as is.
        val font = template.fonts.firstOrNull { it.identifier == titleFont }
        val pageDefinitionKey = requireNotNull(page.pageDefinitionKey)
        // first throws NoSuchElementException when the template has no layout with this key. This
        // runs outside the try below, so the error reaches the caller.
        val pageLayout = template.layouts.first {
            it.identifier == pageDefinitionKey
        }
        val layout = ContentLayoutMapper.buildContentLayout(
            pageLayout,
            contentType,
            locale,
            font,
            startingYearMonth
        )
        // Every Exception from filling is caught, including the requireNotNull and error failures
        // inside fillPageLayout. Steps that ran before the failure stay applied to the returned
        // layout.
        try {
            fillPageLayout(layout, template, content, page, photos, startingYearMonth)
        } catch (e: Exception) {
            Logger2.error(
                "ContentPageLayoutImporter",
                "Error filling page ${page.key} with layout ${pageLayout.identifier}",
                e
            )
        }
        return layout
    }

    /**
     * Throws NoSuchElementException when the template has no font with this identifier.
     */
    private fun CustoTemplate.findFont(identifier: String): TextFont = fonts.first {
        it.identifier == identifier
    }

    /**
     * Mutates layout in this order: color key, editable pictures, editable texts, videos, date
     * texts and dated cells. A failure at any step leaves the later steps undone.
     */
    private fun fillPageLayout(
        layout: ContentLayout,
        template: CustoTemplate,
        contentRemote: ApiKustomContent,
        page: ApiKustomContentPage,
        photos: List<PhotoItem>,
        startingYearMonth: YearMonth?,
    ) {
        val contentVersion = contentRemote.getVersion()
        // Formats V10 to V12 take the color from backgroundColorKey, and V13 takes it from
        // colorKey; the chosen field must be non-null.
        layout.colorKey = when (contentVersion) {
            FormatVersion.V10, FormatVersion.V11, FormatVersion.V12 -> {
                requireNotNull(page.backgroundColorKey)
            }

            FormatVersion.V13 -> {
                requireNotNull(page.colorKey)
            }
        }
        // Each picture needs a matching photo slot and a photo whose sanitized id equals
        // selectionPhotoKey. The stored photoId is the unsanitized id.
        requireNotNull(page.editablePictures).forEach { editablePicture ->
            val slot =
                requireNotNull(layout.findEditablePhotoSlot(editablePicture.editablePictureKey))
            // Selection keys refer to the sanitized photo ids
            val photo = photos.first { photo ->
                FotomPictureConverter.sanitize(photo.id) == editablePicture.selectionPhotoKey
            }
            // The crop is copied field by field, and rotation is widened to Double.
            slot.content = CustoPhoto(
                crop = ContentCrop(
                    width = editablePicture.cropping.width,
                    height = editablePicture.cropping.height,
                    x = editablePicture.cropping.x,
                    y = editablePicture.cropping.y,
                    rotation = editablePicture.cropping.rotation.toDouble(),
                ),
                photoId = photo.id,
                photoRatio = photo.aspectRatio,
                filter = when (val tag = editablePicture.filterTag) {
                    "greycheerzou" -> PhotoFilter.GREYCHEERZOU
                    "redmug" -> PhotoFilter.REDMUG
                    "bluetable" -> PhotoFilter.BLUETABLE
                    "darkfan" -> PhotoFilter.DARKFAN
                    "greenshrimp" -> PhotoFilter.GREENSHRIMP
                    "none" -> null
                    else -> error("Unknown filter tag '$tag'")
                },
                cropIsDefault = editablePicture.cropping.default,
            )
        }
        requireNotNull(page.editableTexts).forEach { editableText ->
            val editableTextKey = requireNotNull(editableText.editableTextKey)
            // The cast throws ClassCastException when the slot with this identifier is not an
            // editable text slot.
            val slot =
                layout.textSlots.first { it.identifier == editableTextKey } as ContentTextSlot.Editable
            slot.content.font = template.findFont(requireNotNull(editableText.fontKey))
            slot.content.text = requireNotNull(editableText.content)
        }
        // Videos are read only for V12 and V13. For those versions page.videos must be non-null,
        // though it may be empty.
        when (contentVersion) {
            FormatVersion.V10, FormatVersion.V11 -> Unit
            FormatVersion.V12, FormatVersion.V13 -> {
                requireNotNull(page.videos).forEach { video ->
                    val key = requireNotNull(video.key)
                    val slot = requireNotNull(layout.videos.find { v -> v.identifier == key })
                    slot.videoId = video.content
                }
            }
        }
        // Date texts are optional, but any present one requires startingYearMonth. Every date text
        // slot gets that same month.
        page.dateTexts?.forEach { pageDateText ->
            val textKey = requireNotNull(pageDateText.textKey)
            val slot = layout.textSlots.first { it.identifier == textKey } as ContentTextSlot.DateText
            slot.yearMonth = requireNotNull(startingYearMonth)
        }
        // cells takes priority, and dateCells is read only when cells is null.
        val datedCells = page.cells ?: page.dateCells
        datedCells?.forEach { pageCell ->
            val identifier = when (contentVersion) {
                FormatVersion.V10, FormatVersion.V11 -> {
                    requireNotNull(pageCell.dateCellKey)
                }

                FormatVersion.V12, FormatVersion.V13 -> {
                    requireNotNull(pageCell.key)
                }
            }
            val datedCell = requireNotNull(layout.dateCells.find { v -> v.identifier == identifier })
            datedCell.colorKey = requireNotNull(pageCell.color?.key)
            val interpolatedSlots =
                datedCell.textSlots.filterIsInstance<ContentTextSlot.Interpolated>()
            // The matching interpolated slot's content kind picks the field to copy. VALUE reads
            // value.value, VALUE_NUMBER reads valueNumber, and any other kind throws. The
            // interpolated value and the slot must both exist under value.key.
            requireNotNull(pageCell.values).forEach { value ->
                datedCell.interpolatedValues.first { it.key == value.key }.value =
                    interpolatedSlots.first { it.identifier == value.key }.content.let { content ->
                        when (content) {
                            ContentTextSlot.Interpolated.Content.VALUE -> requireNotNull(value.value)
                            ContentTextSlot.Interpolated.Content.VALUE_NUMBER -> requireNotNull(value.valueNumber)
                            else -> error("Invalid interpolated content")
                        }
                    }
            }
            // A cell's editable texts are optional, and each one must match an editable slot
            // inside the cell.
            pageCell.editableTexts?.forEach { editableText ->
                datedCell.textSlots.filterIsInstance<ContentTextSlot.Editable>().first {
                    it.identifier == editableText.key
                }.content.apply {
                    text = requireNotNull(editableText.content)
                    font = template.findFont(requireNotNull(editableText.fontKey))
                }
            }
        }
    }
}
