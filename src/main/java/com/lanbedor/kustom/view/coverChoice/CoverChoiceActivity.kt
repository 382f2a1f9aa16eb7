/*
 * Shows a two-column grid of candidate covers for one custo id and lets the user pick one, with a
 * photo selection bottom sheet for adding more photos. Both view models are built lazily from the
 * custo id in the launching intent, and the photo selection model reads content and reports clicks
 * through the cover model. The cover model's state drives the grid and the add-photo button. Its
 * events open the editing screen, refresh the photo sheet or finish with RESULT_OK, and edit
 * results come back through onActivityResult.
 */
package com.lanbedor.kustom.view.coverChoice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbedor.kustom.KustomFactory
import com.lanbedor.kustom.databinding.ActivityCoverChoiceBinding
import com.lanbedor.kustom.utils.DensityHelper
import com.lanbedor.kustom.view.telroZo.TelroZoActivity
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionBottomSheetHolder
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModel
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModelFactory
import com.lanbedor.kustom.view.widgets.FabExtendingOnScrollListener
import com.lanbedor.kustom.view.widgets.GridSpacingItemDecoration
import common.utils.core.bundle.BundleUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CoverChoiceActivity : AppCompatActivity() {

  /**
   * createIntent puts the custo id under CUSTO_ID_KEY, which custoId later requires.
   */
  companion object CoverChoiceLauncher {
    fun createIntent(context: Context, custoId: String) =
        Intent(context, CoverChoiceActivity::class.java).apply {
          putExtra(CUSTO_ID_KEY, custoId)
        }

    internal const val CUSTO_ID_KEY = "custo_id"
    internal const val COVER_OPTIONS_REQUEST_CODE = 6
  }

  /**
   * Resolved on first use, when the view models are first built; a launch without extras throws
   * here.
   */
  private val extras: Bundle by lazy {
    intent.extras
        ?: throw IllegalArgumentException("CoverChoiceActivity initialized without initial arguments")
  }
  /**
   * Read once and reused by both view model factories, the adapter's owner and the editing intent.
   */
  private val custoId: String by lazy {
    BundleUtils.getRequiredString(extras, CUSTO_ID_KEY)
  }

  private lateinit var binding: ActivityCoverChoiceBinding
  private lateinit var photosSelectionBottomSheetHolder: PhotosSelectionBottomSheetHolder
  private lateinit var fabExtendingOnScrollListener: FabExtendingOnScrollListener

  private val coverChoiceViewModel by viewModels<CoverChoiceViewModel> {
    CoverChoiceViewModelFactory(this, custoId)
  }

  /**
   * The method references let the photo sheet read content and forward selected-photo clicks to
   * coverChoiceViewModel.
   */
  private val photosSelectionViewModel by viewModels<PhotosSelectionViewModel> {
    PhotosSelectionViewModelFactory(
        application,
        custoId,
        KustomFactory.getComponent(this),
        coverChoiceViewModel::getContentModel,
        coverChoiceViewModel::onSelectedPhotoClicked
    )
  }

  /**
   * A tap on a grid item calls setCover on the cover model.
   */
  private val adapter by lazy {
    CoverChoiceAdapter(lifecycleScope, coverChoiceViewModel::setCover)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityCoverChoiceBinding.inflate(layoutInflater)
    setContentView(binding.root)

    fabExtendingOnScrollListener = FabExtendingOnScrollListener(binding.fabAddPhotoForPreview)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
    }
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }

    binding.recyclerView.run {
      layoutManager = GridLayoutManager(binding.root.context, 2)
      adapter = this@CoverChoiceActivity.adapter
      addOnScrollListener(fabExtendingOnScrollListener)

      val spacing = DensityHelper.dpToPx(8f, this@CoverChoiceActivity).toInt()
      addItemDecoration(GridSpacingItemDecoration(2, spacing, false))
      isMotionEventSplittingEnabled = false
    }

    // Applies the current state at once, since the collector in subscribeToUpdates only runs once
    // the activity reaches STARTED.
    with(coverChoiceViewModel.getState().value) {
      adapter.submitList(photos)
      binding.fabAddPhotoForPreview.visibility = if (isFabVisible) View.VISIBLE else View.GONE
    }
    // The holder is assigned below; a click can only arrive after onCreate returns, so the
    // lateinit is set by then.
    binding.fabAddPhotoForPreview.setOnClickListener { photosSelectionBottomSheetHolder.expand(200L) }

    // Must be set before onBackPressed runs, because that method reads isExpanded from it.
    photosSelectionBottomSheetHolder =
        PhotosSelectionBottomSheetHolder(
            binding.bottomSheetUserPhotos,
            lifecycle,
            photosSelectionViewModel,
            false
        )

    subscribeToUpdates()
  }

  override fun onBackPressed() {
    // Back is ignored while the sheet is expanded; the activity only closes when it is not.
    if (photosSelectionBottomSheetHolder.isExpanded) {
      return
    }
    super.onBackPressed()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // A RESULT_OK from the editing screen reports a save and then reaches super. Any other result
    // code reports a cancel and returns without calling super. Other request codes go straight to
    // super.
    if (requestCode == COVER_OPTIONS_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        coverChoiceViewModel.onEditionSaved()
      } else {
        coverChoiceViewModel.onEditionCancelled()
        return
      }
    }

    super.onActivityResult(requestCode, resultCode, data)
  }

  private fun subscribeToUpdates() {
    // flowWithLifecycle stops collection below STARTED and restarts it on return, so updates are
    // not applied while the activity is stopped.
    coverChoiceViewModel.getState()
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach { state ->
          binding.fabAddPhotoForPreview.visibility = if (state.isFabVisible) View.VISIBLE else View.GONE
          adapter.submitList(state.photos)
        }
        .launchIn(lifecycle.coroutineScope)

    coverChoiceViewModel.getEvents()
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach { event ->
          when (event) {
            is CoverChoiceEvent.OpenTelroZo -> {
              // Opens the editing screen for the chosen cover as an update that shows a
              // confirmation.
              val intent = TelroZoActivity.TelroZoLauncher.createIntent(
                  this,
                  custoId,
                  event.cover,
                  isUpdate = true,
                  shouldShowConfirmation = true
              )
              // Its result returns to onActivityResult under COVER_OPTIONS_REQUEST_CODE (6).
              startActivityForResult(intent, COVER_OPTIONS_REQUEST_CODE)
            }
            is CoverChoiceEvent.Finished -> {
              // The calling screen receives RESULT_OK with no data.
              setResult(RESULT_OK)
              finish()
            }
            // Reloads the photo sheet's content.
            CoverChoiceEvent.Refresh -> photosSelectionViewModel.refresh()
          }
        }
        .launchIn(lifecycle.coroutineScope)
  }
}
