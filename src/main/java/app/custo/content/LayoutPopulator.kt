/*
 * Copies content from one ContentLayout into another, changing the target's slots in place.
 * populateFrom runs three steps in order: photos, then event texts, then editable texts. Photos go
 * into the target's empty photo slots with their crop recomputed by CropAdapter. Event texts are
 * matched by date cell id. Texts are matched by position and checked for overflow.
 */
package app.custo.content

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.CropAdapter
import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto
import com.lanbedor.kustom.engine.model.dataholders.EventSlot
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.kustom.engine.model.dataholders.TextPopulateResult

object LayoutPopulator {
	/**
	 * Gathers the photos of source slots that have content, keeping their order, then places them
	 * pairwise into the target's empty slots.
	 */
	fun fillPhotoSlots(
		layout: ContentLayout,
		photoSlots: List<PhotoSlot.Editable>,
		preserveCustomCrop: Boolean,
	) {
		val newPhotoPlacements: MutableList<PhotoPlacement> = mutableListOf()

		photoSlots.forEach { slot ->
			slot.content?.let { photo ->
				newPhotoPlacements += PhotoPlacement(
					photo,
					slot.layout.sizeRatio,
					slot.shapeKey
				)
			}
		}

		// zip stops at the shorter list, so with 3 photos and 2 empty slots only the first two
		// photos are placed.
		val slotPhotoPairs = layout.emptyPhotoSlots.zip(newPhotoPlacements)

		slotPhotoPairs.forEach { (slot, photoPlacement) ->
			val photo = photoPlacement.photo
			// The crop is recomputed from the source slot's ratio and shape for the destination
			// slot; preserveCustomCrop is passed as zoomOutEnabled.
			val transformedCrop = CropAdapter.transformCropping(
				dstSlot = slot,
				oldRatio = photoPlacement.scale,
				oldCropping = photo.crop,
				oldShapeKey = photoPlacement.text,
				photoRatio = photo.photoRatio,
				zoomOutEnabled = preserveCustomCrop,
			)

			// Only the crop is replaced; the photo id, ratio, filter and default-crop flag are
			// copied from the source photo.
			slot.content = CustoPhoto(
				crop = transformedCrop,
				photoId = photo.photoId,
				photoRatio = photo.photoRatio,
				filter = photo.filter,
				cropIsDefault = photo.cropIsDefault,
			)
		}

		// If we had more photos than the placeholders on the new template,
		// some photos won't be placed.
		val photosToReturn = newPhotoPlacements
			.map { it.photo }
			.let {
				val templatePhotoCount = layout.photoSlots.size
				// With 5 photos and 3 template slots, the photos at indices 3 and 4 are left over.
				if (it.size > templatePhotoCount) {
					it.subList(templatePhotoCount, it.size)
				} else {
					it
				}
			}
	}

	/**
	 * Copies only the event text into the first target slot with the same dateCellId; a source
	 * slot with no match is skipped.
	 */
	fun fillEventSlots(
		layout: ContentLayout,
		editableEventSlots: List<EventSlot>,
	) {
		val eventSlots = layout.eventSlots
		for (slot in editableEventSlots) {
			eventSlots
				.find { it.dateCellId == slot.dateCellId }
				?.eventTextSlot
				?.run { content.text = slot.eventTextSlot.content.text }
		}
	}

	/**
	 * @return a result whose flag is false if one or more slots overflow, together with the
	 * identifiers of the overflowing slots
	 */
	fun populateTextSlots(
		layout: ContentLayout,
		textSlots: List<ContentTextSlot>,
	): TextPopulateResult {
		// Only Editable slots take part, matched by index, so the i-th editable source fills the
		// i-th editable target; extra sources are dropped.
		val textContentsToPlace = textSlots.filterIsInstance<ContentTextSlot.Editable>()
		val existingSlots = layout.textSlots.filterIsInstance<ContentTextSlot.Editable>()

		var areAllPopulated = true
		val slotOverflowIds: MutableList<String> = mutableListOf()
		textContentsToPlace.forEachIndexed { i, fromTextSlot ->
			if (i < existingSlots.size) {
				val oldSlot = existingSlots[i]
				val text = fromTextSlot.content.text
				val placeholderText: String? = fromTextSlot.preFilledText
				val oldPlaceholderText: String = oldSlot.preFilledText

				// A source text equal to its own placeholder counts as unpopulated; the target
				// then keeps its own placeholder.
				val populated =
					text.isNotBlank() && text != placeholderText

				val textWillBePlaced = if (!populated) oldPlaceholderText else text

				// font is set before the text
				oldSlot.content.run {
					font = fromTextSlot.content.font
					this.text = textWillBePlaced
				}

				// only populated slots are checked for overflow
				if (populated) {
					// Width compares total line capacity: 2 lines × 100 = 200 against 1 line × 150
					// = 150 does not fit.
					val fitForWidth =
						fromTextSlot.linesCount * fromTextSlot.layout.width <= oldSlot.linesCount * oldSlot.layout.width
					val fitForHeight = fromTextSlot.fontSize <= oldSlot.fontSize

					val allGood = fitForWidth && fitForHeight

					// Once any slot fails the flag stays false, and the failing target identifiers
					// are collected in order.
					areAllPopulated = areAllPopulated && allGood
					if (!allGood) {
						slotOverflowIds += oldSlot.identifier
					}
				}
			}
		}

		return TextPopulateResult(
			textsPopulatedInCorrectAreas = areAllPopulated,
			textIdentifiersInError = slotOverflowIds,
		)
	}

	fun populateFrom(newLayout: ContentLayout, from: ContentLayout, preserveCustomCrop: Boolean) {
		fillPhotoSlots(newLayout, from.editablePhotoSlots, preserveCustomCrop)
		fillEventSlots(newLayout, from.eventSlots)
		populateTextSlots(newLayout, from.textSlots)
	}
}
