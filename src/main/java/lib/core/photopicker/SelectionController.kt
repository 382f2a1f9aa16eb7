package lib.core.photopicker

import android.content.Context
import app.mapping.toPhotoModel
import app.photo3.PhotoItem
import app.resources6.AlbumSession
import app.selection.photos.PhotoStore
import com.lanbedor.model.photo.PhotoProvider
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.gallery.CustoContext
import com.valnoro.polabox.customization.gallery.CustoSettings
import com.valnoro.polabox.customization.gallery.WeakActivityListener
import kotlinx.coroutines.flow.Flow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The selection a [GalleryFragment] makes: which photos of its sources go into the selection store
 * under [selectionId], within [maxPhotoCount], and when it may end ([minPhotoCount] photos, and at
 * least [requiredCount]).
 */
class SelectionController(
    private val store: PhotoStore,
    private val context: CustoContext,
    private val listener: WeakActivityListener,
    private val settings: CustoSettings,
    val selectionId: String,
    private val mandatoryCount: Int,
    private val minPhotoCount: Int,
    private val maxPhotoCount: Int?,
    private val requiredCount: Int,
    private val usePrintFeedbackMessage: Boolean,
    val canCancel: Boolean,
) {

    fun source(provider: PhotoProvider, onSignedIn: () -> Unit): AlbumSession? = settings.source(provider, onSignedIn)

    fun observeCount(): Flow<Int> = store.observePhotoCount(selectionId)

    suspend fun isSelected(photo: PhotoItem): Boolean = store.getPhotoSingle(selectionId, photo.id) != null

    /**
     * Adds [photo] to the selection, or takes it out when it was in; false when the selection is full.
     */
    suspend fun onPhotoClicked(photo: PhotoItem): Boolean {
        val select = !isSelected(photo)
        if (select && maxPhotoCount != null && store.countPhotos(selectionId) >= maxPhotoCount) return false
        store.selectPhoto(photo.toPhotoModel(), selectionId, select) {}
        return true
    }

    /** Ends the selection when it holds enough photos; false, and nothing happens, otherwise. */
    suspend fun validate(): Boolean {
        val count = store.countPhotos(selectionId)
        if (count < maxOf(minPhotoCount, requiredCount)) return false
        context.tracker.trackEvent("photos_selected", "gallery_kustom", mapOf("photo_count" to count))
        listener.onSelectionDone()
        return true
    }

    fun trackScreen() = context.tracker.trackScreen("gallery_kustom")

    /**
     * What the screen asks for: exactly [mandatoryCount] photos when the product takes that many and
     * no more, else at least [minPhotoCount], up to [maxPhotoCount] when there is one; prints say
     * that more may be added.
     */
    fun feedbackMessage(resources: Context): String = when {
        !usePrintFeedbackMessage && mandatoryCount > 0 && maxPhotoCount == mandatoryCount ->
            if (mandatoryCount == 1) resources.getString(R.string.selection_strict_feedback_gallery_label_1)
            else resources.getString(R.string.selection_strict_feedback_gallery_label, mandatoryCount.toString())
        usePrintFeedbackMessage || maxPhotoCount == null ->
            if (minPhotoCount <= 1) resources.getString(R.string.selection_feedback_gallery_label_1)
            else resources.getString(R.string.selection_feedback_gallery_label, minPhotoCount.toString())
        else -> resources.getString(R.string.selection_range_feedback_gallery_label, minPhotoCount.toString(), maxPhotoCount.toString())
    }

    /** The day [photo] was taken in the user's time zone, e.g. "14 July 2024"; empty when unknown. */
    fun dateLabel(photo: PhotoItem): String {
        val taken = photo.expiresAt ?: return ""
        return SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).apply { timeZone = context.timeZone }.format(Date(taken))
    }
}
