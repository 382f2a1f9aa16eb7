package com.valnoro.polabox.customization

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.facebook.CallbackManager
import com.valnoro.polabox.datamodel.controllers.SelectedPhotos
import com.valnoro.polabox.datamodel.controllers.SelectedPhotosHashMap
import com.valnoro.polabox.drafts.ArticleCallbacks
import com.valnoro.polabox.views.BasicArticleState

/**
 * The one-screen customizers' base: the photos chosen for the customization (from the opening intent,
 * or the saved state), the server article once there is one, the loader, and Facebook's results.
 */
abstract class BaseCustoActivity : AppCompatActivity() {

    /** The selected photos and what the selection screen handed with them. */
    class PhotoSelection(var selectedPhotos: SelectedPhotos, var extras: Bundle?)

    /** The server article the work goes to; null until the first upload creates it. */
    var articleOptions: BasicArticleState? = null

    val photoSelection = PhotoSelection(SelectedPhotosHashMap(), null)

    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /** Where the customization comes from, for the leave dialog's tracking: a draft or a product. */
    val custoOrigin: String
        get() = if (intent.getBooleanExtra(EXTRA_FROM_DRAFT, false)) "draft" else "product"

    abstract fun getArticleCallbacks(): ArticleCallbacks

    abstract fun getLoaderView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { opening ->
            IntentCompat.getParcelableExtra(opening, KEY_SELECTED_PHOTOS, SelectedPhotosHashMap::class.java)
                ?.let { photoSelection.selectedPhotos = it }
            photoSelection.extras = opening.getBundleExtra(KEY_SELECTION_EXTRAS)
        }
    }

    /** The selection saved by onSaveInstanceState takes the place of the opening intent's. */
    protected fun restoreSavedState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        BundleCompat.getParcelable(savedInstanceState, KEY_SELECTED_PHOTOS, SelectedPhotosHashMap::class.java)
            ?.let { photoSelection.selectedPhotos = it }
        savedInstanceState.getBundle(KEY_SELECTION_EXTRAS)?.let { photoSelection.extras = it }
    }

    fun showLoader() {
        getLoaderView().visibility = View.VISIBLE
    }

    fun hideLoader() {
        getLoaderView().visibility = View.GONE
    }

    companion object {
        private const val KEY_SELECTED_PHOTOS = "selected_photos"
        private const val KEY_SELECTION_EXTRAS = "selection_extras"
        private const val EXTRA_FROM_DRAFT = "com.valnoro.polabox.customization.is_product_created_from_draft"

        /** The article saved with the state, else the one the opening intent names ("cart_article"); null for none. */
        fun readArticleState(savedInstanceState: Bundle?, intent: Intent): BasicArticleState? =
            savedInstanceState?.let { BundleCompat.getParcelable(it, "cart_article", BasicArticleState::class.java) }
                ?: IntentCompat.getParcelableExtra(intent, "cart_article", BasicArticleState::class.java)

        fun putSelectedPhotos(intent: Intent, selectedPhotos: SelectedPhotos) {
            intent.putExtra(KEY_SELECTED_PHOTOS, selectedPhotos)
        }

        fun saveSelectedPhotos(outState: Bundle, selectedPhotos: SelectedPhotos) {
            outState.putParcelable(KEY_SELECTED_PHOTOS, selectedPhotos)
        }

        fun saveSelectionExtras(outState: Bundle, extras: Bundle?) {
            outState.putBundle(KEY_SELECTION_EXTRAS, extras)
        }
    }
}
