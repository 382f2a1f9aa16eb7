/*
 * Hosts a photo picker for one product selection and returns the picked photos to the caller.
 * Launch parameters travel as JSON in the intent and are read again wherever they are needed.
 * onCreate sets up a GalleryFragment and watches the selection's photo count. When the selection
 * is done, the stored photos are turned into UserPicture objects off the main thread and returned
 * with RESULT_OK. Photos are deleted on destroy when the selection is not kept.
 */
package com.valnoro.polabox.customization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lanbedor.api.google.model.GoogleProfile
import android.util.Size as PictureSize
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.model.photo.UserPicture
import app.storephoto.StorePhoto as SelectedPhotoEntity
import analytics2.Tracker
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.valnoro.polabox.R
import com.valnoro.polabox.account.GoogleAccountView
import com.valnoro.polabox.account.analytics.tracking.ActivityTracker
import com.valnoro.polabox.customization.gallery.CustoContext
import com.valnoro.polabox.customization.gallery.CustoSettings
import com.valnoro.polabox.customization.gallery.WeakActivityListener
import com.valnoro.polabox.shared.media.image.ImageFit
import app.googleauth.GoogleAuth as AccountRepository
import googleauth.GoogleAuthClient as AccountService
import lib.core.data.gallery.GalleryRepository
import logging.Logger
import lib.core.photopicker.ActivityResultListener
import lib.core.photopicker.GalleryFragment
import lib.core.photopicker.GallerySelectionView
import lib.core.photopicker.SelectionController
import lib.core.photopicker.TrackingListener
import app.selection.photos.PhotoStore as SelectionRepository
import app.ui.util.setAnimationsFromResource
import androidx.lifecycle.asLiveData
import lifecycle.JsonUtils as JsonSerializer
import java.lang.ref.WeakReference
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KustomGalleryActivity : AppCompatActivity(), GoogleAccountView, GallerySelectionView, TrackingListener,
    ActivityResultListener {
    companion object IntentLauncher {
        private const val KEY_PARAMS = "params"

        /**
         * Params is stored as a JSON string under KEY_PARAMS. readParams must parse it back with
         * the same serializer.
         */
        fun createIntent(context: Context, params: Params): Intent {
            return Intent(context, KustomGalleryActivity::class.java).apply {
                putExtra(KEY_PARAMS, JsonSerializer.toJson(params))
            }
        }
    }

    /**
     * clickedPictureSlotId is not interpreted here. It is handed back unchanged as "picture_slot"
     * in the result intent.
     */
    data class Params(
        val productTag: String,
        val selectionId: String,
        val mandatoryCount: Int,
        val minPhotoCount: Int,
        val maxPhotoCount: Int?,
        val usePrintFeedbackMessage: Boolean,
        val useSelection: Boolean,
        val canCancel: Boolean,
        val clickedPictureSlotId: String? = null
    )

    private lateinit var galleryContainer: FrameLayout
    private var galleryFragment: GalleryFragment? = null

    private lateinit var loaderLayout: FrameLayout
    private lateinit var selectionStore: SelectionRepository
    private lateinit var selectionId: String
    private var useSelection: Boolean = false
    private var maxPhotoCount: Int? = null
    private var pictureSlotId: String? = null
    private val callbackManager = CallbackManager.Factory.create()
    private var canCancel: Boolean = true

    /**
     * Lazy delegation delays building the repository until first use. applicationContext is only
     * usable after the activity is attached, so building it at construction would be too early.
     */
    private val repositoryLazy = lazy { AccountRepository(AccountService(applicationContext)) }
    /**
     * CustoSettings gets a weak reference to the activity, so it does not keep a destroyed
     * activity alive.
     */
    private val presenterLazy = lazy {
        CustoSettings(
            WeakReference(this),
            GalleryRepository(
                selectionRepository
            )
        )
    }

    private val selectionRepository: AccountRepository by repositoryLazy
    private val galleryPresenter: CustoSettings by presenterLazy

    private fun bindViews() {
        galleryContainer = findViewById(R.id.galleryContainer)
        loaderLayout = findViewById(R.id.customization_kustom_layout_loading)
    }

    /**
     * This throws IllegalArgumentException if the extra is missing, so every launch must go
     * through createIntent. It is called from both onCreate and createPresenter, and each call
     * parses the JSON again.
     */
    private fun readParams(): Params {
        val args = intent?.getStringExtra(KEY_PARAMS)
        requireNotNull(args) { "KEY_PARAMS is mandatory" }
        return JsonSerializer.fromJson(Params::class.java, args) as Params
    }

    /**
     * maxPhotoCount and canCancel come from fields, not from the freshly parsed parameters. They
     * hold whatever values onCreate has assigned by the time this runs.
     */
    override fun createPresenter(): SelectionController {
        val context = CustoContext(WeakReference(this), ActivityTracker(this), TimeZone.getDefault())
        val listener = WeakActivityListener(WeakReference(this))

        val parameters = readParams()
        return SelectionController(
            SelectionRepository(this), context, listener,
            galleryPresenter, selectionId, parameters.mandatoryCount, parameters.minPhotoCount, maxPhotoCount,
            1, parameters.usePrintFeedbackMessage, canCancel
        )
    }

    override fun getCallbackManager(): CallbackManager {
        return callbackManager
    }

    override suspend fun isLoggedIn(): Boolean {
        return selectionRepository.prefs.hasToken()
    }

    /**
     * This reads the selection's rows from the database DAO, so it is called on Dispatchers.IO.
     * Each row is sized by toPictureSource, and the list is put in the intent as an ArrayList
     * under "picture".
     */
    suspend fun buildActivityResult(selectionID: String): Intent {
        val selectedPictures: Collection<UserPicture> = selectionStore.database.dao().getPhotosForSelectionId(selectionID)
            .map { photo ->
                val size = photo.toPictureSource()
                UserPicture(photo.id, photo.uri, photo.provider, null, size.width, size.height)
            }
        val result = Intent()
        result.putExtra(
            "picture",
            ArrayList(selectedPictures)
        )
        result.putExtra("picture_slot", pictureSlotId)

        return result
    }

    /**
     * The id is captured before launching. lifecycleScope cancels the work if the activity is
     * destroyed, so no result is set or finish called after that point.
     */
    override fun onSelectionDone() {
        val id = selectionId
        showLoader()
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { buildActivityResult(id) }
            setResult(RESULT_OK, result)
            hideLoader()
            finish()
        }
    }

    /**
     * The when is used as an expression over PhotoProvider, so every provider must have a branch.
     * Remote providers reuse the stored pixel size. Local photos are resized through ImageFit from
     * the file's uri.
     */
    private fun SelectedPhotoEntity.toPictureSource(): PictureSize {
        return when (provider) {
            PhotoProvider.GOOGLE_PHOTOS, PhotoProvider.FACEBOOK, PhotoProvider.FOTOM -> PictureSize(widthPx, heightPx)
            PhotoProvider.LOCAL -> ImageFit.computePictureSize(widthPx, heightPx, uri)
        }
    }

    override suspend fun getGoogleProfile(): GoogleProfile? {
        return selectionRepository.fetchProfile()
    }

    /**
     * For request code 666, a RESULT_OK swaps in a new GalleryRepository and refreshes the
     * fragment's selection. Other result codes with 666 are dropped and not passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 666) {
            if (resultCode == RESULT_OK) {
                galleryPresenter.setRepository(GalleryRepository(selectionRepository))
                galleryFragment?.refreshSelection()
            }
            return
        } else {
            super.onActivityResult(requestCode, resultCode, data)

            // callbackManager is never null, but the safe call makes the result a nullable
            // Boolean. That is why handled is compared with true.
            val handled = callbackManager?.onActivityResult(requestCode, resultCode, data)
            // The fragment hears of a login only when the request code is Facebook's login code
            // and the callback manager handled it.
            if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() && handled == true) {
                galleryFragment?.onLoginSuccess()
            }
        }
    }

    // A single-photo selection is validated as soon as the photo is picked
    private fun onSelectionCountChanged(selectionSize: Int) {
        // For example, with maxPhotoCount 1 the first picked photo finishes the activity at once.
        // With maxPhotoCount 3 or null, this never fires, and the selection must be confirmed some
        // other way.
        if (selectionSize == 1 && maxPhotoCount == 1) {
            onSelectionDone()
        }
    }

    private fun hideLoader() {
        loaderLayout.visibility = View.GONE
    }

    private fun showLoader() {
        loaderLayout.visibility = View.VISIBLE
    }

    /**
     * All three tracking methods send the same event name and category and differ only in the
     * photo_provider value.
     */
    override fun trackFacebookSelected() {
        Tracker.track {
            it.name = "gallery_kustom"
            it.category = "customization_product"
            it.putValue(PhotoProvider.FACEBOOK, "photo_provider")
        }
    }

    override fun trackLocalSelected() {
        Tracker.track {
            it.name = "gallery_kustom"
            it.category = "customization_product"
            it.putValue(PhotoProvider.LOCAL, "photo_provider")
        }
    }

    override fun trackGooglePhotosSelected() {
        Tracker.track {
            it.name = "gallery_kustom"
            it.category = "customization_product"
            it.putValue(PhotoProvider.GOOGLE_PHOTOS, "photo_provider")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fields are filled from the parameters before any view or fragment work, so later
        // steps can read them.
        val params = readParams()
        selectionId = params.selectionId
        selectionStore = SelectionRepository(this)
        maxPhotoCount = params.maxPhotoCount
        pictureSlotId = params.clickedPictureSlotId

        setContentView(R.layout.kustom_gallery)

        // bindViews must run after setContentView, because findViewById searches the layout that
        // was just inflated.
        bindViews()

        // On recreation the FragmentManager restores its fragments itself. Adding another one
        // would stack a second gallery, so the existing one is looked up instead.
        if (savedInstanceState == null) {
            addGalleryFragment()
        } else {
            restoreGalleryFragment()
        }

        val countLiveData = selectionStore.observePhotoCount(selectionId).asLiveData()
        // The observer is tied to the activity's lifecycle. Count changes are delivered only while
        // it is started, and observation stops when it is destroyed.
        countLiveData.observe(this, this::onSelectionCountChanged)
        useSelection = params.useSelection
        canCancel = params.canCancel
    }

    private fun setGalleryFragment(fragment: GalleryFragment) {
        this.galleryFragment = fragment
    }

    private fun restoreGalleryFragment() {
        try {
            val fragments = supportFragmentManager.fragments.filterIsInstance<GalleryFragment>()
            // last() throws NoSuchElementException when no GalleryFragment survived. The catch
            // below handles that by logging and adding a fresh fragment.
            setGalleryFragment(fragments.last())
        } catch (e: Exception) {
            Logger.error(
                "KustomGalleryActivity",
                "onCreateRestoringState() - Restoration failed, trying onCreateFromScratch()",
                e
            )
            addGalleryFragment()
        }
    }

    private fun addGalleryFragment() {
        val fragment = GalleryFragment.newInstance()
        // The field is set before commit, which applies the transaction later. This way
        // galleryFragment is usable right away.
        setGalleryFragment(fragment)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setAnimationsFromResource(resources, R.array.anim_fade_over)
        transaction
            .replace(galleryContainer.id, fragment, "TAG_FRAGMENT_GALLERY")
            .commit()
    }

    override fun onDestroy() {
        // When the selection is not kept, its photos are removed. A standalone IO scope is used so
        // the delete outlives the activity. The store and id are copied into locals so the
        // coroutine does not reach back into the activity.
        if (!useSelection) {
            val store = selectionStore
            val id = selectionId
            CoroutineScope(Dispatchers.IO).launch {
                store.database.dao().deletePhotosBySelectionId(id)
            }
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Each fragment attached to the manager gets the permission result, whether or not it made
        // the request.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
