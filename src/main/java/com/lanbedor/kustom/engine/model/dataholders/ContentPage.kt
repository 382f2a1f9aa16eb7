package com.lanbedor.kustom.engine.model.dataholders

import app.custo.content.LayoutPopulator
import conditions.allElementsAvailable
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import java.time.YearMonth

/**
 * As a data class, equality covers layout and quantity, which change after construction.
 */
data class ContentPage(
    val identifier: String,
    var layout: ContentLayout,
    val displayName: String,
    val linkedPageIdentifiers: List<String>?,
    var quantity: Int = 1

) {

    /**
     * Linked ids that resolve to no page are skipped. A null id list gives null.
     */
    private fun getFirstEditableLinkedPage(content: CustoContent): ContentPage? {
        val editable = linkedPageIdentifiers?.mapNotNull { content.contentPage(it) }?.firstOrNull {
            it.hasEditableText() || it.editablePhotoSlots.isNotEmpty()
        }
        return editable
    }

    fun getFirstEditableLinkedPageId(content: CustoContent): String? =
        getFirstEditableLinkedPage(content)?.identifier


    private fun hasCellWithEditableText(): Boolean {
        return layout.dateCells
            .flatMap { it.textSlots }
            .filterIsInstance<ContentTextSlot.Editable>()
            .isNotEmpty()
    }

    private fun hasDirectEditableText(): Boolean {
        return layout.textSlots
            .filterIsInstance<ContentTextSlot.Editable>()
            .isNotEmpty()
    }

    fun hasEditableText(): Boolean {
        return hasDirectEditableText() || hasCellWithEditableText()
    }

    /**
     * Only slots whose conditions hold for the current title are considered.
     */
    fun containsTitle(content: CustoContent): Boolean {
        return layout.textSlots
            .filter { allElementsAvailable(content.title, it.conditions) }
            .filterIsInstance<ContentTextSlot.Interpolated>()
            .any { it.content == ContentTextSlot.Interpolated.Content.TITLE }
    }

    /**
     * True only for a PRINT template with exactly one countable page, where that page (or, with
     * linkInContent, its first editable linked page) is this page and has empty slots but none
     * filled.
     */
    fun isSingleEmptyPrint(content: CustoContent, template: CustoTemplate): Boolean {
        if (template.type == CustoType.PRINT) {
            val countablePages = content.countablePages(template)
            if (countablePages.size != 1) {
                return false
            }
            var cover = countablePages.first()
            if (template.contentPageConfiguration.linkInContent) {
                // Falls back to the countable page itself when no linked page is editable.
                cover = cover.getFirstEditableLinkedPage(content) ?: cover
            }
            return cover.identifier == identifier &&
                cover.emptyPhotoSlots.isNotEmpty() &&
                cover.filledPhotoSlots.isEmpty()
        }
        return false
    }

    val editablePhotoSlots: List<PhotoSlot.Editable>
        get() = layout.editablePhotoSlots

    val emptyPhotoSlots: List<PhotoSlot.Editable>
        get() = layout.emptyPhotoSlots

    val emptyTextSlots: List<ContentTextSlot>
        get() = layout.emptyTextSlots

    val videoSlots: List<ContentVideo>
        get() = layout.videos

    val eventSlots: List<EventSlot>
        get() = layout.eventSlots


    val filledPhotoSlots: List<PhotoSlot.Editable>
        get() = layout.filledPhotoSlots

    val filledPhotoSlotContents: List<CustoPhoto>
        get() = layout.filledPhotoSlotsContent

    /**
     * Clearing the photos also resets the quantity to 1.
     */
    fun clearPhotoSlots() {
        layout.filledPhotoSlots.forEach { it.clear() }
        quantity = 1
    }

    /** The number of editable photo slots filled by the user */
    val userPhotoCount: Int
        get() = layout.photoSlots.filterIsInstance<PhotoSlot.Editable>()
            .count { it.isFilled }

    val photoIds: List<String>
        get() = filledPhotoSlotContents.map { it.photoId }

    /**
     * Includes text slots inside date cells, unlike findEditableTextSlot, which searches only the
     * page's direct text slots.
     */
    val editableTextSlots: List<ContentTextSlot.Editable>
        get() {
            val directEditables = layout.textSlots.filterIsInstance<ContentTextSlot.Editable>()
            val dateCellEditables = layout.dateCells.flatMap { it.textSlots }
                .filterIsInstance<ContentTextSlot.Editable>()
            return directEditables + dateCellEditables
        }

    fun findEditablePhotoSlot(slotId: String): PhotoSlot.Editable? {
        return layout.findEditablePhotoSlot(slotId)
    }

    /**
     * Date-cell text slots are not found here; use dateEditableTextContent for those.
     */
    fun findEditableTextSlot(slotId: String): ContentTextSlot.Editable? {
        return layout.textSlots
            .filterIsInstance<ContentTextSlot.Editable>()
            .firstOrNull { it.identifier == slotId }
    }

    fun findEditableTextContent(textSlotId: String) : TextContent? {
        return findEditableTextSlot(textSlotId)?.content
    }

    fun dateEditableTextContent(dateCellId: String, textSlotId: String): TextContent? {
        val dateCell = layout.dateCells.firstOrNull {
            it.identifier == dateCellId
        } ?: return null
        return dateCell.textSlots?.filterIsInstance<ContentTextSlot.Editable>()
            ?.firstOrNull {
                it.identifier == textSlotId
            }?.content
    }

    val photoSlotCount: Int
        get() = layout.photoSlots.filterIsInstance<PhotoSlot.Editable>().size


    suspend fun applyLayout(
        content: CustoContent,
        template: CustoTemplate,
        selectedLayoutId: String,
        retainedData: ContentLayout? = null
    ) {
        // We keep a reference on the "retainedData" for fallback purpose (when the
        // caller provides null)
        val oldLayout = retainedData ?: layout
        // An unknown selected id throws IllegalArgumentException before the layout is touched, so
        // a failed switch leaves the page unchanged.
        val newLayout = template.getCompatibleLayouts(this, content)
            .find { it.identifier == selectedLayoutId }
            ?: throw IllegalArgumentException("Layout with id $selectedLayoutId not available")
        // Populate new instance with data from old one
        LayoutPopulator.populateFrom(newLayout, oldLayout, template.zoomOutEnabled)
        layout = newLayout

        // The color key is carried over only when the new layout offers colors and one of them
        // matches the old key. Otherwise the new layout keeps its own key. The early return ends
        // the whole method, which is safe only while this stays the last step.
        newLayout.availableColors.takeIf { it.isNotEmpty() }?.let { availableColors ->
            if (availableColors.none { it.colorKey == oldLayout.colorKey }) {
                return  // we exit by default (color key stay default)
            }
            // /!\ Transfer colorKey from old layout colorKey
            layout.colorKey = oldLayout.colorKey
        }
    }

    suspend fun applyLayoutWithChangeOfMonth(
        content: CustoContent,
        template: CustoTemplate,
        chosenLayoutId: String,
        retainedData: ContentLayout? = null,
        yearMonth: YearMonth?
    ) {
        // We keep a reference on the "retainedData" for fallback purpose (when the
        // caller provides null)
        val oldLayout = retainedData ?: layout
        // Compatibility here is resolved against the current layout and the given month, not
        // against the page itself as in applyLayout. An unknown chosen id throws before the layout
        // is replaced, so the page keeps its old layout.
        val newLayout = template
            .getCompatibleLayouts(layout, content, yearMonth)
            .find { it.identifier == chosenLayoutId }
            ?: throw IllegalArgumentException("Layout with id $chosenLayoutId not available")
        // Populate new instance with data from old one
        LayoutPopulator.populateFrom(newLayout, oldLayout, template.zoomOutEnabled)
        layout = newLayout

        newLayout.availableColors.takeIf { it.isNotEmpty() }?.let { availableColors ->
            if (availableColors.none { it.colorKey == oldLayout.colorKey }) {
                return  // we exit by default (color key stay default)
            }
            // /!\ Transfer colorKey from old layout colorKey
            layout.colorKey = oldLayout.colorKey
        }
    }

    /**
     * Apply a layout to this page using retained slot data.
     *
     * @param content The kustom content
     * @param template The active template (provides the compatible layouts)
     * @param selectedLayoutId The identifier of the layout to apply
     * @param retainedData Values to carry over from the previously selected layout
     */
    suspend fun applyLayout(
        content: CustoContent,
        template: CustoTemplate,
        selectedLayoutId: String,
        retainedData: RetainedLayoutData
    ): TextPopulateResult {
        // Capture color key before switching layout
        val oldColorKey = layout.colorKey

        // Load the new compatible layout from template
        val newLayout = template.getCompatibleLayouts(this, content)
            .find { it.identifier == selectedLayoutId }
            ?: throw IllegalArgumentException("Layout with id $selectedLayoutId not available")

        // Populate new layout with retained data
        val isZoomOutEnabled = template.zoomOutEnabled
        // Photos and events are filled before text, and only the text result is reported back to
        // the caller. The old color key must be read before the layout is replaced below.
        LayoutPopulator.fillPhotoSlots(newLayout, retainedData.photoSlots, isZoomOutEnabled)
        LayoutPopulator.fillEventSlots(newLayout, retainedData.eventSlots)
        val textResult = LayoutPopulator.populateTextSlots(newLayout, retainedData.textSlots)
        // Replace layout with new populated layout
        layout = newLayout

        // Restore color key (if available in the new layout)
        val availableColors = newLayout.availableColors
        // With no available colors, the new layout's default key is kept.
        if (availableColors.isNotEmpty()) {
            if (availableColors.none { it.colorKey == oldColorKey }) {
                return textResult
            }
            layout.colorKey = oldColorKey
        }

        return textResult
    }

    // ===========================================================================================
    // Display Type

    fun isOfDisplayType(type: DisplayType): Boolean {
        return layout.displayType == type
    }

    // ===========================================================================================
    // Color Key

    /**
     * Whether the display type of this page allows forcing a color palette over the
     * default pack palette.
     */
    fun allowForcePackColor(): Boolean {
        // The when has no else branch, so adding a DisplayType forces this mapping to be updated.
        return when (layout.displayType) {
            DisplayType.PRINT,
            DisplayType.MURAL,
            DisplayType.LAYFLAT_BOOK_PAGE,
            DisplayType.SINGLE_PAGE,
            DisplayType.MONTH -> true

            DisplayType.FRONT_COVER,
            DisplayType.BACK_COVER,
            DisplayType.SPINE,
            DisplayType.SINGLE_BACK_MATTER,
            DisplayType.SINGLE_FRONT_MATTER,
            DisplayType.LAYFLAT_BACK_MATTER,
            DisplayType.LAYFLAT_FRONT_MATTER,
            DisplayType.FRONT_ENVELOPE,
            DisplayType.BACK_ENVELOPE -> false
        }
    }

}
