/*
 * Runs the cover editing screen: it reads a custom data string from the launching intent and
 * builds a cover view model and a photo selection view model from it, with the photo model calling
 * back into the cover model. Once the layout is inflated, it collects the cover model's state to
 * redraw the cover, spine and title views, and its events to open the gallery, the photo editor,
 * the title editor or the options screen. Each of those screens reports back through its own
 * result launcher, whose handler passes the outcome to the cover model. Closing is driven by a
 * CloseWithResult event, which returns RESULT_OK with a from-back flag.
 */
package com.lanbedor.kustom.ui.coverEdition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import arguments.requireArg

import colors.getColorCompat

import com.lanbedor.kustom.common.model.dataholders.PageType
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import app.custo2.PhotoSelectionViewModel as PhotosSelectionViewModel
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import com.lanbedor.shared.custo.model.DisplayType
import com.google.android.material.textview.MaterialTextView

import coverediting.CloseWithResult
import coverediting.CoverEditionEvent
import coverediting.CoverEditionState
import coverediting.CoverEditionViewModel
import coverediting.CoverEditionViewModelFactory
import coverediting.OpenTelroZo
import coverediting.OpenEllaLor
import coverediting.OpenTitleEdition
import coverediting.RefreshPhotosSelection
import coverediting.ShowGallery

import databinding.ActivityCoverEditionBinding

import extensions.fromJson
import extensions.requireExtra
import extensions.requireString
import extensions.toJson

import gallery.GalleryLauncher

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kustom.R

import layout.RatioConstraintHelper

import page.Page

import photosselection.PhotosSelectionBottomSheetHolder
import photosselection.PhotosSelectionViewModelFactory

import provider.getGalleryLauncher
import provider.getSelectionStore

import title.CoverTitle

import toast.Toaster

class CoverEditionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCoverEditionBinding

    /**
     * Evaluated on first use, which happens when a view model factory reads customData; an intent
     * with no extras throws IllegalArgumentException then.
     */
    private val extras by lazy {
        intent.extras ?: throw IllegalArgumentException("Kustom initialized without initial arguments")
    }

    /**
     * Both view model factories receive this same string, so both models work on one set of data.
     */
    private val customData by lazy {
        extras.requireString(KEY_CUSTOM_DATA)
    }

    private val coverViewModel by viewModels<CoverEditionViewModel> {
        CoverEditionViewModelFactory(this, customData)
    }

    /**
     * The factory holds method references bound to coverViewModel, so building it creates the
     * cover model first if needed; the photo model then asks the cover model for its content model
     * and reports selected photo clicks to it.
     */
    private val photosViewModel: PhotosSelectionViewModel by viewModels {
        PhotosSelectionViewModelFactory(
            application,
            customData,
            getSelectionStore(this),
            coverViewModel::getContentModel,
            coverViewModel::onSelectedPhotoClicked
        )
    }

    /**
     * Assigned in onCreate; the back handler and the add-photo button use it, so they rely on
     * onCreate having run.
     */
    private lateinit var photosSelectionBottomSheetHolder: PhotosSelectionBottomSheetHolder

    private val photoSelectionHelper: GalleryLauncher by lazy {
        getGalleryLauncher(this)
    }

    // region Gallery Launcher
    private val galleryLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onGalleryResult(result.resultCode, result.data)
    }

    /**
     * Handles results from galleryLauncher, which is registered as a property so that registration
     * happens before the activity starts. Only RESULT_OK is acted on: the store id in the result
     * extras keys the saved selection, and the loaded photos go to the cover model.
     */
    private fun onGalleryResult(result: Int, data: Intent?) {
        when (result) {
            Activity.RESULT_OK -> {
                lifecycleScope.launch {
                    val selectionStoreId = data.requireExtra(KEY_SELECTIONS_STORE_ID)
                    val phoneSelectedMedia = getSelectionStore(this@CoverEditionActivity).loadPhotos(selectionStoreId)
                    coverViewModel.onPhotosSelected(this@CoverEditionActivity, phoneSelectedMedia)
                }
            }
        }
    }
    // endregion

    // region Cover Options Launcher
    private val telroZoLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onApplyResult(result.resultCode, result.data)
    }

    /**
     * Result of the options screen. A null intent or a missing flag counts as false, so the toast
     * appears only when the flag was explicitly true.
     */
    private fun onApplyResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val fromBackButton = data?.getBooleanExtra(KEY_FROM_BACK, false) ?: false

                coverViewModel.onTelroZoApplied()

                if (fromBackButton) {
                    Toaster.show(R.string.toast_apply_back_generic)
                }
            }
        }
    }
    // endregion

    // region Photo Edition Launcher
    private val ellaLorLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onBackResult(result.resultCode, result.data)
    }

    /**
     * Same pattern as onApplyResult, but notifies the cover model that a photo was edited.
     */
    private fun onBackResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val fromBackButton = data?.getBooleanExtra(KEY_FROM_BACK, false) ?: false
                coverViewModel.onPhotoEdited()
                if (fromBackButton) {
                    Toaster.show(R.string.toast_apply_back_generic)
                }
            }
        }
    }
    // endregion

    // region Title Edition Launcher
    private val titleEditionLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onTitleResult(result.resultCode, result.data)
    }

    /**
     * A RESULT_OK with null data does nothing. Otherwise the title string must be present, and it
     * is decoded from JSON into a CoverTitle before the model is updated.
     */
    private fun onTitleResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.let {
                    val titleJson: String = requireArg(it.getStringExtra(KEY_TITLE), KEY_TITLE)
                    val title = fromJson(titleJson, CoverTitle::class.java)
                    val fromBackButton = it.getBooleanExtra(KEY_FROM_BACK, false)
                    coverViewModel.onTitleEdited(title)
                    if (fromBackButton) {
                        Toaster.show(R.string.toast_apply_back_generic)
                    }
                }
            }
        }
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the toolbar, buttons and bottom sheet holder are set up,
        // because each reads views from it.
        binding = ActivityCoverEditionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupPageButtons()
        // Created before the flows are collected, so event handlers that expand the sheet find it
        // assigned.
        photosSelectionBottomSheetHolder = PhotosSelectionBottomSheetHolder(
            bottomSheetBinding = binding.bottomSheetUserPhotos,
            lifecycle = lifecycle,
            viewModel = photosViewModel
        )
        // flowWithLifecycle collects only while the lifecycle is at least STARTED and pauses when
        // the screen is stopped.
        coverViewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach { handleEvent(it) }
            .launchIn(scope = lifecycleScope)

        coverViewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { renderState(it) }
            .launchIn(scope = lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Lets the cover model persist its data each time the system saves instance state.
        coverViewModel.onSaveState()
    }

    override fun onBackPressed() {
        // The bottom sheet gets the back press first; only if it does not consume it is closing
        // requested, with true as the argument, whereas Done calls requestClose without one.
        if (photosSelectionBottomSheetHolder.handleBackPressed()) return
        coverViewModel.requestClose(true)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.toolbar.setNavigationOnClickListener { onNavigationClicked() }
        binding.tvValidate.setOnClickListener { onDoneClicked() }
    }

    private fun setupPageButtons() {
        with(binding) {
            btnCover.setOnClickListener { onCoverButtonClicked(it) }
            pageButtons.btnOptions.setOnClickListener { onOptionsButtonClicked(it) }
            pageButtons.btnAddPhoto.setOnClickListener { onAddPhotoButtonClicked(it) }
        }
    }

    // region Click handlers
    private fun onNavigationClicked() {
        // Finishes without calling setResult, unlike the Done path, which goes through
        // CloseWithResult.
        finish()
    }

    private fun onDoneClicked() {
        coverViewModel.requestClose()
    }

    private fun onCoverButtonClicked(view: View) {
        coverViewModel.onCoverClicked()
    }

    private fun onOptionsButtonClicked(view: View) {
        coverViewModel.onOptionsClicked()
    }

    private fun onAddPhotoButtonClicked(view: View) {
        // Opens the bottom sheet directly, without going through the cover model.
        photosSelectionBottomSheetHolder.expand(PageType.FRONT_COVER)
    }
    // endregion

    private fun handleEvent(event: CoverEditionEvent) {
        // Each event type is routed to the method that opens its screen or applies its effect.
        when (event) {
            is ShowGallery -> showGallery(event)
            is CloseWithResult -> closeWithResult(event)
            is OpenEllaLor -> openEllaLor(event)
            is OpenTitleEdition -> openTitleEdition(event)
            is OpenTelroZo -> openTelroZo(event)
            is RefreshPhotosSelection -> photosSelectionViewModelRefresh()
        }
    }

    private fun renderState(state: CoverEditionState) {
        binding.pageButtons.btnOptions.isVisible = state.isOptionsVisible
        binding.pageButtons.btnAddPhoto.isVisible = state.isAddPhotoVisible
        // Title views are changed only when titles is non-null; with null they keep their previous
        // text and style.
        updatePages(binding, state.coverPage, state.spinePage)
        with(state) {
            titles?.let { title ->
                binding.tvTitle.text = title.text
                binding.tvTitleOnCover.applyTitleStyle(title.isOnCover)
                binding.tvTitleOnSpine.applyTitleStyle(title.isOnSpine)
                binding.tvTitleOnFlyleaf.applyTitleStyle(title.isOnFlyleaf)
            }
        }
    }

    private fun updatePages(
        binding: ActivityCoverEditionBinding,
        pageCover: Page?,
        pageSpine: Page?
    ) {
        // If either page is still null, the method returns and the earlier layout stays as it was.
        val coverPage = pageCover ?: return
        val spinePage = pageSpine ?: return

        // The pages container spans both the cover and the spine
        RatioConstraintHelper(binding.contentLayout)
            .applyRatio(binding.pages, coverPage.aspectRatio + spinePage.aspectRatio)

        with(binding.cover) {
            // The failed ids come from the launching intent and are read again on every render. A
            // missing list gives false; otherwise the page is in error if any failed id is among
            // its photo ids.
            val isPageCoverInError = intent.getStringArrayListExtra(KEY_FAILED_PHOTO_IDS)
                ?.any { it in coverPage.photoIds() } == true

            bind(
                page = coverPage,
                isPageCoverInError = isPageCoverInError
            )
        }

        RatioConstraintHelper(binding.pages)
            .applyRatio(binding.cover, coverPage.aspectRatio)

        with(binding.spine) {
            val isPageSpineInError = intent.getStringArrayListExtra(KEY_FAILED_PHOTO_IDS)
                ?.any { it in spinePage.photoIds() } == true

            bind(
                page = spinePage,
                isPageCoverInError = isPageSpineInError
            )
        }
    }

    /**
     * Both the text color and the leading check icon switch between the primary and neutral
     * variants, so a checked and an unchecked title look different.
     */
    private fun MaterialTextView.applyTitleStyle(isChecked: Boolean) {
        setTextColor(
            this@CoverEditionActivity.getColorCompat(
                if (isChecked) R.color.primary48 else R.color.neutral56
            )
        )
        val checkIcon = ContextCompat.getDrawable(
            context,
            if (isChecked) R.drawable.icon_check_filled_primary48 else R.drawable.icon_check_filled_neutral56
        )
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            checkIcon,
            null,
            null,
            null
        )
    }

    /**
     * The photo is sent as JSON, and the editor's answer comes back through onBackResult.
     */
    private fun openEllaLor(event: OpenEllaLor) {
        Intent(this, EllaLorActivity::class.java)
            .apply {
                putExtra(PHOTO_DATA, toJson(event.photo))
                putExtra(FROM_DRAFT, true)
            }
            .also {
                ellaLorLauncher.launch(it)
            }
    }

    private fun showGallery(event: ShowGallery) {
        // When the event comes from a capture, the bottom sheet opens instead of the gallery, so
        // the else branch always passes false as isFromCapture.
        val isFromCapture = event.isFromCapture
        if (isFromCapture) {
            photosSelectionBottomSheetHolder.expand(PageType.FRONT_COVER)
        } else {
            lifecycleScope.launch {
                // Asks for exactly one photo (min and max are both 1), with no preselection. The
                // outcome returns through galleryLauncher to onGalleryResult.
                photoSelectionHelper.openGallery(
                    this@CoverEditionActivity,
                    event.galleryId,
                    isFromCapture,
                    allowSelection = true,
                    selectionMin = 1,
                    selectionMax = 1,
                    allowSingleClick = false,
                    initialSelections = listOf(),
                    frontCoverId = null,
                    launcher = galleryLauncher,
                )
            }
        }
    }

    private fun openTelroZo(event: OpenTelroZo) {
        with(event) {
            // The intent is built from the event's book style id and spine label, and the result
            // is handled by onApplyResult.
            TelroZoActivity.createIntent(this@CoverEditionActivity, bookStyleId, paperSpineLabel, true)
        }
            .also { intent ->
                telroZoLauncher.launch(intent)
            }
    }

    private fun openTitleEdition(event: OpenTitleEdition) {
        // The title editor returns the edited title as JSON under KEY_TITLE, which onTitleResult
        // reads.
        TitleEditionActivity.createIntent(this, event.title)
            .also {
                titleEditionLauncher.launch(it)
            }
    }

    private fun photosSelectionViewModelRefresh() {
        // Switching the display type back to the front cover is how the photo list gets refreshed.
        photosViewModel.updateDisplayType(DisplayType.FRONT_COVER)
    }

    private fun closeWithResult(event: CloseWithResult) {
        val resultIntent = Intent().apply {
            // The caller reads this flag under the same key that this activity reads from the
            // screens it opens.
            putExtra(KEY_FROM_BACK, event.fromBackButton)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        /**
         * KEY_FROM_BACK is used both to read child results and to write this activity's own
         * result.
         */
        private const val KEY_CUSTOM_DATA = "key_custo_data"
        private const val KEY_SELECTIONS_STORE_ID = "selection_store_id"
        private const val KEY_FROM_BACK = "from_back_button"
        private const val KEY_TITLE = "title"
        private const val KEY_FAILED_PHOTO_IDS = "failed_photos_ids"
        private const val PHOTO_DATA = "photo_data"
        private const val FROM_DRAFT = "from_draft"
    }
}
