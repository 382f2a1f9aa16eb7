/*
 * Fills a content's pages of the first additional page type with new pictures and adds pages when
 * needed. autofillPhotos drops pictures already in the content and counts the core pages
 * (countable pages minus those of other types) that already hold photos or only editable text. It
 * then picks a photo density per page and computes how many minimum and additional pages to
 * create. From these it builds a plan of one slot count per page and creates the missing pages.
 * fillPagesWithPhotos gives unused pages a layout for their planned count, and the pictures are
 * finally zipped with the resulting empty slots and uploaded. The CustoContent is mutated in
 * place, so the countable pages are recomputed after each step that changes them.
 */
package app.autofill

import com.lanbedor.kustom.engine.model.dataholders.addPhotoAndUpload
import app.content.photos.PhotoUploader
import app.encoding.SwitchComparator
import app.layout2.DensityResult
import app.layout2.LayoutSelector
import app.logging.Logger2
import app.photo3.PhotoItem
import app.state.CurrentAutofillState
import app.util2.AppUtils
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.PageCreationConfig
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

internal object PageAutofill {
	/**
	 * Keeps only the countable pages whose layout type equals the first additional page config's
	 * type; first() throws if the template has no additional page config.
	 */
	private fun countablePagesOfType(custoContent: CustoContent, template: CustoTemplate): List<ContentPage> {
		val pageType = template.contentPageConfiguration.additionalPageConfigs.first().pageType
		return custoContent.countablePages(template).filter { it.layout.pageType == pageType }
	}

	/**
	 * For PRINT pages with editable slots the candidates are only the default photo layout and its
	 * rotation; otherwise the template decides which layouts fit. LayoutSelector then picks one
	 * for the slot count and pictures.
	 */
	private suspend fun applyCompatibleLayout(
		page: ContentPage,
		custoContent: CustoContent,
		template: CustoTemplate,
		editablePhotoSlotsCount: Int,
		pictures: List<PhotoItem>,
	) {
		// Picks the layouts compatible with the page and applies the one selected for the given pictures
		val compatibleLayouts = if (template.type == CustoType.PRINT && page.layout.editablePhotoSlots.isNotEmpty()) {
			// With no default photo layout the page keeps its current layout.
			pickDefaultLayouts(custoContent, template) ?: return
		} else {
			template.getCompatibleLayouts(page, custoContent)
		}
		val layoutId = LayoutSelector.selectLayout(editablePhotoSlotsCount, compatibleLayouts, pictures, page.layout).identifier
		page.applyLayout(custoContent, template, layoutId)
	}

	/**
	 * Each repetition adds one page per layout returned for new pages, so two layouts and 3
	 * missing pages give 6 inserted pages.
	 */
	private suspend fun addMissingPages(
		custoContent: CustoContent,
		template: CustoTemplate,
		finalPagesCount: Int,
		insertAfterIndex: Int?,
	) {
		// Nothing is created or removed when the content already has at least finalPagesCount
		// pages of the type.
		val missingPagesCount = finalPagesCount - countablePagesOfType(custoContent, template).count()
		if (missingPagesCount > 0) {
			Logger2.log("AutofillModifier", "Creating and adding $missingPagesCount pages")

			val pagesToInsert = mutableListOf<ContentPage>()
			repeat(missingPagesCount) {
				val pageLayouts = if (template.type == CustoType.PRINT) {
					custoContent.defaultLayoutsForNewPages(template)
				} else {
					custoContent.lastLayoutsForNewPages(template)
				}

				// One identifier per layout, created up front so every page of the group can list
				// all of its siblings.
				val linkedPageIdentifiers = pageLayouts.map { AppUtils.generateUuid() }
				pageLayouts.forEachIndexed { index, pageLayoutToAdd ->
					pagesToInsert.add(
						ContentPage(
							identifier = linkedPageIdentifiers[index],
							layout = pageLayoutToAdd.contentLayout,
							type = pageLayoutToAdd.displayName,
							linkedPageIdentifiers = if (template.contentPageConfiguration.linkInContent) {
								linkedPageIdentifiers
							} else {
								null
							},
						),
					)
				}
			}

			// insertAfterIndex indexes allPages, not the countable pages; the new pages go in at
			// that position in their built order.
			if (insertAfterIndex != null) {
				custoContent.allPages.addAll(insertAfterIndex, pagesToInsert)
			} else {
				custoContent.addPages(pagesToInsert, template)
			}
		}
	}

	internal suspend fun autofillPhotos(
		custoContent: CustoContent,
		template: CustoTemplate,
		newPictures: List<PhotoItem>,
		photoUploadStarter: PhotoUploader,
		insertAfterIndex: Int?,
	) {
		val countablePages = countablePagesOfType(custoContent, template)
		// Countable pages of other types are treated as top and end covers and excluded from the
		// limits below.
		val nbOfTopCoversAndEndCovers = custoContent.countablePages(template).count() - countablePages.count()
		val existingPicturesIds = custoContent.custoPhotoIds()
		// The order set by SwitchComparator(2) is the order in which pages and slots receive
		// pictures.
		val picturesToAdd = newPictures.filter { !existingPicturesIds.contains(it.id) }.sortedWith(SwitchComparator(2))

		if (picturesToAdd.isEmpty()) {
			Logger2.log("AutofillModifier", "No new photo to add")
			return
		}

		Logger2.log("AutofillModifier", "Starting autofill of ${template.type} with ${countablePages.count()} pages and ${newPictures.count()} pictures")

		// Remove top/end covers from the calculation
		val corePages = countablePages
		// Example: minPages 20 and 2 covers give 18 core pages; a null maxPages becomes
		// Int.MAX_VALUE minus the covers.
		val minCorePages = template.minPages - nbOfTopCoversAndEndCovers
		val maxCorePages = (template.maxPages ?: Int.MAX_VALUE) - nbOfTopCoversAndEndCovers
		val nbOfPagesRemovedFormMaxPages = custoContent.extractPageCount(template) - maxCorePages
		// True only while the content is under the core maximum; when false, the non-PRINT
		// densities create no pages and the padding loop is skipped.
		val canRemoveNonPhotoPages = nbOfPagesRemovedFormMaxPages < 0

		// A page counts as used when it has a filled photo slot or only editable text; used pages
		// keep their layout later.
		val currentNbOfMinimumPages = corePages.filterIndexed { index, page -> index < minCorePages }.count {
			it.layout.filledPhotoSlots.isNotEmpty() || it.layout.hasOnlyEditableText()
		}
		val currentNbOfAdditionalPages = corePages.filterIndexed { index, page -> index >= minCorePages }.count {
			it.layout.filledPhotoSlots.isNotEmpty() || it.layout.hasOnlyEditableText()
		}
		// Only empty slots on used pages are counted, since unused pages get a new layout from the
		// plan.
		var currentNbOfEmptySlots = 0
		corePages.forEachIndexed { index, page ->
			if (page.layout.filledPhotoSlots.isNotEmpty() || page.layout.hasOnlyEditableText()) {
				currentNbOfEmptySlots += page.layout.emptyPhotoSlots.count()
			}
		}

		val currentPagesState = CurrentAutofillState(
			minPageCount = currentNbOfMinimumPages,
			additionalPageCount = currentNbOfAdditionalPages,
			emptySlotCount = currentNbOfEmptySlots,
		)

		val editablePhotoSlotsPerPage = extractPhotoDensities(custoContent, template)

		// Compute how many pages to create and which photo density to give them
		var minPagesAvailable = max(minCorePages - currentPagesState.minPageCount, 0)
		var maxPagesAvailable = max(maxCorePages - currentPagesState.minPageCount - currentPagesState.additionalPageCount, 0)
		// Pictures that will not fit in the used pages' empty slots; a negative value means all
		// fit and selects the fallback branch.
		val remainingPhotoSlots = picturesToAdd.count() - currentPagesState.emptySlotCount
		val extractAutofillPageCount = if (maxPagesAvailable != 0 && editablePhotoSlotsPerPage.count() >= 2 && remainingPhotoSlots >= 0) {
			if (template.type == CustoType.PRINT) {
				var densityIndex = 0
				// Density index moves forward while the pictures exceed density times available
				// pages; toLong keeps the product from overflowing when maxPagesAvailable is near
				// Int.MAX_VALUE. Example: densities [1,2,4], 10 pictures, 6 pages: 10 > 6 moves
				// on, 10 > 12 fails, so density 2 and ceil(10/2) = 5 pages.
				while (densityIndex < editablePhotoSlotsPerPage.count() - 1 && remainingPhotoSlots > editablePhotoSlotsPerPage[densityIndex].toLong() * maxPagesAvailable) {
					densityIndex++
				}
				val density = editablePhotoSlotsPerPage[densityIndex]
				val neededPages = ceil(remainingPhotoSlots / density.toDouble()).toInt()
				if (neededPages <= maxPagesAvailable) {
					maxPagesAvailable = neededPages
				}
				if (maxPagesAvailable <= minPagesAvailable) {
					minPagesAvailable = maxPagesAvailable
				}
				val additionalPages = maxPagesAvailable - minPagesAvailable
				DensityResult(minPagesAvailable, density, additionalPages, if (additionalPages > 0) density else 0)
			} else {
				// Pictures per page if spread over every available page; above the second density,
				// the first later density that holds them is chosen, or the last one.
				val photosPerPage = ceil(remainingPhotoSlots.toDouble() / maxPagesAvailable).toInt()
				val additionalPagesAvailable = maxPagesAvailable - minPagesAvailable
				if (photosPerPage > editablePhotoSlotsPerPage[1]) {
					var densityIndex = 1
					while (densityIndex < editablePhotoSlotsPerPage.count() - 1 && photosPerPage > editablePhotoSlotsPerPage[densityIndex]) {
						densityIndex++
					}
					val density = editablePhotoSlotsPerPage[densityIndex]
					// Example: densities [2,4,6], 25 pictures, 5 available and 3 minimum pages: 5
					// per page exceeds 4, so density 6 and ceil(25/6) - 3 = 2 additional pages,
					// capped at 5 - 3.
					val additionalPagesNeeded = max(ceil(remainingPhotoSlots.toDouble() / density).toInt() - minPagesAvailable, 0)
					DensityResult(
						if (canRemoveNonPhotoPages) minPagesAvailable else 0,
						density,
						if (canRemoveNonPhotoPages) min(additionalPagesNeeded, additionalPagesAvailable) else 0,
						density,
					)
				} else {
					// With minPagesAvailable 0 and pictures left the quotient is infinite and
					// toInt gives Int.MAX_VALUE, so the last branch is taken.
					val photosPerMinPage = ceil(remainingPhotoSlots.toDouble() / minPagesAvailable).toInt()
					val minPagesDensity: Int
					val additionalPagesDensity: Int
					val additionalPages: Int
					if (photosPerMinPage <= editablePhotoSlotsPerPage[0]) {
						minPagesDensity = editablePhotoSlotsPerPage[0]
						additionalPagesDensity = 0
						additionalPages = 0
					} else if (photosPerMinPage <= editablePhotoSlotsPerPage[1]) {
						minPagesDensity = editablePhotoSlotsPerPage[1]
						additionalPagesDensity = 0
						additionalPages = 0
					} else {
						minPagesDensity = editablePhotoSlotsPerPage[1]
						// Example: densities [2,4], 20 pictures, 3 minimum and 10 available pages:
						// 7 per minimum page exceeds 4, so minimum pages get 4 and 8 pictures are
						// left; ceil(8/7) = 2 fits density 2, giving 4 additional pages of 2.
						val photosLeft = remainingPhotoSlots - editablePhotoSlotsPerPage[1] * minPagesAvailable
						if (photosLeft > 0) {
							if (ceil(photosLeft.toDouble() / additionalPagesAvailable).toInt() <= editablePhotoSlotsPerPage[0]) {
								additionalPages = ceil(photosLeft / editablePhotoSlotsPerPage[0].toDouble()).toInt()
								additionalPagesDensity = editablePhotoSlotsPerPage[0]
							} else {
								additionalPages = ceil(photosLeft / editablePhotoSlotsPerPage[1].toDouble()).toInt()
								additionalPagesDensity = editablePhotoSlotsPerPage[1]
							}
						} else {
							additionalPagesDensity = 0
							additionalPages = 0
						}
					}
					DensityResult(
						if (canRemoveNonPhotoPages) minPagesAvailable else 0,
						minPagesDensity,
						if (canRemoveNonPhotoPages) additionalPages else 0,
						additionalPagesDensity,
					)
				}
			}
		} else {
			// No new pages are planned; unused existing pages still get the first density.
			DensityResult(0, editablePhotoSlotsPerPage[0], 0, 0)
		}
		val targetDensity = extractAutofillPageCount.maxDensityOnMinPages
		val minPageToCreateCount = extractAutofillPageCount.minPageToCreateCount
		var additionalPagesToCreateCount = extractAutofillPageCount.additionalPagesToCreateCount
		val maxPhotoPerAdditionalPage = extractAutofillPageCount.maxDensityOnAdditionalPages

		val planedPageLayouts = mutableListOf<Int>()
		var minPagesLeftToCreate = minPageToCreateCount
		// Existing unused pages below the minimum are reused, so fewer are created. Example:
		// minimum 10, 6 pages of which 4 are used: 6 minimum pages are available but only 4 are
		// created.
		if (corePages.count() < minCorePages) {
			minPagesLeftToCreate -= corePages.count() - currentPagesState.minPageCount
		}
		// Builds one slot count per planned page in page order and stops at the first index with
		// nothing left to plan.
		for (index in 0 until maxCorePages) {
			if (template.type == CustoType.PRINT) {
				if (index < corePages.count()) {
					val currentPage = corePages[index]
					if (currentPage.layout.filledPhotoSlots.isNotEmpty() || currentPage.layout.hasOnlyEditableText()) {
						planedPageLayouts.add(currentPage.layout.editablePhotoSlots.count())
					} else {
						planedPageLayouts.add(targetDensity)
					}
				} else if (minPagesLeftToCreate > 0 && index - corePages.count() + custoContent.extractPageCount(template) < maxCorePages) {
					planedPageLayouts.add(targetDensity)
					minPagesLeftToCreate--
				} else if (additionalPagesToCreateCount > 0 && index - corePages.count() + custoContent.extractPageCount(template) < maxCorePages) {
					planedPageLayouts.add(maxPhotoPerAdditionalPage)
					additionalPagesToCreateCount--
				} else {
					break
				}
			} else {
				if (index >= minCorePages) {
					// Additional pages: keep existing filled pages, then add new ones up to maxPages
					if (index < corePages.count()) {
						val currentPage = corePages[index]
						// If current page has pictures -> keep its slot count
						if (currentPage.layout.filledPhotoSlots.isNotEmpty() || currentPage.layout.hasOnlyEditableText()) {
							planedPageLayouts.add(currentPage.layout.editablePhotoSlots.count())
						} else { // Else -> additional page density
							// An unused existing page beyond the minimum takes the additional
							// density and uses up one planned additional page.
							planedPageLayouts.add(maxPhotoPerAdditionalPage)
							additionalPagesToCreateCount--
						}
					} else if (additionalPagesToCreateCount > 0) { // Page does not exist -> if we want new one, add new page
						planedPageLayouts.add(maxPhotoPerAdditionalPage)
						additionalPagesToCreateCount--
					} else {
						break
					}
				} else {
					// Minimum pages: first fill existing pages, then add new ones
					if (index < corePages.count()) {
						val currentPage = corePages[index]
						// If current page has pictures -> keep its slot count
						if (currentPage.layout.filledPhotoSlots.isNotEmpty() || currentPage.layout.hasOnlyEditableText()) {
							planedPageLayouts.add(currentPage.layout.editablePhotoSlots.count())
						} else {
							// Else -> target density
							planedPageLayouts.add(targetDensity)
						}
					} else if (minPagesLeftToCreate > 0) {
						planedPageLayouts.add(targetDensity)
						minPagesLeftToCreate--
					} else {
						break
					}
				}
			}
		}

		// Align the number of pages with quantityIncrement
		val pageQuantityMultiplier = if (template.type == CustoType.PRINT) 1 else template.quantityIncrement
		// Pads the plan to a multiple of quantityIncrement; PRINT uses 1, which never pads.
		// Example: increment 4 and 18 planned pages add 2 pages.
		while (canRemoveNonPhotoPages && planedPageLayouts.count() % pageQuantityMultiplier != 0) {
			if (planedPageLayouts.count() < minCorePages) {
				planedPageLayouts.add(targetDensity)
			} else {
				planedPageLayouts.add(maxPhotoPerAdditionalPage)
			}
		}

		// Only creates pages; pages beyond the plan stay in the content.
		addMissingPages(custoContent, template, planedPageLayouts.count(), insertAfterIndex)

		fillPagesWithPhotos(custoContent, template, planedPageLayouts, picturesToAdd)

		// Recomputed because pages were added and layouts changed; zip stops at the shorter side,
		// so surplus pictures or slots stay unused, and each empty slot is cast to
		// PhotoSlot.Editable before upload.
		val effectivePicturesToAddToContent = countablePagesOfType(custoContent, template)
		Logger2.log("AutofillModifier", "Filling ${effectivePicturesToAddToContent.count()} pages with ${picturesToAdd.count()} pictures")
		(picturesToAdd.zip(effectivePicturesToAddToContent.flatMap { it.emptyPhotoSlots })).forEach { (picture, photoSlot) ->
			(photoSlot as PhotoSlot.Editable).addPhotoAndUpload(picture, template.zoomOutEnabled, photoUploadStarter)
		}
	}

	/**
	 * Returns the first forced default layout with editable slots plus its rotated layout when one
	 * exists, or null when no default has editable slots.
	 */
	private suspend fun pickDefaultLayouts(custoContent: CustoContent, template: CustoTemplate): List<ContentLayout>? {
		val defaultLayouts = custoContent.forcedDefaultLayoutsForNewPages(template).map(CustoContent.ContentLayoutWithDisplayName::contentLayout)
		val defaultLayout = defaultLayouts.firstOrNull { it.editablePhotoSlots.isNotEmpty() } ?: return null
		return listOfNotNull(defaultLayout, findRotatedLayout(defaultLayout, template, custoContent))
	}

	internal suspend fun extractPhotoDensities(custoContent: CustoContent, template: CustoTemplate): MutableList<Int> {
		val editablePhotoSlotsPerPage = if (template.type != CustoType.PRINT) {
			template.extractDistinctDensities(
				additionalPageTypes = template.contentPageConfiguration.additionalPageConfigs.map(PageCreationConfig::pageType),
				custoContent = custoContent,
			)
		} else {
			// For PRINT the densities are the slot counts of the default layout and its rotation,
			// falling back to the template's distinct densities.
			pickDefaultLayouts(custoContent, template)?.map { it.editablePhotoSlots.count() } ?: template.extractDistinctDensities(
				additionalPageTypes = template.contentPageConfiguration.additionalPageConfigs.map(PageCreationConfig::pageType),
				custoContent = custoContent,
			)
		}.filter { it > 0 }.let { if (it.count() == 1) it + it else it }.toMutableList()

		if (editablePhotoSlotsPerPage.isEmpty()) {
			// Throws IllegalStateException when no layout has editable photo slots.
			error("The template doesn't have any layout with editable pictures")
		}
		return editablePhotoSlotsPerPage
	}

	private suspend fun findRotatedLayout(
		photoOnlyLayout: ContentLayout,
		template: CustoTemplate,
		custoContent: CustoContent,
	): ContentLayout? {
		// The rotation is the first compatible layout of the same page type whose isRotationOf
		// names the given layout.
		return template.getCompatibleLayouts(
			content = custoContent,
			pageType = photoOnlyLayout.pageType,
		).firstOrNull {
			it.isRotationOf == photoOnlyLayout.identifier
		}
	}

	private suspend fun fillPagesWithPhotos(
		custoContent: CustoContent,
		template: CustoTemplate,
		planedPageLayouts: MutableList<Int>,
		pictures: List<PhotoItem>,
	) {
		// Plan entries are paired with countable pages by position; surplus entries or pages are
		// ignored.
		val countablePages = countablePagesOfType(custoContent, template)
		val mutablePictures = pictures.toMutableList()
		planedPageLayouts.zip(countablePages).forEach { (slotCount, page) ->
			if (page.filledPhotoSlotContents.isEmpty()) {
				val picturesToAdd = mutableListOf<PhotoItem>()
				for (i in 1..slotCount) {
					// Takes up to slotCount pictures from the front of the list; these only guide
					// the layout choice, as the real placement happens afterwards in
					// autofillPhotos.
					mutablePictures.removeFirstOrNull()?.let { picturesToAdd.add(it) }
				}
				// A page left without pictures keeps its current layout.
				if (picturesToAdd.isNotEmpty()) {
					applyCompatibleLayout(page, custoContent, template, slotCount, picturesToAdd)
				}
			}
		}
	}
}
