/*
 * Keeps a content page's photo, text and event slots so they can be put back later, for example
 * onto a front cover through restore. populateFromPage resets all three lists.
 * updatePhotosFromPage and updateTextsFromPage then merge later page changes by id and keep each
 * entry's list position. Photo slots are stored after a GsonProvider JSON round trip rather than
 * as the page's own objects.
 */
package com.lanbedor.kustom.engine.model.dataholders

import serialization.GsonProvider

class RetainedLayoutData(
    val photoSlots: MutableList<PhotoSlot.Editable> = mutableListOf(),
    val textSlots: MutableList<ContentTextSlot> = mutableListOf(),
    val eventSlots: MutableList<EventSlot> = mutableListOf()
) {

    /**
     * A slot whose id is already retained replaces the old entry at the same index, and a slot
     * with a new id is appended.
     */
    suspend fun addPhotoSlot(newSlot: PhotoSlot.Editable) {
        val slotIndex = photoSlots.indexOfFirst { it.id == newSlot.id }
        if (slotIndex >= 0) {
            photoSlots.removeAt(slotIndex)
            photoSlots.add(slotIndex, GsonProvider.fromJson(GsonProvider.toJson(newSlot), PhotoSlot.Editable::class.java))
        } else {
            photoSlots.add(GsonProvider.fromJson(GsonProvider.toJson(newSlot), PhotoSlot.Editable::class.java))
        }
    }

    /**
     * Only photo slots go through the JSON round trip; text and event slots are added as the
     * page's own instances.
     */
    suspend fun populateFromPage(page: ContentPage) {
        photoSlots.clear()
        photoSlots.addAll(page.filledPhotoSlots.map {
            GsonProvider.fromJson(GsonProvider.toJson(it), PhotoSlot.Editable::class.java)
        })

        textSlots.clear()
        textSlots.addAll(page.editableTextSlots)

        eventSlots.clear()
        eventSlots.addAll(page.eventSlots)
    }

    /**
     * If either id is missing from the page, nothing is swapped, but the retained photos are still
     * resynced from the page.
     */
    suspend fun swapPhotos(slotId1: String, slotId2: String, page: ContentPage, custoTemplate: CustoTemplate) {
        val slot1 = page.editablePhotoSlots.firstOrNull { it.id == slotId1 }
        val slot2 = page.editablePhotoSlots.firstOrNull { it.id == slotId2 }

        if (slot1 != null && slot2 != null) {
            slot1.swapPhotos(slot2, custoTemplate.zoomOutEnabled)
            updatePhotosFromPage(page)
        } else {
            updatePhotosFromPage(page)
        }

    }

    /**
     * A filled page slot that is not retained is inserted at its rank among the page's filled
     * slots: if the page has filled slots A, B, C and the retained list is [A, C], B goes in at
     * index 1. A retained slot is replaced in place, or dropped once it is no longer filled.
     */
    suspend fun updatePhotosFromPage(page: ContentPage) {
        page.editablePhotoSlots.forEach { pageSlot ->
            val slotIndex = photoSlots.indexOfFirst { it.id == pageSlot.id }
            if (slotIndex < 0 && pageSlot.isFilled) {
                val filledSlots = page.editablePhotoSlots.filter { it.isFilled }
                val newIndex = filledSlots.indexOfFirst { it.id == pageSlot.id }
                photoSlots.add(newIndex, GsonProvider.fromJson(GsonProvider.toJson(pageSlot), PhotoSlot.Editable::class.java))
            } else if (slotIndex >= 0) {
                photoSlots.removeAt(slotIndex)
                if (pageSlot.isFilled) {
                    photoSlots.add(slotIndex, GsonProvider.fromJson(GsonProvider.toJson(pageSlot), PhotoSlot.Editable::class.java))
                }
            }
        }
    }

    /**
     * Page slots with no match are appended, and retained slots that are absent from the page
     * stay.
     */
    fun updateTextsFromPage(page: ContentPage) {
        page.editableTextSlots.forEach { pageTextSlot ->
            val slotIndex = textSlots.indexOfFirst { it.identifier == pageTextSlot.identifier }
            if (slotIndex >= 0) {
                textSlots.removeAt(slotIndex)
                textSlots.add(slotIndex, pageTextSlot.copy())
            } else {
                textSlots.add(pageTextSlot.copy())
            }
        }
    }

    /** Puts the retained photos back into the slots of the same ids on the content's front cover. */
    suspend fun restore(content: CustoContent) {
        val cover = content.extractFirstPage(com.lanbedor.shared.custo.model.DisplayType.FRONT_COVER) ?: return
        photoSlots.forEach { kept -> cover.editablePhotoSlots.firstOrNull { it.id == kept.id }?.content = kept.content }
    }
}
