/*
 * Shows a two-column grid of photos for picking a cover, with a floating button that opens a
 * photo-selection bottom sheet. CoverChoiceViewModel owns the grid state and emits navigation
 * events. The photo-selection view model is built with callbacks into CoverChoiceViewModel, so
 * both share one flow of choices. The activity collects state and events only while its lifecycle
 * is active. It forwards results from TelroZoActivity back to CoverChoiceViewModel. It must be
 * started with a custo id, as createIntent does.
 */
package com.lanbedor.kustom.ui.coverChoice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbedor.kustom.R
import com.lanbedor.kustom.common.model.dataholders.PageType
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import app.custo2.PhotoSelectionViewModel as PhotosSelectionViewModel
import coverchoice.CloseScreen
import coverchoice.CoverChoiceViewModel
import coverchoice.CoverChoiceViewModelFactory
import coverchoice.OpenTelroZo
import coverchoice.PhotosAdapter
import coverchoice.RefreshPhotos
import photosselection.PhotosSelectionBottomSheetHolder
import photosselection.PhotosSelectionViewModelFactory
import decoration.GridSpacingItemDecoration
import provider.getSelectionStore as from
import extensions.requireString
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import databinding.ActivityCoverChoiceBinding
import fab.FabExtendingOnScrollListener

class CoverChoiceActivity : AppCompatActivity() {

    /**
     * Read on first use. Throws if the activity was launched with no extras at all, for example by
     * an intent not built with createIntent.
     */
    private val extras by lazy {
        intent.extras
            ?: throw IllegalArgumentException(
                "CoverChoiceActivity initialized without initial arguments",
            )
    }

    /**
     * Reads the id stored under the same key that createIntent writes.
     */
    private val custoId by lazy {
        extras.requireString(EXTRAS_CUSTO_ID)
    }

    /**
     * The factory lambda runs on first access. The bound references to coverChoiceViewModel are
     * taken at that moment, so that view model is created first.
     */
    private val photosViewModel: PhotosSelectionViewModel by viewModels {
        PhotosSelectionViewModelFactory(
            application,
            custoId,
            from(this),
            coverChoiceViewModel::getContentModel,
            coverChoiceViewModel::onSelectedPhotoClicked,
        )
    }

    private val coverChoiceViewModel: CoverChoiceViewModel by viewModels {
        CoverChoiceViewModelFactory(this, custoId)
    }

    private val photosAdapter by lazy {
        PhotosAdapter(onPhotoSelected = coverChoiceViewModel::setCover)
    }

    /**
     * Must be registered while the activity is being constructed, before it is started. A field
     * initializer guarantees this.
     */
    private val telroZoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleTelroZoResult(it.resultCode)
        }

    private lateinit var binding: ActivityCoverChoiceBinding
    private lateinit var fabScrollListener: FabExtendingOnScrollListener

    private lateinit var photosSelectionBottomSheetHolder: PhotosSelectionBottomSheetHolder

    /**
     * Any code other than RESULT_OK counts as a cancel, including RESULT_CANCELED when the user
     * backs out.
     */
    private fun handleTelroZoResult(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> coverChoiceViewModel.onTelroZoConfirmed()
            else -> coverChoiceViewModel.onTelroZoCancelled()
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun onFabClick(view: View) {
        photosSelectionBottomSheetHolder.expand(PageType.FRONT_COVER)
    }

    /**
     * flowWithLifecycle stops collecting when the activity drops below STARTED and starts again
     * when it comes back. It must be called after binding is assigned, because the collectors
     * touch it.
     */
    private fun subscribeToUpdates() {
        coverChoiceViewModel.uiState
            .flowWithLifecycle(this@CoverChoiceActivity.lifecycle)
            .onEach { uiState ->
                with(binding) {
                    fabAddPhotoForPreview.isVisible = uiState.isFabVisible
                }

                photosAdapter.submitList(uiState.photos)
            }.launchIn(this@CoverChoiceActivity.lifecycle.coroutineScope)

        coverChoiceViewModel.navigationEvents
            .flowWithLifecycle(this@CoverChoiceActivity.lifecycle)
            .onEach { navigationEvent ->
                when (navigationEvent) {
                    is OpenTelroZo -> TelroZoActivity.createIntent(
                        this,
                        custoId,
                        navigationEvent.telroZo,
                        isFullFlow = true,
                        isCoverChoiceFlow = true,
                    ).also { telroZoLauncher.launch(it) }

                    is CloseScreen -> setResult(Activity.RESULT_OK).also { finish() }

                    // Asks the bottom-sheet view model to reload its photos for the front-cover
                    // display type.
                    RefreshPhotos -> photosViewModel.updateDisplayType(DisplayType.FRONT_COVER)
                }
            }.launchIn(this@CoverChoiceActivity.lifecycle.coroutineScope)
    }

    /**
     * The bottom sheet gets the back press first. The activity closes only if the sheet does not
     * consume it.
     */
    override fun onBackPressed() {
        if (!photosSelectionBottomSheetHolder.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCoverChoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created before the recycler setup below, because it is added there as a scroll listener.
        fabScrollListener = FabExtendingOnScrollListener(
            binding.fabAddPhotoForPreview,
        )

        with(binding) {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }
            toolbar.setNavigationOnClickListener(::onNavigationClick)

            // The span count of 2 must match the column count given to GridSpacingItemDecoration,
            // or the spacing will not line up.
            photosRecycler.layoutManager = GridLayoutManager(root.context, 2)
            photosRecycler.adapter = photosAdapter
            photosRecycler.addOnScrollListener(fabScrollListener)
            photosRecycler.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    photosRecycler.resources.getDimensionPixelSize(R.dimen.spacing_s),
                    includeEdge = false,
                ),
            )
            // Stops multi-touch from delivering taps to two photos at once, so only one cover can
            // be chosen per gesture.
            photosRecycler.setMotionEventSplittingEnabled(false)

            fabAddPhotoForPreview.setOnClickListener(::onFabClick)

            // onFabClick and onBackPressed use this lateinit holder. It must be set here, before
            // any user input can reach them.
            photosSelectionBottomSheetHolder = PhotosSelectionBottomSheetHolder(
                bottomSheetUserPhotos,
                lifecycle,
                photosViewModel,
            )
        }

        subscribeToUpdates()
    }

    companion object {

        fun createIntent(context: Context, custoId: String) =
            Intent(context, CoverChoiceActivity::class.java).apply {
                putExtra(EXTRAS_CUSTO_ID, custoId)
            }

        /**
         * Private, so callers can only supply the id through createIntent.
         */
        private const val EXTRAS_CUSTO_ID = "custo_id"
    }
}
