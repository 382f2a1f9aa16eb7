package app.content.photos

import com.lanbedor.kustom.engine.model.dataholders.addPhotoAndUpload
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.RetainedLayoutData
import app.io.ScratchBuffer
import app.layout2.LayoutSelector
import app.layout2.PageList as PageSizeList
import app.layout2.PageSizeState
import app.layout2.PathHolder
import app.photo3.PhotoItem
import photos.ContentPageSource

/**
 * Chooses the optimal [ContentLayout] for a set of photos and applies it to a page,
 * including refilling, uploading, and retaining layout data.
 */
object PageLayoutApplier {

     suspend fun applyLayout(
        source: ContentPageSource,
        content: CustoContent,
        template: CustoTemplate,
        photos: List<PhotoItem>,
        pageIdentifier: String,
        slotId: String?,
        listener: PageSlotListener
    ) {
        // Throws IllegalArgumentException with this message when no page has the given identifier.
        val requestPage = requireNotNull(content.allPages.find { page ->
            page.identifier == pageIdentifier
        }) {
            "pageIdentifier $pageIdentifier must match an existing page from the content"
        }

        val selectedLayout = selectLayout(requestPage, photos, content, template)

        // Runs before slot assignment, so the filled and empty slot lists read below reflect the
        // slots it cleared.
        refillPhotoSlots(selectedLayout, source, photos, listener, content)

		// Upload photos to their slots
		val pageIdentifier = requestPage.identifier
		val zoomOutEnabled = template.zoomOutEnabled

		// Photos already sitting in a slot of the selected layout are skipped, so no photo is
		// placed twice.
		val filledPhotoIds = selectedLayout.filledPhotoSlotsContent.map { it.photoId }
		val photosToAssign = photos
			.filterNot { photo -> photo.id in filledPhotoIds }
			.toMutableList()

		val emptySlots = selectedLayout.emptyPhotoSlots.toMutableList()

		val editableSlot = emptySlots.find { it.id == slotId }
		run assign@{
			// The requested slot gets the first remaining photo, ahead of the other empty slots.
			if (editableSlot != null) {
				// With no photo left to assign, this leaves the run block and skips the loop
				// below.
				val firstPhoto = photosToAssign.removeFirstOrNull() ?: return@assign
				editableSlot.addPhotoAndUpload(firstPhoto, zoomOutEnabled, listener)
				emptySlots.remove(editableSlot)
			}

			// zip stops at the shorter list: 3 empty slots and 2 photos leave one slot empty, and
			// surplus photos are not placed.
			for ((editablePhotoSlot, photo) in emptySlots zip photosToAssign) {
				editablePhotoSlot.addPhotoAndUpload(photo, zoomOutEnabled, listener)
			}
		}

		// Keeps the selected layout's photo slots and the page's event slots when the text layout
		// is reapplied.
		val retainedLayoutData = RetainedLayoutData(selectedLayout.editablePhotoSlots.toMutableList(), mutableListOf(), requestPage.eventSlots.toMutableList())
		TemplateLayoutUseCase.applyTextLayoutIfChanged(content, template, requestPage, selectedLayout.identifier, retainedLayoutData)
    }

    suspend fun selectLayout(
        page: ContentPage,
        photos: List<PhotoItem>,
        content: CustoContent,
        template: CustoTemplate
    ): ContentLayout {
        val currentLayout = page.layout
        val layouts = template.getCompatibleLayouts(page, content)
        val chunks = layouts.map { it.editablePhotoSlots.size }

        // Simulates placing photos into chunks sized from each compatible layout's editable photo
        // slot count.
        val spread = ScratchBuffer(ArrayList(chunks))
        @Suppress("UNCHECKED_CAST")
        val spreadChunks = spread.buffer as List<PageSizeList>

        // 1- Fill in pages first
        for (photoIndex in photos.indices) {
            val freeSpot = spread.findFirstEmpty()
            if (freeSpot != null) {
                freeSpot.pathBuilder = PageSizeState.Image
                continue
            }
            // If that failed, find best fit for the page's chunk
            val chunk =
                if (spreadChunks.isEmpty()) null
                else spreadChunks.last()

            // A chunk may grow if it is smaller than the last chunk, or otherwise smaller than
            // spread.end.
            var matchPosition: PageSizeList? = null

            // If found a chunk, look for a page that can grow to the next size.
            if (chunk != null) {
                // Size of the last page
                val lastSize = spreadChunks.lastOrNull()?.items?.size ?: 0

                // 1.a Find the first page which is smaller than the last one

                matchPosition = spreadChunks.find { it.items.size < lastSize }

                // 1.b If not found, find the first page which is smaller than the buffer's end size
                if (matchPosition == null) {
                    matchPosition = spreadChunks.find { it.items.size < spread.end }
                }
            }
            // Else-Check if we have a position to add the page to
            if (matchPosition != null) {
                run {
                    val sizes = spread.source as List<Int>
                    // Example: sizes [1, 2, 4, 2] give [1, 2, 4]; a chunk of 2 grows to 4 by
                    // adding 2 PathHolders.
                    val uniqueSorted = sizes.distinct().sorted()

                    val hopefullyInTheList = matchPosition.items.size
                    val index = uniqueSorted.indexOf(hopefullyInTheList)

                    // Throws if the chunk's size is not an available size or is already the
                    // largest one.
                    require(index != -1) { "Current page size $hopefullyInTheList does not match any available sizes in $sizes" }
                    // Find the immediate bigger size
                    val nextSmallerSize = uniqueSorted.getOrNull(index + 1)

                    requireNotNull(nextSmallerSize) { "This page already has the biggest possible size" }
                    val sizeDiff = nextSmallerSize - hopefullyInTheList
                    // And add the difference to get the first size which is bigger
                    for (i in 0 until sizeDiff)
                        matchPosition.items.add(PathHolder())
                }
            } // we need to add another chunk
            else {
                // No chunk could grow, so the photo goes into a new chunk.
                spread.addEmptyChunk()
            }

            // Fill the first free spot of the grown or added page
            spread.findFirstEmpty()?.pathBuilder = PageSizeState.Image
        }

        val predicate: List<Int> = spreadChunks.map { it.items.size }
        // Fails when the buffer holds no chunk; the last chunk's size drives layout selection.
        val layoutSize = requireNotNull(predicate.lastOrNull()) {
            "Cannot find an optimized layout. " +
                "There should be an element in the output"
        }

        // Select the best layout
        val selectedLayout = LayoutSelector.selectLayout(layoutSize, layouts, photos, currentLayout)

        // If same as current layout, no need to change
        return if (selectedLayout.identifier != currentLayout.identifier) {
            selectedLayout
        } else {
            currentLayout
        }
    }

    suspend fun refillPhotoSlots(
        newSelectedLayout: ContentLayout,
        source: ContentPageSource,
        photos: List<PhotoItem>,
        listener: PageSlotListener,
        content: CustoContent
    ) {
        val photoIds = photos.map { it.id }

        // Slots whose photo is absent from photos are cleared, and those photos are collected. The
        // listener is called even when the list is empty.
        val oldPhotos = buildList {
            for (photoSlot in newSelectedLayout.editablePhotoSlots) {
                val slotContent = photoSlot.content ?: continue
                if (slotContent.photoId in photoIds) continue
                photoSlot.clear()
                this += source.fetchPhoto(slotContent.photoId)
            }
        }

        listener.onPhotosRefilled(oldPhotos, content)
    }
}

