package lib.core.selection

import app.photo3.PhotoItem
import app.photomapping.toStorePhoto
import app.selection.photos.PhotoStore
import com.valnoro.polabox.customization.selection.CustoContext

/**
 * Drives a customizer's photo picker: keeps the picked photos of [selectionId] in the selection
 * store, within [rangeStart]..[rangeEnd] photos taken [stepQuantity] at a time, and tells
 * [listener] when the selection is validated.
 */
class SelectionController(
    private val repository: PhotoStore,
    private val custoContext: CustoContext,
    private val listener: Listener,
    private val custoSettings: ProductProvider,
    private val selectionId: String,
    private val initialCount: Int,
    private val rangeStart: Int,
    private val rangeEnd: Int,
    private val stepQuantity: Int,
    @Suppress("UNUSED_PARAMETER") onboardingEnabled: Boolean
) {

    /** What the picker's host does once the selection is validated. */
    fun interface Listener {
        fun onSelectionDone()
    }

    /** The product the photos are picked for, named in the selection's events. */
    fun interface ProductProvider {
        fun productTag(): String
    }

    suspend fun selectedIds(): Set<String> =
        repository.database.dao().getPhotosForSelectionId(selectionId).map { it.id }.toSet()

    /**
     * Picks [photo], or drops it when already picked. A photo is refused once [rangeEnd] photos
     * are picked; returns whether the photo is picked afterwards.
     */
    suspend fun togglePhoto(photo: PhotoItem): Boolean {
        val picked = selectedIds()
        val select = photo.id !in picked
        if (select && picked.size >= rangeEnd) return false
        repository.selectPhoto(photo, select)
        return select
    }

    private suspend fun PhotoStore.selectPhoto(photo: PhotoItem, select: Boolean) {
        if (select) insertPhoto(photo.toStorePhoto(selectionId))
        else database.openHelper.writableDatabase.execSQL(
            "DELETE FROM `store_photos` WHERE `selectionId` = ? AND `id` = ?",
            arrayOf<Any?>(selectionId, photo.id)
        )
    }

    /** Whether [count] photos may be validated: at least [initialCount], at most [rangeEnd], by whole steps from [rangeStart]. */
    private fun canValidate(count: Int): Boolean =
        count >= initialCount && count <= rangeEnd && (count - rangeStart) % stepQuantity == 0

    /** Hands the selection to the host when its count may be validated; returns whether it was. */
    suspend fun validate(): Boolean {
        val count = repository.countPhotos(selectionId)
        if (!canValidate(count)) return false
        custoContext.tracker.track("selection_validated", mapOf("product" to custoSettings.productTag(), "count" to count))
        listener.onSelectionDone()
        return true
    }
}
