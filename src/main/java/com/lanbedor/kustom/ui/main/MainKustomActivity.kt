/*
 * Hosts the main editing screen of a customisation identified by the "custo_data_id" extra,
 * showing its pages in a grid RecyclerView and wiring them to a MainKustomViewModel. The view
 * model streams state, rendered by updateState, and one-off events, routed by handleEvent to
 * dialogs, bottom sheets or child activities. Each child activity is started through a launcher
 * registered at construction, and its result callback mostly asks the view model to refresh
 * content. Two bottom-sheet holders, for photos and colors, report selections back to the main
 * view model through callbacks given to their view-model factories. A feature flag read once at
 * construction picks between two toolbar layouts and two app-bar collapsing behaviours.
 */
package com.lanbedor.kustom.ui.main

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.playLottieAnimation
import args.requireArg
import colorssheet.ColorsSelectionBottomSheetHolder
import colorssheet.ColorsSelectionViewModelFactory
import com.lanbedor.design.widget.BannerNotification
import com.lanbedor.kustom.common.model.dataholders.ContentType
import com.lanbedor.kustom.ui.ScrollControllableGridLayoutManager
import com.lanbedor.kustom.ui.albumPreview.AlbumPreviewActivity
import com.lanbedor.kustom.ui.colorSelection.ColorsSelectionViewModel
import com.lanbedor.kustom.ui.coverEdition.CoverEditionActivity
import com.lanbedor.kustom.ui.options.OptionsActivity
import com.lanbedor.kustom.ui.pagesOrganization.PagesOrganizationActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import com.lanbedor.kustom.ui.photosSelection.PhotosSelectionViewModel
import com.lanbedor.kustom.ui.removePages.RemovePagesActivity
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import databinding.ActivityMainKustomBinding
import dragdrop.AutoScrollDragListener
import fab.FabExtendScrollListener
import features.FeatureFlags
import help.HelpBottomSheet
import injection.kustomComponent
import injection.providePhotoSelectionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kustom.R
import logging.logWarning
import model.CustoData
import model.PackDialogTexts
import model.PackQuantity
import photossheet.PhotosSelectionBottomSheetHolder
import photossheet.PhotosSelectionViewModelFactory
import popups.MinPrintPopupData
import printitems.PrintItem
import prints.PrintsAdapter
import quality.showLowQualityPhotosInfo
import title.TitleData
import toast.Toaster
import uikit.AlertDialogBuilder
import uikit.resolveThemeColor
import upload.PhotoUploader
import utils.fromJson
import utils.requireString
import utils.screenSize
import utils.toJson
import viewmodel.MainKustomViewModelFactory

internal class MainKustomActivity : BaseKustomActivity() {

    companion object {
        /**
         * Intent extra key read by the main view model's factory; when the extra is absent,
         * Bundle.getBoolean yields false, so drafts are not saved.
         */
        const val KUSTOM_SHOULD_SAVE_DRAFT = "MainKustomActivity.KUSTOM_SHOULD_SAVE_DRAFT"
    }

    private lateinit var binding: ActivityMainKustomBinding
    private lateinit var photosSelectionBottomSheetHolder: PhotosSelectionBottomSheetHolder
    private lateinit var colorsSelectionBottomSheetHolder: ColorsSelectionBottomSheetHolder
    /**
     * Nullable and kept as a field so that onDestroy and the toolbar visibility observer can
     * remove the same instance that setupListeners added.
     */
    private var fabExtendScrollListener: FabExtendScrollListener? = null
    private lateinit var toolbarActionViewHolder: ToolbarActionViewHolder
    /**
     * Shared between startScroll and stopScroll: the scroll loop keeps running while this is true.
     */
    private var isScrolling: Boolean = false
    /**
     * Handle to the running auto-scroll loop, so a new startScroll call can cancel the previous
     * loop.
     */
    private var scrollJob: Job? = null

    private val extrasBundle: Bundle by lazy {
        // Throws IllegalArgumentException with this message when the activity is started without
        // extras; every lazy argument below depends on it.
        requireNotNull(intent.extras) { "Kustom initialized without initial arguments" }
    }

    private val custoDataId by lazy { requireString(extrasBundle, "custo_data_id") }

    private val mainViewModel: MainKustomViewModel by viewModels {
        // Read only when the view model is first created; on recreation the existing view model is
        // reused and this flag is not read again.
        val shouldSaveDraft = extrasBundle.getBoolean(KUSTOM_SHOULD_SAVE_DRAFT)
        MainKustomViewModelFactory(this, custoDataId, shouldSaveDraft)
    }

    private val photosViewModel: PhotosSelectionViewModel by viewModels {
        // Creating this factory touches mainViewModel, so the main view model is always built
        // before the photos one, and its method references become the selection callbacks.
        PhotosSelectionViewModelFactory(
            application,
            custoDataId,
            kustomComponent(this),
            mainViewModel::onPhotosSelected,
            mainViewModel::onPhotoDeselected,
        )
    }

    private val colorsViewModel: ColorsSelectionViewModel by viewModels {
        ColorsSelectionViewModelFactory(
            application,
            custoDataId,
            mainViewModel::onColorSelected,
            mainViewModel::onColorsValidated,
            mainViewModel::onColorsCancelled,
        )
    }

    /**
     * Evaluated once per activity instance; it decides which toolbar is shown, which collapsing
     * flags the app bar uses, and is also handed to the colors sheet holder.
     */
    private val shouldCropImages: Boolean = FeatureFlags.isStickyBarEnabled()

    private val photoSelectionHelper by lazy {
        providePhotoSelectionHelper(this)
    }

    /**
     * Closes the photos sheet when the user scrolls the page it is editing out of view. Example:
     * selected page at adapter position 7 while the visible range is 2..5 gives
     * shouldRefreshPhotos true, so the sheet is closed.
     */
    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            val currentSelectedPage = mainViewModel.currentPageUid
            // Nothing to do unless the sheet is open, a page is selected and no open or close
            // animation is running; this check also makes the requireNotNull below hold.
            if (isPhotosSheetClosed(currentSelectedPage)) return

            val adapter = printsAdapter
            if (shouldRefreshPhotos(adapter, requireNotNull(currentSelectedPage), recyclerView)) {
                photosSelectionBottomSheetHolder.close(100L)
            }
        }

        private fun firstVisible(recyclerView: RecyclerView): Int {
            val layoutManager = recyclerView.layoutManager as? GridLayoutManager
            // Falls back to NO_POSITION when the layout manager is not a GridLayoutManager, which
            // makes shouldRefreshPhotos return false.
            return layoutManager?.u2() ?: RecyclerView.NO_POSITION
        }

        private fun lastVisible(recyclerView: RecyclerView): Int {
            val layoutManager = recyclerView.layoutManager as? GridLayoutManager
            return layoutManager?.x2() ?: RecyclerView.NO_POSITION
        }

        private fun shouldRefreshPhotos(
            adapter: PrintsAdapter,
            currentSelectedPage: String,
            recyclerView: RecyclerView,
        ): Boolean {
            val position = adapter.positionOf(currentSelectedPage)
            val firstVisible = firstVisible(recyclerView)
            val lastVisible = lastVisible(recyclerView)
            // True only when the visible range is known and the selected page's position lies
            // outside it; for example position 3 with range 3..3 stays false, while position 4
            // with range 0..3 gives true.
            return lastVisible != RecyclerView.NO_POSITION && !(position in firstVisible..lastVisible) && !isSinglePositionVisible(
                position,
                firstVisible,
                lastVisible,
            )
        }

        // A null isClosed value counts as closed, because only an explicit false passes the first
        // test.
        private fun isPhotosSheetClosed(currentSelectedPage: String?): Boolean =
            !(photosSelectionBottomSheetHolder.isClosed.value == false && currentSelectedPage != null &&
                !photosSelectionBottomSheetHolder.isTransitioning)

        private fun isSinglePositionVisible(
            position: Int,
            firstVisible: Int,
            lastVisible: Int,
        ): Boolean = firstVisible == lastVisible && position == firstVisible
    }

    private val printsAdapter by lazy {
        // Created lazily on first use, which happens in setupPrints from onCreate; the screen
        // height in pixels is passed along with the view model.
        PrintsAdapter(
            supportFragmentManager,
            screenSize(this).y,
            mainViewModel,
        )
    }

    // region Activity Results

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onGalleryResultCallback(it) }

    private val telroZoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onBackResultCallback(it) }

    private val ellaLorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onApplyResultCallback(it) }

    private val optionsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onEditionResultCallback(it) }

    private val textEditionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onTextResultCallback(it) }

    private val pagesLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onPagesResultCallback(it) }

    private val removePagesLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onRemoveResultCallback(it) }

    private val titleEditionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onTitleResultCallback(it) }

    // endregion Activity Results

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before anything below touches views; collection in
        // subscribeToUpdates only starts once the lifecycle reaches STARTED, after onCreate
        // returns, so the lateinit holders assigned next exist when state and events first arrive.
        binding = ActivityMainKustomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        subscribeToUpdates()
        photosSelectionBottomSheetHolder =
            PhotosSelectionBottomSheetHolder(
                binding.bottomSheetUserPhotos,
                lifecycle,
                photosViewModel,
            )
        colorsSelectionBottomSheetHolder = ColorsSelectionBottomSheetHolder(
            binding.bottomSheetColors,
            binding.fabColor,
            lifecycle,
            colorsViewModel,
            shouldCropImages,
        )

        // Second toolbar, used when shouldCropImages is true: the first action reports an edit
        // from "sticky_bar", and the others map to back, undo and redo.
        toolbarActionViewHolder =
            ToolbarActionViewHolder(
                binding.toolbarLayout2,
                {
                    mainViewModel.onEditClicked("sticky_bar")
                },
                this::onBackPressed,
                mainViewModel::undoLastAction,
                mainViewModel::redoNextAction,
            )

        setupPrints()
        setupListeners()
        setupPhotosSheet()
        // The listener receives the activity, the binding and the second toolbar holder so it can
        // react to app-bar collapse offsets.
        binding.appBar.addOnOffsetChangedListener(
            AppBarOffsetChangedListener(
                this,
                binding,
                toolbarActionViewHolder,
            ),
        )
        setCollapsingToolbarBehavior(binding.collapsingToolbar)
        // set save button visibility
        binding.saveButton.visibility =
            if (mainViewModel.canSaveDraft) View.VISIBLE else View.GONE

        // set navigation fab text
        if (mainViewModel.canSaveDraft) {
            binding.fabAction.setText(R.string.add_to_cart_navigation_button)
        } else {
            binding.fabAction.setText(R.string.save_to_cart_navigation_button)
        }
    }

    override fun onDestroy() {
        // Detaches the scroll listeners so the RecyclerView no longer holds references back to
        // this activity.
        binding.recyclerView.removeOnScrollListener(recyclerScrollListener)
        fabExtendScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Notifies the view model each time the screen comes back to the foreground, including the
        // return from any child activity.
        mainViewModel.onScreenResumed()
    }

    override fun onBackPressed() {
        // Back presses are offered in order to the photos sheet, the colors sheet and the view
        // model; the first one that returns true consumes the press, and only when none does the
        // inherited behaviour runs.
        when {
            photosSelectionBottomSheetHolder.handleBackPressed() -> Unit
            colorsSelectionBottomSheetHolder.handleBackPressed() -> Unit
            mainViewModel.handleBackPressed() -> Unit
            else -> super.onBackPressed()
        }
    }

    override fun retrySavingArticle() {
        mainViewModel.retrySavingArticle()
    }

    override fun showErrorInSavingArticle() {
        // The primary button calls retrySavingArticle, which forwards to the view model; cancel
        // only dismisses.
        lifecycleScope.c {
            AlertDialogBuilder(this@MainKustomActivity)
                .setTitle(R.string.save_modal_title, R.drawable.img_sad_bicolors_72)
                .setMessage(R.string.saving_error_modal_text)
                .setPrimaryButton(R.string.try_again_button) { retrySavingArticle() }
                .setCancelButton(R.string.cancel_button)
                .show()
        }
    }

    override fun onUploadStateChanged(isUploading: Boolean) {
        mainViewModel.setUploading(isUploading)
    }

    override fun updateFailedPhotos(failedPhotoIds: Collection<String>) {
        mainViewModel.updateFailedPhotos(failedPhotoIds)
    }

    /**
     * Exposes the view model's current data to the base activity.
     */
    override fun custoData(): CustoData = mainViewModel.custoData

    /**
     * Lazy, so the injection component is only asked for the uploader when it is first used.
     */
    override fun createPhotoUploader(): Lazy<PhotoUploader> = lazy { kustomComponent(this).photoUploader() }

    private fun subscribeToUpdates() {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
        // collection when it returns there, so events and state are never handled while the
        // activity is stopped.
        mainViewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach { handleEvent(it) }
            .launchIn(lifecycleScope)
        mainViewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { updateState(it) }
            .launchIn(lifecycleScope)
    }

    private fun setupPrints() {
        // The same span count is used by the grid and by the span lookup below, so full-width rows
        // always fill one row exactly.
        val spanCount = mainViewModel.spanCount
        val prints =
            ScrollControllableGridLayoutManager(
                this,
                spanCount,
            )

        prints.setSpanSizeLookup(
            object : GridLayoutManager.SpanSizeLookup() {
                // Header, info and page-management rows take the whole row; every other item takes
                // one cell. With spanCount 3, a HEADER occupies 3 cells and pages sit three to a
                // row.
                override fun getSpanSize(position: Int): Int {
                    return when (printsAdapter.getItemViewType(position)) {
                        in listOf(
                            PrintsAdapter.ViewType.ADD_PAGE.ordinal,
                            PrintsAdapter.ViewType.REORDER_PAGES.ordinal,
                            PrintsAdapter.ViewType.REMOVE_PAGES.ordinal,
                            PrintsAdapter.ViewType.MIN_PAGES_INFO.ordinal,
                            PrintsAdapter.ViewType.DRAG_AND_DROP_INFO.ordinal,
                            PrintsAdapter.ViewType.HEADER.ordinal,
                        ),
                        ->
                            spanCount

                        else -> 1
                    }
                }
            },
        )
        binding.recyclerView.layoutManager = prints
        binding.recyclerView.adapter = printsAdapter
        // Returning true keeps this view receiving drag events; when a drag ends anywhere, every
        // item is rebound so the grid reflects the final drop.
        binding.recyclerView.setOnDragListener { _, event ->
            if (event.action == DragEvent.ACTION_DRAG_ENDED) {
                printsAdapter.notifyDataSetChanged()
            }
            return@setOnDragListener true
        }
    }

    private fun setupListeners() = with(binding) {
        saveButton.setOnClickListener { saveDraft() }
        fabColor.setOnClickListener { onColorsFabClicked() }
        bottomSheetButton.setOnClickListener { showHelp() }
        // The cart action is read from the view model at click time, not when the listener is set.
        fabAction.setOnClickListener {
            goToCart(mainViewModel.cartAction)
        }
        back.setOnClickListener { onBackPressed() }
        // The top zone passes 1 and the bottom zone -1 as the speed given to startScroll, so the
        // sign alone sets the scroll direction.
        scrollUpZone.setOnDragListener(
            AutoScrollDragListener(
                1,
                this@MainKustomActivity::startScroll,
                this@MainKustomActivity::stopScroll,
            ),
        )
        scrollDownZone.setOnDragListener(
            AutoScrollDragListener(
                -1,
                this@MainKustomActivity::startScroll,
                this@MainKustomActivity::stopScroll,
            ),
        )
        // Returning true on the root keeps it receiving the start and end of every drag, which
        // hide and restore the toolbars.
        root.setOnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> hideToolbars()
                DragEvent.ACTION_DRAG_ENDED -> restoreToolbars()
            }
            return@setOnDragListener true
        }
        recyclerView.addOnScrollListener(recyclerScrollListener)
        // Added after recyclerScrollListener and kept in a field so it can be removed later.
        val fabListener = FabExtendScrollListener(binding.fabColor)
        recyclerView.addOnScrollListener(fabListener)
        fabExtendScrollListener = fabListener
        // Once the toolbar becomes visible the FAB is collapsed and stops expanding on scroll; the
        // listener is not added back when the toolbar hides again.
        toolbarLayout.visibleState.observe(this@MainKustomActivity) { isVisible ->
            if (isVisible) {
                binding.fabColor.isExtended = false
                fabExtendScrollListener?.let { recyclerView.removeOnScrollListener(it) }
            }
        }
        albumPreviewButton.setOnClickListener {
            startActivity(
                AlbumPreviewActivity.newIntent(
                    this@MainKustomActivity,
                    custoDataId,
                ),
            )
        }
    }

    private fun setupPhotosSheet() {
        // Changes during an open or close animation are ignored; the view model is told only about
        // a settled closed state, not about openings.
        photosSelectionBottomSheetHolder
            .isClosed
            .observe(this) { bottomSheetIsClosed ->
                if (photosSelectionBottomSheetHolder.isTransitioning) return@observe
                if (bottomSheetIsClosed) mainViewModel.onPhotosSheetClosed()
            }
    }

    private fun setCollapsingToolbarBehavior(collapsingToolbar: CollapsingToolbarLayout) {
        // The cast requires the collapsing toolbar to sit directly in an AppBarLayout, otherwise
        // it throws ClassCastException.
        val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        val newParams =
            if (shouldCropImages) {
                // With the flag on, the app bar re-enters as soon as the user scrolls back up,
                // first in its collapsed height.
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
            } else {
                // With the flag off, the app bar scrolls away until it reaches its collapsed
                // height and stays pinned there.
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            }
        params.setScrollFlags(newParams)
        // Reassigning the layout params makes the view pick up the changed scroll flags.
        collapsingToolbar.layoutParams = params
    }

    // Toolbars are hidden while an element is being dragged
    private fun hideToolbars() {
        binding.toolbarLayout.visibility = View.GONE
        binding.toolbarLayout2.root.visibility = View.GONE
    }

    private fun restoreToolbars() {
        // Restores the same pairing as updateState: toolbarLayout with the flag off,
        // toolbarLayout2 with it on, never both.
        binding.toolbarLayout.visibility = if (!shouldCropImages) View.VISIBLE else View.GONE
        binding.toolbarLayout2.root.visibility = if (!shouldCropImages) View.GONE else View.VISIBLE
    }

    private fun onColorsFabClicked() {
        colorsSelectionBottomSheetHolder.open()
    }

    private fun saveDraft() {
        playLottieAnimation(binding.saveButton)
        // The animation starts immediately; the confirmation toast is passed as a callback for the
        // view model to invoke.
        mainViewModel.saveDraft(::displaySavedDraftConfirmation)
    }

    private fun displaySavedDraftConfirmation() {
        Toast.makeText(this, R.string.save_modal_success_feedback, Toast.LENGTH_SHORT).show()
    }

    private fun showHelp() {
        // The tag check prevents a second help sheet from being stacked on repeated taps.
        if (supportFragmentManager.findFragmentByTag("HELP_TAG") == null) {
            HelpBottomSheet().show(supportFragmentManager, "HELP_TAG")
        }
    }

    // region Event handling

    private fun handleEvent(event: MainKustomEvent) {
        // Routes every one-off event from the view model; most map to a single dialog, child
        // activity or sheet call.
        when (event) {
            is ScrollToLastPrintEvent -> scrollToLastPrint()
            is OpenGalleryEvent -> openGallery(event)
            is FinishEvent -> finish()
            is OpenEllaLorEvent -> openEllaLor(event)
            is OpenOptionsEvent -> openOptions(event)
            is RefreshColorsEvent -> colorsViewModel.refresh()

            is ShowDraftBackModalEvent -> showDraftBackModal(event.onSave, event.onDiscard)
            is ShowCartBackModalEvent -> showCartBackModal()
            is OpenTextEditionEvent -> openTextEdition(event)
            is ShowMinPrintPopupEvent ->
                showMinPrintPopup(
                    event.quantity,
                    event.pageCode,
                    event.bookId,
                    event.contentType,
                )

            is ShowMaxPrintPopupEvent -> showMaxPrintPopup(event.maxPages, event.pageTitle)
            is OpenCoverEditionEvent -> openCoverEdition(event.custoDataId)
            is ShowDeleteWarningEvent -> showDeleteWarning(event.onConfirm)
            is OpenPagesOrganizationEvent -> openPagesOrganization(event.custoDataId)
            is UpdatePhotosSelectionEvent -> photosViewModel.updateSelection(event.selection)
            is OpenRemovePagesEvent ->
                openRemovePages(
                    event,
                )

            is ShowAddPackDialogEvent ->
                showAddPackDialog(
                    event.texts,
                    event.contentType,
                    event.count,
                    event.productName,
                    event.onConfirm,
                )

            is NavigateEvent -> photoSelectionHelper.navigate(this, event.destination)
            is OpenTitleEditionEvent -> {
                val intent = TitleEditionActivity.newIntent(this, event.title)
                titleEditionLauncher.launch(intent)
            }

            is CloseKustomEvent -> {
                // The helper gets the chance to act on exit before the activity is finished.
                photoSelectionHelper.exitKustom(this)
                finish()
            }
        }
    }

    private fun updateState(state: MainKustomState) {
        // Renders one full state: loader, product summary, page list, toolbars and preview button
        // are all refreshed on each emission.
        binding.infiniteLoader.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        state.productInformation?.let(this::showInfo)
        setPrints(state.pages)
        // A fresh mediator is built on every state emission; it starts at true and combines both
        // sheets' closed flags, a missing value counting as closed. Example: photos sheet open
        // (false) and colors sheet closed (true) give false.
        val allBottomSheetsAreClosed = MediatorLiveData<Boolean>()
        allBottomSheetsAreClosed.value = true
        allBottomSheetsAreClosed.addSource(photosSelectionBottomSheetHolder.isClosed) { photosBottomSheetIsClosed ->
            val colorsBottomSheetIsClosed = colorsSelectionBottomSheetHolder.isClosed.value ?: true
            allBottomSheetsAreClosed.value = photosBottomSheetIsClosed && colorsBottomSheetIsClosed
        }
        allBottomSheetsAreClosed.addSource(colorsSelectionBottomSheetHolder.isClosed) { colorsBottomSheetIsClosed ->
            val photosBottomSheetIsClosed = photosSelectionBottomSheetHolder.isClosed.value ?: true
            allBottomSheetsAreClosed.value = photosBottomSheetIsClosed && colorsBottomSheetIsClosed
        }
        // Only one toolbar is active: with the flag on, actions bind to toolbarLayout2 and
        // toolbarLayout is hidden; otherwise toolbarLayout gets the state and the combined sheet
        // flag and toolbarLayout2 is hidden.
        if (shouldCropImages) {
            binding.toolbarLayout.visibility = View.GONE
            toolbarActionViewHolder.bind(state.toolbarActions)
        } else {
            binding.toolbarLayout.bind(
                state.toolbarState,
                allBottomSheetsAreClosed,
                this,
            )
            binding.toolbarLayout2.root.visibility = View.GONE
        }
        binding.albumPreviewButton.visibility =
            if (!state.isAlbumPreviewAvailable) View.GONE else View.VISIBLE
    }

    private fun setPrints(prints: List<PrintItem>) {
        // The scroll runs in the commit callback, so adapter positions already reflect the new
        // list when the current page is looked up.
        printsAdapter.submitList(prints) {
            scrollToCurrentPage(prints)
        }
    }

    private fun scrollToCurrentPage(prints: List<PrintItem>) {
        val currentPageUid = mainViewModel.currentPageUid
        // Without a current page the index is -1, so the first branch is skipped.
        val cursorIndex = if (currentPageUid == null) -1 else printsAdapter.positionOf(currentPageUid)
        if (cursorIndex != -1) {
            (binding.recyclerView.layoutManager as LinearLayoutManager?)
                ?.scrollToPositionWithOffset(cursorIndex, 20)
        } else if (printsAdapter.itemCount + 1 == prints.size &&
            printsAdapter.itemCount > 0
        ) {
            scrollToBottom()
        }
    }

    private fun scrollToBottom() {
        // Example: 5 items give lastPosition 4 and take the first call; 25 items give lastPosition
        // 24 and take the second.
        val lastPosition = printsAdapter.itemCount - 1
        if (printsAdapter.itemCount < 20) {
            binding.recyclerView.v1(lastPosition)
        } else {
            binding.recyclerView.n1(lastPosition)
        }
    }

    private fun scrollToLastPrint() {
        // Index of the last Page item in the current list; -1 when there is none, and index 0 is
        // skipped too because of the strict check below.
        val lastAdded = printsAdapter.currentList.indexOfLast { it is PrintItem.Page }
        if (lastAdded > 0) binding.recyclerView.v1(lastAdded)
    }

    private fun showInfo(productInformation: ProductInformation) {
        val summary = productInformation.summary
        binding.productInformation.bind(summary, binding.root)
        binding.toolbarProductInformation.bind(summary)

        showQualityBanner(binding.qualityWarningLayout, productInformation.lowQualityPhotosCount)
        showUploadError(binding.failedPhotosLayout, productInformation.failedPhotosCount)
        // Books and calendars use the theme's primary colour; other content types reuse the
        // RecyclerView's background colour, which requires that background to be a ColorDrawable
        // or the cast throws.
        val backgroundColor =
            if (productInformation.contentType.isBook || productInformation.contentType.isCalendar) {
                resolveThemeColor(this, R.attr.colorPrimary)
            } else {
                (binding.recyclerView.background as ColorDrawable).color
            }
        binding.background.setBackgroundColor(backgroundColor)
    }

    private fun showQualityBanner(
        notification: BannerNotification,
        qualityWarningNumber: Int,
    ) {
        // Zero hides the banner; 1 uses the singular text; any other count, for example 4, uses
        // the plural text with that number.
        if (qualityWarningNumber == 0) notification.visibility = View.GONE
        else {
            notification.visibility = View.VISIBLE
            val text =
                if (qualityWarningNumber == 1) {
                    notification.context.getString(
                        R.string.low_quality_pictures_quantity_singular,
                        qualityWarningNumber,
                    )
                } else {
                    notification.context.getString(
                        R.string.low_quality_pictures_quantity_plural,
                        qualityWarningNumber,
                    )
                }
            notification.text = text
            notification.setOnClickListener { showLowQualityPhotosInfo(this) }
        }
    }

    private fun showUploadError(
        notification: BannerNotification,
        failedUploadNumber: Int,
    ) {
        // Same counting rule as the quality banner: 0 hides, 1 is singular, anything else is
        // plural.
        if (failedUploadNumber == 0) {
            notification.visibility = View.GONE
        } else {
            notification.visibility = View.VISIBLE
            val text =
                if (failedUploadNumber == 1) {
                    notification.context.getString(
                        R.string.uploading_photos_failed_quantity_singular,
                        failedUploadNumber,
                    )
                } else {
                    notification.context.getString(
                        R.string.uploading_photos_failed_quantity_plural,
                        failedUploadNumber,
                    )
                }
            notification.text = text
            // On tap the banner hides, the view model receives the current failed ids through
            // updateFailedPhotos, and only then does the uploader retry them.
            notification.setOnClickListener {
                notification.visibility = View.GONE
                updateFailedPhotos(mainViewModel.failedPhotoIds.value)
                photoUploader.retryFailedUploads()
            }
        }
    }

    private fun openGallery(event: OpenGalleryEvent) {
        // A selected page with a uid opens the in-screen photos sheet; every other case goes
        // through the external photo selection flow.
        if (event.pageUid != null && event.isPageSelected) {
            // Only a page the adapter still shows gets the sheet; otherwise nothing happens.
            if (printsAdapter.positionOf(event.pageUid) != -1) {
                // The app bar is collapsed with animation to make room for the sheet;
                // requireNotNull throws if the event has no page type.
                binding.appBar.setExpanded(false, true)
                photosSelectionBottomSheetHolder.open(requireNotNull(event.pageType), 100L)
                mainViewModel.refreshContent()
            }
        } else {
            lifecycleScope.launch {
                // Runs in a coroutine because the helper's selectPhotos suspends; galleryLauncher
                // is passed so the picker's result comes back to onGalleryResultCallback.
                photoSelectionHelper.selectPhotos(
                    this@MainKustomActivity,
                    event.custoDataId,
                    event.isPageSelected,
                    true,
                    event.maxPhotoCount,
                    event.minPhotoCount,
                    event.isMultiSelection,
                    event.preselectedPhotos,
                    event.source,
                    galleryLauncher,
                )
            }
        }
    }

    private fun openEllaLor(event: OpenEllaLorEvent) {
        val intent = Intent(this, EllaLorActivity::class.java)
        // The photo data travels as JSON, and the failed ids are copied into an ArrayList so they
        // can be stored as an extra.
        intent.putExtra("photo_data", toJson(event.photoData))
        intent.putExtra("failed_photo_ids", ArrayList(mainViewModel.failedPhotoIds.value))
        ellaLorLauncher.launch(intent)
    }

    private fun openCoverEdition(custoDataId: String) {
        val intent = Intent(this, CoverEditionActivity::class.java)
        intent.putExtra("key_custo_data", custoDataId)
        intent.putExtra("failed_photos_ids", ArrayList(mainViewModel.failedPhotoIds.value))
        // The result of the cover editor is handled by onBackResultCallback through this launcher.
        telroZoLauncher.launch(intent)
    }

    private fun openTextEdition(event: OpenTextEditionEvent) {
        val textEditionData =
            TextEditionActivity.newIntent(
                this,
                custoDataId,
                event.text,
                event.page.uid,
                event.zone.id,
            )
        // The editor receives the customisation id, the current text and the page and zone ids it
        // belongs to.
        textEditionLauncher.launch(textEditionData)
    }

    private fun openPagesOrganization(custoDataId: String) {
        val intent = Intent(this, PagesOrganizationActivity::class.java)
        intent.putExtra("custo_data_id", custoDataId)
        pagesLauncher.launch(intent)
    }

    private fun openRemovePages(event: OpenRemovePagesEvent) {
        val intent = Intent(this, RemovePagesActivity::class.java)
        intent.putExtra("CUSTO_DATA_ID", event.custoDataId)
        // The preselection extra is only added when the event carries pages.
        event.preselectedPages?.let {
            intent.putStringArrayListExtra("PRESELECTED_PAGES_EXTRA", it)
        }
        removePagesLauncher.launch(intent)
    }

    private fun openOptions(event: OpenOptionsEvent) {
        // The colors sheet is closed before the options screen is launched.
        colorsSelectionBottomSheetHolder.close()
        val intent = OptionsActivity.newIntent(this, event.custoDataId, event.pageUid)
        optionsLauncher.launch(intent)
    }

    // endregion

    // region Dialogs

    private fun showDraftBackModal(
        onSave: () -> Unit,
        onDiscard: () -> Unit,
    ) {
        // Both actions are supplied by the event, so the view model decides what saving and
        // discarding do.
        AlertDialogBuilder(this)
            .setTitle(R.string.draft_back_modal_title, R.drawable.img_save_bicolors_72)
            .setMessage(R.string.draft_back_modal_text)
            .setPrimaryButton(R.string.draft_back_modal_primary_button) { onSave() }
            .setSecondaryButton(R.string.draft_back_modal_secondary_button) { onDiscard() }
            .show()
    }

    private fun showCartBackModal() {
        AlertDialogBuilder(this)
            .setTitle(R.string.cart_back_modal_title, R.drawable.img_save_bicolors_72)
            .setMessage(R.string.cart_back_modal_text)
            .setPrimaryButton(R.string.cart_back_modal_primary_button) {
                // Primary goes to the cart using the view model's current cart action; secondary
                // finishes without saving.
                goToCart(mainViewModel.cartAction)
            }
            .setSecondaryButton(R.string.cart_back_modal_secondary_button) { finish() }
            .show()
    }

    private fun showMinPrintPopup(
        quantity: PackQuantity,
        pageCode: String?,
        bookId: String,
        groupPrintType: ContentType,
    ) {
        // Builds the popup's title and message from the pack quantity, page code, book id and
        // content type.
        val state =
            MinPrintPopupData(
                quantity,
                pageCode,
                bookId,
                groupPrintType,
            )
        lifecycleScope.c {
            AlertDialogBuilder(this@MainKustomActivity)
                .setTitle(state.titleRes, R.drawable.img_pack_photos_bicolors_72)
                .setMessage(state.message)
                .setConfirmButton(R.string.pack_count_validation_primary_button)
                .show()
        }
    }

    private fun showMaxPrintPopup(currentUsedSlots: Int, currentPageTitleAnchor: String) {
        lifecycleScope.c {
            // The used slot count is converted to text and inserted with the page title into the
            // message.
            val description =
                getString(
                    R.string.maximum_reached_modal_text,
                    currentUsedSlots.toString(),
                    currentPageTitleAnchor,
                )
            AlertDialogBuilder(this@MainKustomActivity)
                .setMessage(description)
                .setConfirmButton(R.string.maximum_reached_modal_primary_button)
                .show()
        }
    }

    private fun showDeleteWarning(onConfirm: () -> Unit) {
        // The confirm button runs the event's callback; cancel only dismisses.
        AlertDialogBuilder(this)
            .setTitle(
                R.string.popup_warning_delete_element_title,
                R.drawable.img_delete_bicolors_72,
            )
            .setMessage(R.string.popup_warning_delete_element_message)
            .setPrimaryButton(R.string.popup_warning_loss_content_validation) { onConfirm() }
            .setCancelButton(R.string.popup_warning_loss_content_cancel)
            .show()
    }

    private fun showAddPackDialog(
        action: PackDialogTexts,
        productFamilyType: ContentType,
        count: Int,
        productName: String,
        onConfirm: () -> Unit,
    ) {
        // When either text from the event is missing, a type-specific title and description are
        // built from count and productName; only when both are present are the generic strings
        // used, filled with them. Example: a PRINT pack with count 3 and title missing uses the
        // print title formatted with "3".
        val dialogText = when {
            // This when is used as a value, so it must cover every ContentType; adding a new type
            // stops compilation here until it gets a branch.
            action.description == null || action.title == null -> when (productFamilyType) {
                ContentType.PRINT -> Pair(
                    getString(R.string.add_new_pack_dialog_title_print, count.toString()),
                    getString(R.string.add_new_pack_dialog_description2_print, productName),
                )

                ContentType.MURAL -> Pair(
                    getString(R.string.add_new_pack_dialog_title_mural, count.toString()),
                    getString(R.string.add_new_pack_dialog_description2_mural, productName),
                )

                ContentType.BOOK_DOUBLE_PAGE, ContentType.BOOK_LAYFLAT -> Pair(
                    getString(R.string.add_new_pack_dialog_title_book, count.toString()),
                    getString(R.string.add_new_pack_dialog_description2_book, productName),
                )

                ContentType.CALENDAR_MONOPAGE,
                ContentType.CALENDAR_HORIZONTAL,
                ContentType.CALENDAR_VERTICAL,
                -> Pair(
                    getString(R.string.add_new_pack_dialog_title_calendar, count.toString()),
                    getString(R.string.add_new_pack_dialog_description2_calendar, productName),
                )
            }

            else -> Pair(
                getString(
                    R.string.add_new_pack_dialog_title_generic,
                    count.toString(),
                    action.title,
                ),
                getString(R.string.add_new_pack_dialog_description2_generic, productName, action.description),
            )
        }
        AlertDialogBuilder(this)
            .setTitle(dialogText.first, R.drawable.img_pack_photos_bicolors_72)
            .setMessage(dialogText.second)
            .setPrimaryButton(R.string.add_new_pack_dialog_validation_button) { onConfirm() }
            .setCancelButton(R.string.add_new_pack_dialog_cancel_button)
            .show()
    }

    // endregion

    // region Activity Result Callbacks

    private fun onBackResultCallback(result: ActivityResult) {
        // Only a successful cover edit refreshes content; any other result is ignored.
        when (result.resultCode) {
            RESULT_OK -> {
                mainViewModel.refreshContent()
                // The toast appears only when the child activity set the "from_back_button" extra
                // to true.
                showApplyToast(result.data, "from_back_button")
            }

            else -> Unit
        }
    }

    private fun onGalleryResultCallback(result: ActivityResult) {
        // Result codes other than the three handled here are ignored.
        when (result.resultCode) {
            RESULT_OK -> {
                lifecycleScope.launch {
                    // The picked data is handed to the helper inside a coroutine because
                    // handleGalleryResult suspends.
                    photoSelectionHelper.handleGalleryResult(this@MainKustomActivity, result.data)
                }
            }

            RESULT_CANCELED -> {
                // Lets the view model react to a picker closed without a selection.
                mainViewModel.onGalleryCancelled()
            }

            RESULT_FIRST_USER -> {
                logWarning("MainKustomActivity", "RESULT_FIRST_USER on gallery result was not handled")
            }
        }
    }

    private fun onApplyResultCallback(result: ActivityResult) {
        // Unlike the other callbacks, any result that is not OK, including a cancel, is reported
        // to the view model.
        when (result.resultCode) {
            RESULT_OK -> {
                mainViewModel.onPhotoEdited()
                showApplyToast(result.data, "from_back_button")
            }

            else -> {
                mainViewModel.onEllaLorCancelled()
            }
        }
    }

    private fun onEditionResultCallback(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                // Same handling as the cover, text and pages results: refresh on success, then
                // maybe show the apply toast.
                mainViewModel.refreshContent()
                showApplyToast(result.data, "from_back_button")
            }

            else -> Unit
        }
    }

    private fun onTextResultCallback(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                mainViewModel.refreshContent()
                showApplyToast(result.data, "from_back_button")
            }

            else -> Unit
        }
    }

    private fun onTitleResultCallback(result: ActivityResult) {
        val intent = result.data
        when {
            // The title is applied only when the editor returned OK together with data; the
            // "title" extra is JSON decoded into TitleData.
            result.resultCode == RESULT_OK && intent != null -> {
                val titleContainer =
                    requireArg(intent.getStringExtra("title"), "title")
                mainViewModel.updateTitle(fromJson(titleContainer, TitleData::class.java))
            }

            else -> Unit
        }
    }

    private fun onPagesResultCallback(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                mainViewModel.refreshContent()
                showApplyToast(result.data, "from_back_button")
            }

            else -> Unit
        }
    }

    private fun onRemoveResultCallback(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                // Removing pages refreshes content on success but never shows the apply toast.
                mainViewModel.refreshContent()
            }

            else -> Unit
        }
    }

    private fun showApplyToast(data: Intent?, fromBackButton: String) {
        // Null data or a missing extra both yield no toast, because the default read is false.
        data?.getBooleanExtra(fromBackButton, false)?.let { shouldDisplayToast ->
            if (shouldDisplayToast) {
                Toaster.show(
                    R.string.toast_apply_back_generic,
                )
            }
        }
    }

    // endregion

    // Keeps scrolling the prints while a dragged element hovers a scroll zone
    private fun startScroll(speed: Int) {
        // Set before the loop starts so the while condition holds on its first check.
        isScrolling = true
        // A new call replaces the loop of the previous one, so only one loop ever runs.
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch {
            // Stops at the first check after stopScroll clears the flag, so at most one more step
            // follows the last delay.
            while (isScrolling) {
                // Each step moves by speed times 50 pixels: 50 for the top zone and -50 for the
                // bottom one, about ten steps per second given the 100 ms delay.
                val distance = speed * 50
                launch(Dispatchers.c()) {
                    binding.recyclerView.scrollBy(0, distance)
                }
                delay(100L)
            }
        }
    }

    private fun stopScroll() {
        // Only clears the flag; the running job is not cancelled and ends on its next loop check.
        isScrolling = false
    }
}
