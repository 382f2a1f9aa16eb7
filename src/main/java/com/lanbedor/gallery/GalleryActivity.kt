/*
 * Hosts the gallery picker. onCreate passes the three album providers to the view model, then
 * inflates the layout. It then either adds a new GalleryFragment or finds the one the fragment
 * manager restored. An observer on the selection store's photo count can end the screen early.
 * returnSelectionAndFinish returns the store id and clicked slot, sends a tracking event and
 * finishes. Services sit behind lazies, so each is built when first read, and binding is assigned
 * in onCreate before showGalleryFragment reads it.
 */
package com.lanbedor.gallery

import analytics2.ArticleCartEvent
import analytics2.TrackerRegistry
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.albums.AlbumRepository
import app.analytics2.AnalyticsEvent
import app.coroutine2.PhotoRepository
import app.editor.compose.AppUiHelpers
import app.gallery3.AnimFontIds
import app.gallery3.GalleryFragment
import app.gallery3.GalleryHost
import app.gallery3.GalleryViewModel
import app.gallery3.GalleryViewModelFactory
import app.gallery3.InitParams
import app.gallery3.ItemResult
import app.gallery3.LayoutIds
import app.gallery3.LoadSelectionCoroutine
import app.gallery3.OptionsSaveEvent
import app.gallery3.ServiceFactory
import app.resources6.AlbumSession
import app.resources6.GooglePhotosGalleryProvider
import app.selection.photos.PhotoStore
import app.ui.util.setAnimationsFromResource
import androidx.viewbinding.ViewBindings
import app.googleauth.GoogleAuth
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.upload.db.AddressState
import activity.BaseActivity
import logging.Logger2
import tracking.TrackingEvent

class GalleryActivity : BaseActivity(),
                        OptionsSaveEvent,
                        GalleryHost {

  /**
   * Set by showGalleryFragment or by the restore lookup in onCreate, and read only through
   * currentFragment.
   */
  private var galleryFragment: GalleryFragment? = null
  private lateinit var binding: AddressState
  /**
   * Each lazy below passes a different integer to ServiceFactory and casts the result to the type
   * this activity uses it as; nothing is built until value is first read.
   */
  private val selectionCountLazy: Lazy<PhotoStore> =
    AppUiHelpers.createUnsafeLazy(ServiceFactory(this, 6)) as Lazy<PhotoStore>
  private val localGalleryProvider: Lazy<AlbumRepository> =
    AppUiHelpers.createUnsafeLazy(ServiceFactory(this, 5)) as Lazy<AlbumRepository>
  /**
   * Left untyped; googleAuth casts its value to GoogleAuth on every read.
   */
  private val resultStoreLazy: Lazy<*> =
    AppUiHelpers.createUnsafeLazy(ServiceFactory(this, 1))
  private val googleGalleryProvider: Lazy<GooglePhotosGalleryProvider> =
    AppUiHelpers.createUnsafeLazy(ServiceFactory(this, 3)) as Lazy<GooglePhotosGalleryProvider>
  /**
   * As a Lazy, every getState call after the first returns the same InitParams instance.
   */
  private val stateLazy: Lazy<InitParams> =
    AppUiHelpers.createUnsafeLazy(ServiceFactory(this, 4)) as Lazy<InitParams>
  private val fotomGalleryProvider: Lazy<PhotoRepository> =
    AppUiHelpers.createUnsafeLazy(ServiceFactory(this, 0)) as Lazy<PhotoRepository>
  // Built by the gallery's factory from the parsed state; its fragment shares it.
  private val viewModel: GalleryViewModel by viewModels { ServiceFactory(this, 7)() as GalleryViewModelFactory }

  /**
   * Reads the same store instance that onCreate observes, creating it if nothing has read it yet.
   */
  val photoStore: PhotoStore get() = selectionCountLazy.value
  val googleAuth: GoogleAuth get() = resultStoreLazy.value as GoogleAuth
  val currentFragment: GalleryFragment? get() = galleryFragment

  override fun getState(): InitParams {
    return stateLazy.value
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Follow the photo count of the current selection store
    selectionCountLazy.value.observePhotoCount(getState().selectionId).onEach { state ->
      // When one photo is asked, the first photo picked returns the selection at once.
      if (state == 1 && getState().mandatoryCount == 1) returnSelectionAndFinish()
    }.launchIn(lifecycleScope)
    // This is the first read of viewModel, so the viewModels factory runs here, and the providers
    // are set before any fragment is added or restored below.
    viewModel.localGalleryProvider = localGalleryProvider.value
    viewModel.googleGalleryProvider = googleGalleryProvider.value
    viewModel.fotomGalleryProvider = fotomGalleryProvider.value
    val inflate: View = getLayoutInflater().inflate(
      LayoutIds.activity_gallery,
      null,
      false
    )
    val view: View = inflate
    val id: Int = ItemResult.gallery_container
    // Both child lookups search the inflated tree; if either id is missing, onCreate throws a
    // NullPointerException naming that resource.
    val view2: View? = ViewBindings.findChildViewById<View>(view, id)
    if (view2 != null) {
      val frameLayout: FrameLayout = view2 as FrameLayout
      val id2: Int = ItemResult.loader_layout
      val view3: View? = ViewBindings.findChildViewById<View>(view, id2)
      if (view3 != null) {
        val frameLayout2: FrameLayout = view3 as FrameLayout
        val constraintLayout: ConstraintLayout = view as ConstraintLayout
        // Keeps the root and both frames so later code reaches the container and the loader
        // through binding.
        binding = AddressState(constraintLayout, frameLayout, frameLayout2, 1)
        setContentView(constraintLayout)
        // With no saved state there is no fragment to restore, so a new one is added.
        if (savedInstanceState == null) {
          showGalleryFragment()
          return
        }
        try {
          // After recreation the fragment manager has already re-added the fragment; single()
          // throws on zero or several GalleryFragments, and that case falls back to adding a new
          // one.
          galleryFragment = supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()
        } catch (exception: Exception) {
          Logger2.log(
            "KustomGalleryActivity",
            "onCreateRestoringState() - Restoration failed, trying onCreateFromScratch()",
            exception
          )
          showGalleryFragment()
        }
      } else {
        throw NullPointerException(
          "Missing required view with ID: ".`plus`(view.getResources().getResourceName(id2))
        )
      }
    } else {
      throw NullPointerException(
        "Missing required view with ID: ".`plus`(view.getResources().getResourceName(id))
      )
    }
  }

  fun showGalleryFragment() {
    val fragment = GalleryFragment()
    galleryFragment = fragment
    val backStackRecord: FragmentTransaction = getSupportFragmentManager().beginTransaction()
    backStackRecord.setAnimationsFromResource(getResources(), AnimFontIds.anim_fade_over)
    // Not added to the back stack, so back does not pop the gallery on its own.
    backStackRecord.add(binding.galleryContainer.getId(), fragment, "TAG_FRAGMENT_GALLERY")
    // commit schedules the transaction, so the fragment attaches after this method returns, not
    // during the call.
    backStackRecord.commit()
  }

  override fun returnSelectionAndFinish() {
    binding.loaderLayout.setVisibility(View.VISIBLE)
    val photosUploadStoreId: String = getState().selectionId
    val intent = Intent()
    // The caller gets only the store id and slot, not the photos, so it must read the selection
    // from that store.
    intent.putExtra("selection_store_id", photosUploadStoreId)
    intent.putExtra("picture_slot", getState().clickedPictureSlotId)
    setResult(Activity.RESULT_OK, intent)
    binding.loaderLayout.setVisibility(View.GONE)
    // Let the article event fill in the tracking data before sending it
    val event = AnalyticsEvent()
    // Fills in event's name, category and params from the tracking article.
    `ArticleCartEvent`(getState().trackingArticle, 3).invoke(event)
    val category = event.category
    // require throws IllegalArgumentException, so a blank category or name stops before track and
    // finish run.
    require(!category.isNullOrBlank()) { "Category is mandatory." }
    val eventName = event.name
    require(!eventName.isNullOrBlank()) { "Event name is mandatory." }
    TrackerRegistry.track(TrackingEvent(eventName, category, event.params))
    // setResult was called above, so the OK intent is delivered when the activity closes.
    finish()
  }

  override fun onDestroy() {
    // Runs only when useSelection is false; GlobalScope is not tied to this activity, so the
    // coroutine is not cancelled when it is destroyed.
    if (!getState().useSelection) {
      GlobalScope.launch(Dispatchers.Main) { LoadSelectionCoroutine(this@GalleryActivity)() }
    }
    // All three were read in onCreate, so these reads return those instances and dispose them.
    listOf<AlbumSession>(
      localGalleryProvider.value,
      googleGalleryProvider.value,
      fotomGalleryProvider.value
    ).forEach { provider -> provider.dispose() }
    super.onDestroy()
  }
}
