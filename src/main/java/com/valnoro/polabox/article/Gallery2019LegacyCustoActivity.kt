/*
 * Runs the photo-picking step before product customization: on creation it places a gallery
 * fragment in the source container and builds a SelectionController whose count limits come from
 * the customization model's selection config. When selection finishes, it reads the chosen photos
 * back from the selection repository for the current selection ID and pushes them into the
 * customization model. It then either shows the customization fragment or hands off to the current
 * upload service. The shared state (custoModel, selectionRepository, selectionId, custoSettings)
 * comes from CustoBaseActivity, so onSelectionDone relies on selection having been stored under
 * the same ID.
 */
package com.valnoro.polabox.article

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.storephoto.StorePhoto as SelectedPhotoEntity
import com.valnoro.polabox.R
import com.valnoro.polabox.common.activity.tracking.ActivityTracker
import com.valnoro.polabox.custo.LazyCustoModel
import com.valnoro.polabox.customization.album.model.AlbumCustoObject
import com.valnoro.polabox.customization.album.model.AlbumPhoto
import com.valnoro.polabox.customization.diy.export.DiyCustoObject
import com.valnoro.polabox.customization.selection.CustoContext
import com.valnoro.polabox.customization.selection.WeakActivityListener
import com.valnoro.polabox.customization.shared.DefaultCustoObject
import com.valnoro.polabox.datamodel.controllers.ArticleContent
import com.valnoro.polabox.selection.standalone.SelectionBehaviorConfig
import com.valnoro.polabox.selection.standalone.StandaloneSelection
import kotlinx.coroutines.launch
import lib.core.selection.SelectionController
import app.ui.util.setAnimationsFromResource
import java.lang.ref.WeakReference
import java.util.TimeZone

/*
 * The Gallery2019LegacyCustoActivity shows a gallery fragment in order to select photos,
 * then either hands them to the upload service or opens the article customization
 * */
open class Gallery2019LegacyCustoActivity : CustoBaseActivity() {

    private fun handleSelectedPhotos(selectedPhotos: List<SelectedPhotoEntity>) {
        // Kotlin lazy defers createCustoModel() until the lazy model is first read, here when the
        // first selectable photo is selected.
        val lazyCustoModel = LazyCustoModel(lazy { createCustoModel() })
        val selection = StandaloneSelection(custoModel, lazyCustoModel)
        val selectedPhotoIds = selectedPhotos.map { it.id }

        // Album objects only lose pages' photos that are no longer chosen, while default and DIY
        // objects get the full ID list replaced; any other object type is left unchanged.
        when (val custoObject = custoModel.custoObject) {
            is AlbumCustoObject -> deselectMissingAlbumPhotos(selection, custoObject, selectedPhotoIds)
            is DefaultCustoObject, is DiyCustoObject -> selection.setPhotoIds(selectedPhotoIds)
        }

        selectedPhotos.forEach { entity ->
            val photo = entity.mapToLibraryPhoto()
            // Photos the selection rejects are skipped silently, so the model may end up with
            // fewer photos than were picked.
            if (selection.isSelectable(photo)) lazyCustoModel.selectPhoto(photo)
        }
    }

    /**
     * Deselects every photo of the album's double pages that is not part of the selected photo IDs.
     */
    private fun deselectMissingAlbumPhotos(
        selection: StandaloneSelection,
        albumCustoObject: AlbumCustoObject,
        selectedPhotoIds: List<String>
    ) {
        val allPhotos = mutableListOf<AlbumPhoto>()
        // Flattens all double pages, then keeps photos whose ID is absent: with pages holding a, b
        // and c and selected IDs [a, c], only b is deselected. A photo placed on two pages is
        // deselected twice.
        albumCustoObject.doublePages.forEach { doublePage -> allPhotos += doublePage.photos }
        val missingPhotos = allPhotos.filterNot { photo -> selectedPhotoIds.contains(photo.id) }
        missingPhotos.forEach { photo -> selection.deselectPhoto(photo.id) }
    }

    override fun createSelectionController(): SelectionController {
        val tracker = ActivityTracker(this)
        val activityRef = WeakReference(this)
        val custoContext = CustoContext(activityRef, tracker, TimeZone.getDefault())

        val weakListener = WeakActivityListener(WeakReference(this))
        val config = custoModel.selectionConfig
        // Pairs are (lower bound, upper bound); Packs with packSize 10 and max 50 gives range
        // 10..50 starting at 10. PackPrints always caps at 200, and any other config throws,
        // failing controller creation.
        val minMax = when (config) {
            is SelectionBehaviorConfig.Ranged -> config.min to config.max
            is SelectionBehaviorConfig.Packs -> config.packSize to config.max
            is SelectionBehaviorConfig.PackPrints -> config.packMinimum to 200
            else -> throw IllegalArgumentException("Selection count bounds are not defined for this config: $config")
        }

        return SelectionController(
            repository = selectionRepository,
            custoContext = custoContext,
            listener = weakListener,
            custoSettings = custoSettings,
            selectionId = selectionId,
            initialCount = minMax.first,
            rangeStart = minMax.first,
            rangeEnd = minMax.second,
            stepQuantity = if (config is SelectionBehaviorConfig.Packs) {
                // Only pack configs step by the pack size, so counts move 10, 20, 30…; every other
                // config steps by one.
                config.packSize
            } else {
                1
            },
            onboardingEnabled = false
        )
    }

    override fun onSelectionDone() {
        // Runs in lifecycleScope, so the suspending fetch and the steps after it are cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch {
            val selectedPhotos = selectionRepository.fetchSelectedPhotos(selectionId)
            handleSelectedPhotos(selectedPhotos)
            if (!isUploadMode) {
                // Throws IllegalArgumentException with this message when no customization fragment
                // exists yet.
                val customizationFragment = requireNotNull(getCustomizationFragment()) { "Fragment has to be initialized" }

                // Only a CustoFragment receives the article; any other fragment is shown as it is.
                if (customizationFragment is CustoFragment) {
                    customizationFragment.setArticle(createCustoModel().article, ArticleContent)
                }
                showCustomizationFragment(customizationFragment)
            } else {
                // Upload mode shows no customization fragment and only sets the upload service.
                setUploadService(currentUploadService)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // replace without a back stack entry makes the gallery the container's base content, so
        // Back does not pop it.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.framelayout_source_fragment,
            createGalleryFragment(),
            "fragment_gallery"
        )
        transaction.commit()
    }

    override fun showGalleryFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        transaction.add(
            R.id.framelayout_source_fragment,
            createGalleryFragment(),
            "fragment_gallery"
        )

        // Adding on top with a back stack entry lets Back remove this gallery and reveal the
        // previous fragment.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /* Adds the customization fragment on top of the current one, with a slide animation */
    protected open fun showCustomizationFragment(customizationFragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setAnimationsFromResource(
            resources,
            R.array.anim_slide_right_over
        )
        transaction.add(
            R.id.framelayout_source_fragment,
            customizationFragment,
            "fragment_customization"
        )
        // The named entry allows popping back to the customization step by name.
        transaction.addToBackStack("fragment_customization")
        transaction.commit()
    }
}
