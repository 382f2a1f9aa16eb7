/*
 * Runs the editing screen for a customised product: a RecyclerView grid of pages, a
 * photo-selection bottom sheet, a collapsing app bar and a bound upload service.
 * MainKustomViewModel pushes MainViewState objects over a channel, and renderViewState turns each
 * one into a list update, a dialog or the launch of a sub-activity. Each sub-activity is started
 * with its own request code, and onActivityResult sends its result back to a matching view model
 * call. Upload progress from the service listener and from UploadCallback goes through
 * updateSelection, which refreshes both the header and the adapter on the UI thread. onCreate must
 * inflate the binding and build the bottom sheet holder before the recycler, listeners and
 * observers that read them are set up.
 */
package com.lanbedor.kustom.main

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lanbedor.crunchz.dialog.Dialog
import com.lanbedor.crunchz.dialog.Dialog.ButtonType
import com.lanbedor.crunchz.dialog.Dialog.DialogButton
import com.lanbedor.kustom.DrawableResources
import com.lanbedor.kustom.KustomDependencyProvider
import com.lanbedor.kustom.ResourceColors
import com.lanbedor.kustom.ResourceStrings
import com.lanbedor.kustom.databinding.MainKustomActivityLayoutBinding
import com.lanbedor.kustom.factory.MainKustomViewModelFactory
import com.lanbedor.kustom.model.MinPageProps
import com.lanbedor.kustom.model.PageName
import com.lanbedor.kustom.model.dataholders.TemplateType
import com.lanbedor.kustom.view.DragScrollListener
import com.lanbedor.kustom.view.ScrollControllableGridLayoutManager
import com.lanbedor.kustom.view.adapter.PrintsAdapter
import com.lanbedor.kustom.view.coverEdition.CoverEditionActivity
import com.lanbedor.kustom.view.dataholder.DataHolder
import com.lanbedor.kustom.view.draft.DraftDialog
import com.lanbedor.kustom.view.options.OptionsActivity
import com.lanbedor.kustom.view.pagesOrganization.PagesOrganizationActivity
import com.lanbedor.kustom.view.ellaLor.EllaLorActivity
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionBottomSheetHolder
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModel
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModelFactory
import com.lanbedor.kustom.view.popup.MinPrintPopupData
import com.lanbedor.kustom.view.removePages.RemovePagesActivity
import com.lanbedor.kustom.view.selection.toolbar.ToolbarData
import com.lanbedor.kustom.view.textEdition.TextEditionActivity
import com.lanbedor.tracker.Tracker
import com.lanbedor.upload.service.UploadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.common.core.upload.UploadConfig
import lib.common.extensions.android.BundleUtils
import lib.common.extensions.android.IntentExtras
import lib.common.extensions.android.ScreenUtils
import lib.common.logging.Logger
import lib.common.presentation.banner.MessagePresenter
import lib.common.theme.ThemeColors
import lib.common.upload.ui.UploadServiceActivity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.view.animation.performClickAnimation
import com.lanbedor.model.photo.UserPicture
import lib.photo.upload.UploadState
import lib.photo.upload.callback.UploadCallbackSource
import lib.photo.upload.model.PhotoItem
import lib.photo.upload.model.UploadedPhoto

/**
 * Activity that hosts the page grid and extends UploadServiceActivity, so it receives upload
 * service binding callbacks and has access to uploadBinder and createUploadConfig.
 */
internal class MainKustomActivity : UploadServiceActivity() {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainKustomActivityLayoutBinding
    /**
     * Also set in onCreate, after subscribeToUpdates and before the recycler and listeners that
     * read it.
     */
    private lateinit var photosSelectionBottomSheetHolder: PhotosSelectionBottomSheetHolder

    /**
     * Created on first use and passed the screen height (the y of the screen size), the lifecycle
     * scope and the fragment manager.
     */
    private val printsAdapterHolder: PrintsAdapter by lazy {
        PrintsAdapter(lifecycleScope, supportFragmentManager, ScreenUtils.getScreenSize(this).y)
    }

    /**
     * The launch intent must carry extras; if it does not, the first read of this value (for
     * example while building either view model factory) throws IllegalArgumentException.
     */
    private val argumentsHolder: Bundle by lazy {
        intent.extras ?: throw IllegalArgumentException("Kustom initialized without initial arguments")
    }

    /**
     * Read once from the "custo_data_id" key of the launch extras and shared through custoId by
     * both view model factories and by startTextEdition.
     */
    private val custoDataIdHolder: String by lazy {
        BundleUtils.requireString(arguments, "custo_data_id")
    }

    /**
     * Activity-scoped view model. Bundle.getBoolean returns false when the draft flag key is
     * missing, so draft saving is then off unless the view model decides otherwise.
     */
    private val viewModelHolder: MainKustomViewModel by viewModels {
        MainKustomViewModelFactory(
            this,
            custoId,
            arguments.getBoolean("MainKustomActivity.KUSTOM_SHOULD_SAVE_DRAFT"),
        )
    }

    /**
     * The factory receives method references to the main view model, so photos picked in the
     * bottom sheet go to addPagesFromModel and onPhotosSelected on that same instance; creating
     * this view model therefore also creates the main one if needed.
     */
    private val photosSelectionViewModelHolder: PhotosSelectionViewModel by viewModels {
        PhotosSelectionViewModelFactory(
            application,
            custoId,
            KustomDependencyProvider.getDependencies(this),
            viewModel::addPagesFromModel,
            viewModel::onPhotosSelected,
        )
    }

    /**
     * Registered in onServiceConnected and removed in onServiceDisconnected. A change in uploaded
     * ids is routed to updateSelection, and an upload error shows a short toast.
     */
    private val uploadServiceConnection = object : UploadService.UploadListener {
        override fun onUploadedIdsChanged(ids: Collection<String>) = updateSelection(ids)

        override fun onUploadError() = showToast()
    }

    /**
     * Loop condition for the auto-scroll coroutine; stopScroll clears it, and the loop then exits
     * after its current 100 ms delay.
     */
    private var scrolling = false

    /**
     * Kept so that a new drag start cancels any auto-scroll loop that is still running before it
     * launches a new one.
     */
    private var scrollJob: Job? = null

    /**
     * Resolved only when first read, from the same dependency provider that the photo-selection
     * factory uses.
     */
    override fun createUploadConfig(): Lazy<UploadConfig> = lazy {
        KustomDependencyProvider.getDependencies(this).getUploadConfig()
    }

    /**
     * Collapses the open bottom sheet once the page being edited has scrolled out of the visible
     * range of the grid.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val pageId = viewModel.getCurrentEditedPageId()
            if (shouldSkipScroll(pageId)) {
                return
            }
            // pageId is known to be non-null here because shouldSkipScroll returns true for null.
            if (isPageVisible(printsAdapter, requireNotNull(pageId), recyclerView)) {
                photosSelectionBottomSheetHolder.collapse(100L)
            }
        }

        // Returns -1 when the layout manager is not a GridLayoutManager; isPageVisible uses that
        // value as "nothing laid out".
        private fun firstVisible(view: RecyclerView): Int {
            return (view.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        }

        private fun lastVisible(view: RecyclerView): Int {
            return (view.layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition() ?: -1
        }

        // Returns true when the page's position lies outside the first-to-last visible range. With
        // first 3 and last 8, position 10 gives true and position 5 gives false. When lastVisible
        // is -1 it always returns false, so the sheet stays as it is.
        private fun isPageVisible(
            adapter: PrintsAdapter,
            pageId: String,
            view: RecyclerView,
        ): Boolean {
            val position = adapter.positionOf(pageId)
            val firstVisible = firstVisible(view)
            val lastVisible = lastVisible(view)

            return if (lastVisible != -1) {
                val inListBounds = firstVisible <= position && lastVisible >= position
                !inListBounds && !isSinglePosition(position, firstVisible, lastVisible)
            } else {
                false
            }
        }

        // Skips unless the sheet is known to be open: isClosed.value being true or still null, a
        // missing edited page, or a set closed flag each stop the check.
        private fun shouldSkipScroll(pageId: String?) = photosSelectionBottomSheetHolder.isClosed.value != false || pageId == null || photosSelectionBottomSheetHolder.isClosedFlag()

        // True only when exactly one item is visible and it is the page itself, for example first
        // = last = position = 4.
        private fun isSinglePosition(position: Int, firstVisible: Int, lastVisible: Int) = firstVisible == lastVisible && position == firstVisible
    }

    /**
     * The listener is added after super, and then the current uploaded ids are pushed once, so the
     * selection also reflects uploads that finished before the listener existed.
     */
    override fun onServiceConnected(binder: UploadService.UploadBinder) {
        super.onServiceConnected(binder)
        binder.addListener(uploadServiceConnection)
        updateSelection(binder.service().uploadedIds())
    }

    /**
     * The listener is removed before super tears down the connection, so no id change reaches this
     * activity afterwards.
     */
    override fun onServiceDisconnected(binder: UploadService.UploadBinder) {
        binder.removeListener(uploadServiceConnection)
        super.onServiceDisconnected(binder)
    }

    /**
     * Forwarding runs in launchWhenStarted, so it waits until the activity is at least started
     * before touching views or dialogs. Codes 2911, 15715, 2702, 2703, 2512 and 666 match the
     * startActivityForResult calls below, 0 and 1 carry gallery and upsell results, and any other
     * code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        lifecycleScope.launchWhenStarted {
            when (requestCode) {
                0 -> forwardGalleryResult(resultCode, data)
                1 -> forwardUpsellResult(resultCode, data)
                666 -> forwardSimpleResult(resultCode)
                2512 -> forwardSaveResult(resultCode, data)
                2911 -> forwardPhotosResult(resultCode, data)
                15715 -> forwardCoverResult(resultCode, data)
                2702 -> forwardExitResult(resultCode, data)
                2703 -> forwardTextResult(resultCode, data)

                else -> super@MainKustomActivity.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * While the bottom sheet is open, back does nothing at all. Otherwise the view model handles
     * it first, and the default back behaviour runs only when handleBack returns false.
     */
    override fun onBackPressed() {
        if (photosSelectionBottomSheetHolder.isOpen()) {
            return
        }
        if (!viewModel.handleBack(this)) {
            super.onBackPressed()
        }
    }

    /**
     * Setup order matters: the binding first, then the state subscription, then the bottom sheet
     * holder, and only after that the recycler, click listeners and sheet observer, which all read
     * the holder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainKustomActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        subscribeToUpdates()
        photosSelectionBottomSheetHolder = PhotosSelectionBottomSheetHolder(
            binding.bottomSheetUserPhotos,
            lifecycle,
            photosSelectionViewModel,
        )
        setupRecyclerView()  // 1. RecyclerView with PrintsAdapter
        setupClickListeners()  // 2. Button/drag click listeners
        observeBottomSheet()
        binding.run {
            // Changes in the app bar's collapse offset are handed to AppBarOffsetListener together
            // with the binding.
            appBar.addOnOffsetChangedListener(AppBarOffsetListener(this@MainKustomActivity, binding))
            // The save button is shown only when the view model reports that draft saving is
            // enabled; otherwise it takes no layout space.
            saveButton.visibility = if (viewModel.isSaveDraftEnabled()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The scroll listener is detached and the toolbar layout cleared before the activity is
     * destroyed.
     */
    override fun onDestroy() {
        binding.pageArticleView.removeOnScrollListener(scrollListener)
        binding.toolbarLayout.clear()
        super.onDestroy()
    }

    /**
     * The view model's history is cleared before the instance state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.clearHistory()
        super.onSaveInstanceState(outState)
    }

    /**
     * View states are consumed in the lifecycle scope, so rendering stops when the activity is
     * destroyed. consumeEach also cancels the channel when the loop ends. The view model is added
     * as a lifecycle observer so it receives this activity's lifecycle events.
     */
    private fun subscribeToUpdates() {
        lifecycleScope.launch {
            viewModel.viewStates.consumeEach { viewState ->
                renderViewState(viewState)
            }
        }

        lifecycle.addObserver(viewModel)
    }

    /**
     * Service callbacks may arrive off the main thread, so both updates are posted to the UI
     * thread and receive the same id collection.
     */
    private fun updateSelection(selection: Collection<String>) {
        runOnUiThread {
            viewModel.updateHeader(selection)
            printsAdapter.updateSelection(selection)
        }
    }

    /**
     * Sets up the buttons, the two drag-to-scroll edge zones, the root drag handling and the grid
     * scroll listener.
     */
    private fun setupClickListeners() {
        binding.run {
            saveButton.setOnClickListener {
                viewModel.saveDraft(this@MainKustomActivity)
            }
            addPageButton.setOnClickListener {
                DraftDialog().show(supportFragmentManager, null)
            }
            nextButton.setOnClickListener {
                viewModel.onContinueClicked(this@MainKustomActivity)
            }
            backButton.setOnClickListener { onBackPressed() }
            // The top zone passes direction 1 and the bottom zone -1. Whatever Int
            // DragScrollListener hands to onStartDrag becomes startScroll's offset, and leaving
            // the zone stops the loop.
            dragDropTop.setOnDragListener(DragScrollListener(
                    direction = 1,
                    onStartDrag = { startScroll(it) },
                    onStopDrag = { stopScroll() }
                )
            )
            dragDropBottom.setOnDragListener(DragScrollListener(
                    direction = -1,
                    onStartDrag = { startScroll(it) },
                    onStopDrag = { stopScroll() }
                )
            )
            // The toolbar is hidden while any drag is in progress. Returning true makes the root
            // accept the drag, so it keeps receiving events until ACTION_DRAG_ENDED restores the
            // toolbar.
            root.setOnDragListener { _, event ->
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> hideToolbar()
                    DragEvent.ACTION_DRAG_ENDED -> showToolbar()
                }
                true
            }
            pageArticleView.addOnScrollListener(scrollListener)
        }
    }

    /**
     * Mirrors the sheet state onto the edited page. Opening the sheet selects the page; closing it
     * first tells the view model the picture choice was cancelled and then deselects the page.
     * Nothing happens while the closed flag is set or when no page is being edited.
     */
    private fun observeBottomSheet() {
        photosSelectionBottomSheetHolder.isClosed.observe(this, { bottomSheetIsClosed ->
            if (photosSelectionBottomSheetHolder.isClosedFlag()) {
                return@observe
            }

            val pageId = viewModel.getCurrentEditedPageId() ?: return@observe
            if (bottomSheetIsClosed) {
                viewModel.onPicturesCancelled()
            }
            printsAdapter.select(pageId, !bottomSheetIsClosed)
        })
    }

    /**
     * The grid has as many columns as the view model's maximum page count. Header, add-page,
     * remove-pages, save annotation and drag-info rows span every column, and each page takes one
     * column. With span 4, a header fills one row and four pages share the next.
     */
    private fun setupRecyclerView() {
        val span = viewModel.getMaxPages()
        val layoutManager = ScrollControllableGridLayoutManager(this, span).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The list is rebuilt on every call, and the view type of the position is
                    // compared against each full-width type.
                    val isFullSpanTypes = listOf(
                        PrintsAdapter.Type.ADD_PAGE.ordinal,
                        PrintsAdapter.Type.REMOVE_PAGES.ordinal,
                        PrintsAdapter.Type.SAVE_ANNOTATION.ordinal,
                        PrintsAdapter.Type.DRAG_AND_DROP_INFO.ordinal,
                        PrintsAdapter.Type.HEADER.ordinal,
                    ).any { printsAdapter.getItemViewType(position) == it
                    }
                    return if (isFullSpanTypes) span else 1
                }
            }
        }
        binding.pageArticleView.layoutManager = layoutManager
        binding.pageArticleView.adapter = printsAdapter
    }

    /**
     * Every 100 ms the grid scrolls vertically by offset × 50 pixels. An offset of 1 moves 50
     * pixels per tick, about 500 pixels a second, and -1 moves the same amount the other way. The
     * loop runs until stopScroll clears the flag or the job is cancelled.
     */
    private fun startScroll(offset: Int) {
        scrolling = true
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch {
            while (scrolling) {
                val dy = offset * 50
                // The scroll itself is posted to the main dispatcher, so the view is touched only
                // from the UI thread.
                launch(Dispatchers.Main) {
                    binding.pageArticleView.scrollBy(0, dy)
                }
                delay(100)
            }
        }
    }

    private fun stopScroll() {
        scrolling = false
    }

    /**
     * Maps each view state to exactly one UI action. Both Finish and Close end the activity, and
     * ReloadPhotos goes to the photo-selection view model instead of the main one.
     */
    private fun renderViewState(viewState: MainViewState) {
        when (viewState) {
            is MainViewState.OpenGallery -> openGallery(viewState)
            is MainViewState.ShowSaveError -> showErrorInSavingArticle()
            is MainViewState.OpenEllaLor -> startEllaLor(viewState)
            is MainViewState.ShowNextPopup -> showNextPopup(viewState.onNextClicked)
            is MainViewState.ShowLoader -> showInfiniteLoader()
            is MainViewState.HideLoader -> hideInfiniteLoader()
            is MainViewState.ShowMinimumPhotosPopup -> showMinimumPhotosPopup(viewState.pluralName, viewState.type)
            is MainViewState.ShowCompletePopup -> showCompletePopup(viewState.onNextClicked)
            is MainViewState.ShowDraftChoice -> showDraftChoiceDialog(viewState.onAccept, viewState.onDeny)
            is MainViewState.OpenTextEdition -> startTextEdition(viewState)
            is MainViewState.SubmitPages -> submitPages(viewState.pages)
            is MainViewState.UpdateToolbar -> updateToolbar(viewState.toolbarData)
            is MainViewState.ShowMinPrintPopup -> displayMinPrintPopup(
                viewState.minPageProps,
                viewState.singularName,
                viewState.pluralName,
                viewState.type,
            )
            is MainViewState.ShowMaxPrintPopup -> displayMaxPrintPopup(viewState.quantity, viewState.name)
            is MainViewState.OpenCoverEdition -> startCoverEdition(viewState.custoId, viewState.pageId)
            is MainViewState.Finish -> finish()
            is MainViewState.ScrollToLastPrint -> scrollToLastPrint()
            is MainViewState.ShowAcceptPopup -> showAcceptDialog(viewState.onPopupAccepted)
            is MainViewState.OpenPagesOrganization -> startPagesOrganization(viewState.custoDataId)
            is MainViewState.OpenRemovePages -> startRemovePages(viewState)
            is MainViewState.ShowAddPagePopup -> showAddPagePopup(
                viewState.pageName,
                viewState.contentType,
                viewState.quantityIncrement,
                viewState.pagePrice,
                viewState.onPopupAccepted,
            )
            is MainViewState.OpenOptions -> startOptionsActivity(viewState)
            is MainViewState.UpdateHeader -> updateHeader(viewState)
            is MainViewState.Close -> finish()
            is MainViewState.ReloadPhotos -> photosSelectionViewModel.reloadPhotos()
        }
    }

    /**
     * Shows the generic error text, used when the upload service reports a failure.
     */
    private fun showToast() = Toast.makeText(
        this,
        ResourceStrings.errorToast,
        Toast.LENGTH_SHORT
    ).show()

    private fun showInfiniteLoader() {
        binding.infiniteLoader.visibility = View.VISIBLE
    }

    private fun hideInfiniteLoader() {
        binding.infiniteLoader.visibility = View.GONE
    }

    private fun hideToolbar() {
        binding.toolbarLayout.visibility = View.GONE
    }

    private fun showToolbar() {
        binding.toolbarLayout.visibility = View.VISIBLE
    }

    private fun updateToolbar(toolbarData: ToolbarData) {
        binding.toolbarLayout.setup(toolbarData, photosSelectionBottomSheetHolder.isClosed, this)
    }

    /**
     * Scrolls to the last page item in the list. Nothing happens when there is none (-1) or when
     * it sits at position 0.
     */
    private fun scrollToLastPrint() {
        val index = printsAdapter.currentList.indexOfLast { it is DataHolder.PrintItem }
        if (index > 0) {
            binding.pageArticleView.smoothScrollToPosition(index)
        }
    }

    /**
     * Small lists are animated: with 12 items it smooth-scrolls to 11. At 20 items or more it
     * jumps straight to the end, for example to 49 with 50 items.
     */
    private fun scrollToLastAdded() {
        val lastPosition = printsAdapter.itemCount
        if (lastPosition < 20) {
            binding.pageArticleView.smoothScrollToPosition(lastPosition - 1)
        } else {
            binding.pageArticleView.scrollToPosition(lastPosition - 1)
        }
    }

    /**
     * The adapter's count is read right after submitList and compared with the new size. When it
     * is exactly one less and not zero, for example 6 shown and 7 submitted, the change is taken
     * as one added page and the grid scrolls to the end. The first fill from an empty list never
     * scrolls.
     */
    private fun submitPages(pages: List<DataHolder>) {
        printsAdapter.submitList(pages)
        if (printsAdapter.itemCount + 1 == pages.size && printsAdapter.itemCount > 0) {
            scrollToLastAdded()
        }
    }

    /**
     * Rebinds the header and banner, then updates the quality warning count and the failed-photos
     * row; the refresh action is set again on every update.
     */
    private fun updateHeader(state: MainViewState.UpdateHeader) {
        val header = state.header
        binding.header.bind(header, lifecycleScope)
        binding.pageBanner.bind(header, lifecycleScope)

        binding.qualityWarning.run {
            setFragmentManager(supportFragmentManager)
            updateWarningCount(state.count)
        }

        binding.failedPhotos.run {
            visibility = if (state.shouldShow) View.VISIBLE else View.GONE
            showFailedCount(state.failedCount)
            setActionOnClick { viewModel.onRefresh() }
        }

        // Book and calendar pages take the theme background colour; other templates copy the
        // grid's own background colour, which must be a ColorDrawable or the cast throws
        // ClassCastException.
        val color = when (state.template) {
            TemplateType.BOOK_PAGE, TemplateType.CALENDAR_PAGE -> ThemeColors.getColor(this, ResourceColors.background)
            else -> (binding.pageArticleView.background as ColorDrawable).color
        }
        binding.backgroundView.setBackgroundColor(color)
    }

    /**
     * Builds the texts for the add-page confirmation. Only the primary button runs
     * onPopupAccepted.
     */
    private fun showAddPagePopup(
        pageName: PageName,
        contentType: TemplateType,
        quantityIncrement: Int,
        pagePrice: String,
        onPopupAccepted: () -> Unit,
    ) {
        // The named variant is used only when both the singular and plural names are present: the
        // title uses the increment and the plural, and the message uses the price and the
        // singular. If either name is missing, the template-specific texts are used.
        val (title, description) = when {
            pageName.singular != null && pageName.plural != null -> Pair(
                getString(
                    ResourceStrings.addPagePopupTitleWithName,
                    quantityIncrement.toString(),
                    pageName.plural,
                ),
                getString(ResourceStrings.addPagePopupMessageWithName, pagePrice, pageName.singular),
            )
            else -> when (contentType) {
                TemplateType.PRINT -> Pair(
                    getString(ResourceStrings.addPagePopupTitlePrint, quantityIncrement.toString()),
                    getString(ResourceStrings.addPagePopupMessagePrint, pagePrice),
                )
                TemplateType.POLAROID -> Pair(
                    getString(ResourceStrings.addPagePopupTitlePolaroid, quantityIncrement.toString()),
                    getString(ResourceStrings.addPagePopupMessagePolaroid, pagePrice),
                )
                TemplateType.BOOK_PAGE, TemplateType.CALENDAR_PAGE -> Pair(
                    getString(ResourceStrings.addPagePopupTitlePage, quantityIncrement.toString()),
                    getString(ResourceStrings.addPagePopupMessagePage, pagePrice),
                )
            }
        }

        // The secondary button has no callback, so choosing it calls nothing on the view model.
        val dialog = Dialog()
        dialog.configure(
            title = title,
            description = description,
            buttons = listOf(
                DialogButton(
                    type = ButtonType.PRIMARY,
                    label = getString(ResourceStrings.addPagePopupConfirm),
                    onClick = onPopupAccepted,
                ),
                DialogButton(type = ButtonType.SECONDARY, label = getString(ResourceStrings.addPagePopupCancel)),
            ),
            imageRes = DrawableResources.icon,
        )
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Only the primary button runs onNextClicked.
     */
    private fun showNextPopup(onNextClicked: () -> Unit) {
        val dialog = Dialog()
        dialog.configure(
            title = getString(ResourceStrings.nextPopupTitle),
            description = getString(ResourceStrings.nextPopupMessage),
            buttons = listOf(
                DialogButton(
                    type = ButtonType.PRIMARY,
                    label = getString(ResourceStrings.nextPopupConfirm),
                    onClick = onNextClicked,
                ),
                DialogButton(type = ButtonType.SECONDARY, label = getString(ResourceStrings.nextPopupCancel)),
            ),
        )
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Has no title, only a message, and its primary button runs onNextClicked.
     */
    private fun showCompletePopup(onNextClicked: () -> Unit) {
        val dialog = Dialog()
        dialog.configure(
            title = null,
            description = getString(ResourceStrings.completePopupMessage),
            buttons = listOf(
                DialogButton(
                    type = ButtonType.PRIMARY,
                    label = getString(ResourceStrings.completePopupConfirm),
                    onClick = onNextClicked,
                ),
                DialogButton(type = ButtonType.SECONDARY, label = getString(ResourceStrings.completePopupCancel)),
            ),
        )
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Waits until the activity is resumed before showing the dialog, so it is not committed while
     * the activity is paused or after its state has been saved.
     */
    private fun showErrorInSavingArticle() {
        lifecycleScope.launchWhenResumed {
            val dialog = Dialog()
            dialog.configure(
                title = getString(ResourceStrings.saveErrorTitle),
                description = getString(ResourceStrings.saveErrorMessage),
                buttons = listOf(
                    DialogButton(type = ButtonType.PRIMARY, label = getString(ResourceStrings.saveErrorConfirm)),
                ),
            )
            dialog.show(supportFragmentManager, null)
        }
    }

    private fun showMinimumPhotosPopup(
        pluralName: String?,
        type: TemplateType,
    ) {
        // The event is tracked every time this popup is requested, before any text is built.
        Tracker.trackEvent(
            "minimum_photos",
            "customization_product",
        )

        // With no plural name, the texts come from the template type, and this when must be
        // exhaustive like the one in showAddPagePopup. Otherwise the plural name is inserted into
        // both title and message.
        val (title, message) = if (pluralName == null) {
            when (type) {
                TemplateType.PRINT -> Pair(
                    getString(ResourceStrings.minPhotosTitlePrint),
                    getString(ResourceStrings.minPhotosMessagePrint)
                )
                TemplateType.POLAROID -> Pair(
                    getString(ResourceStrings.minPhotosTitlePolaroid),
                    getString(ResourceStrings.minPhotosMessagePolaroid)
                )
                TemplateType.BOOK_PAGE, TemplateType.CALENDAR_PAGE -> Pair(
                    getString(ResourceStrings.minPhotosTitlePage),
                    getString(ResourceStrings.minPhotosMessagePage)
                )
            }
        } else {
            Pair(
                getString(ResourceStrings.minPhotosTitleWithName, pluralName),
                getString(ResourceStrings.minPhotosMessageWithName, pluralName)
            )
        }

        val dialog = Dialog()
        dialog.configure(
            title = title,
            description = message,
            buttons = listOf(
                DialogButton(
                    type = ButtonType.PRIMARY,
                    label = getString(ResourceStrings.minPhotosConfirm),
                ),
            ),
        )
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Both buttons carry a callback, so the view model learns either answer. The tracking event is
     * sent after the dialog is shown.
     */
    private fun showDraftChoiceDialog(onAccept: () -> Unit, onDeny: () -> Unit) {
        val dialog = Dialog()
        dialog.configure(
            title = getString(ResourceStrings.draftChoiceTitle),
            description = getString(ResourceStrings.draftChoiceMessage),
            buttons = listOf(
                DialogButton(
                    type = ButtonType.PRIMARY,
                    label = getString(ResourceStrings.draftChoiceAccept),
                    onClick = onAccept,
                ),
                DialogButton(
                    type = ButtonType.SECONDARY,
                    label = getString(ResourceStrings.draftChoiceDeny),
                    onClick = onDeny,
                ),
            ),
        )
        dialog.show(supportFragmentManager, null)

        Tracker.trackEvent("draft_choice", "customization_product")
    }

    private fun showAcceptDialog(onPopupAccepted: () -> Unit) {
        val dialog = Dialog()
        dialog.configure(
            title = getString(ResourceStrings.acceptPopupTitle),
            description = getString(ResourceStrings.acceptPopupMessage),
            buttons = listOf(
                DialogButton(
                    type = ButtonType.PRIMARY,
                    label = getString(ResourceStrings.acceptPopupConfirm),
                    onClick = onPopupAccepted,
                ),
                DialogButton(type = ButtonType.SECONDARY, label = getString(ResourceStrings.acceptPopupCancel)),
            ),
        )

        dialog.show(supportFragmentManager, null)
    }

    /**
     * The total is formatted as text next to the name in the message. The dialog waits until the
     * activity is resumed.
     */
    private fun displayMaxPrintPopup(total: Int, name: String) {
        lifecycleScope.launchWhenResumed {
            val dialog = Dialog()
            dialog.configure(
                title = null,
                description = getString(ResourceStrings.maxPrintPopupMessage, total.toString(), name),
                buttons = listOf(
                    DialogButton(type = ButtonType.PRIMARY, label = getString(ResourceStrings.maxPrintPopupConfirm)),
                ),
            )
            dialog.show(supportFragmentManager, null)
        }
    }

    private fun displayMinPrintPopup(
        minPageProps: MinPageProps,
        singularName: String,
        pluralName: String,
        type: TemplateType,
    ) {
        // The title, description and buttons are built right away; only showing the dialog waits
        // until the activity is resumed.
        val popup = MinPrintPopupData(minPageProps, singularName, pluralName, type)

        lifecycleScope.launchWhenResumed {
            val dialog = Dialog()
            dialog.configure(
                title = popup.title,
                description = popup.description,
                buttons = popup.buttons,
            )
            dialog.show(supportFragmentManager, null)
        }
    }

    /**
     * Its result comes back under 2911 and is handled by forwardPhotosResult. The failed ids are
     * copied into an ArrayList for the extra.
     */
    private fun startEllaLor(viewState: MainViewState.OpenEllaLor) =
        Intent(this, EllaLorActivity::class.java).run {
            putExtra("photo_data", viewState.photoData)
            putExtra(
                "failed_photo_ids",
                ArrayList(viewModel.getFailedPhotoIds()),
            )
            startActivityForResult(this, 2911)
        }

    /**
     * Its result comes back under 15715 and is handled by forwardCoverResult.
     */
    private fun startCoverEdition(custoId: String, pageId: String) =
        Intent(this, CoverEditionActivity::class.java).run {
            putExtra("key_custo_data", custoId)
            putExtra("failed_photos_ids", ArrayList(viewModel.getFailedPhotoIds()))
            putExtra("page_id", pageId)
            startActivityForResult(this, 15715)
        }

    /**
     * Its result comes back under 2702 and is handled by forwardExitResult, which calls
     * onOptionsFinished.
     */
    private fun startOptionsActivity(state: MainViewState.OpenOptions) =
        startActivityForResult(
            OptionsActivity.createIntent(
                this@MainKustomActivity,
                state.cartId,
                state.photoData,
            ),
            2702
        )

    /**
     * Passes the activity's custoId together with the cart, page and text ids from the state. Its
     * result comes back under 2703.
     */
    private fun startTextEdition(state: MainViewState.OpenTextEdition) =
        startActivityForResult(
            TextEditionActivity.createIntent(
                this@MainKustomActivity,
                custoId,
                state.cartId,
                state.pageData.pageId,
                state.textData.id,
            ),
            2703
        )

    /**
     * Its result comes back under 2512 and is handled by forwardSaveResult.
     */
    private fun startPagesOrganization(custoDataId: String) =
        Intent(this, PagesOrganizationActivity::class.java).run {
            putExtra("custo_data_id", custoDataId)
            startActivityForResult(this, 2512)
        }

    /**
     * The preselected pages extra is added only when an order is present. The result comes back
     * under 666, where only RESULT_OK refreshes the pages.
     */
    private fun startRemovePages(state: MainViewState.OpenRemovePages) =
        Intent(this, RemovePagesActivity::class.java).run {
            putExtra("CUSTO_DATA_ID", state.custoDataId)
            if (state.order != null) {
                putStringArrayListExtra("PRESELECTED_PAGES_EXTRA", state.order)
            }
            startActivityForResult(this, 666)
        }

    /**
     * For a photo cell on a page in the list, photos are picked in the bottom sheet. The page is
     * scrolled to the top of the grid, the app bar collapses, the sheet opens and the page is
     * selected. If the page is not found in the adapter, nothing happens. Every other case opens
     * the external gallery through the state's dependencies with its limits and preselection.
     */
    private fun openGallery(state: MainViewState.OpenGallery) {
        if (state.pageId != null && state.isPhotoCell) {
            printsAdapter.positionOf(state.pageId).takeIf { it != RecyclerView.NO_POSITION }
                ?.let { index ->
                    object : LinearSmoothScroller(baseContext) {
                        // SNAP_TO_START aligns the target page with the top edge instead of
                        // scrolling only far enough to make it visible.
                        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                    }.let {
                        it.targetPosition = index
                        binding.pageArticleView.layoutManager?.startSmoothScroll(it)
                        binding.appBar.setExpanded(false, true)
                    }
                    photosSelectionBottomSheetHolder.show()
                    printsAdapter.select(state.pageId, true)
                }
        } else {
            lifecycleScope.launch {
                state.dependencies.openGallery(
                    this@MainKustomActivity,
                    state.custoDataId,
                    state.isPhotoCell,
                    true,
                    state.maxPhotos,
                    state.minPhotos,
                    state.canSelectMultiple,
                    state.preselectedPictures,
                    state.pictureSlot,
                )
            }
        }
    }

    /**
     * With RESULT_OK the intent must not be null, or data!! throws NullPointerException. The
     * pictures come from the "picture" list extra and the slot from "picture_slot".
     * RESULT_FIRST_USER is only logged, and any other code is ignored.
     */
    private fun forwardGalleryResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> viewModel.onPicturesSelected(
                this,
                IntentExtras.getArrayList(data, "picture"),
                data!!.getStringExtra("picture_slot"),
            )

            Activity.RESULT_CANCELED -> viewModel.onPicturesCancelled()

            Activity.RESULT_FIRST_USER -> Logger.warn(
                "MainKustomActivity",
                "RESULT_FIRST_USER on gallery result was not handled",
            )
        }
    }

    /**
     * Used for the remove-pages result; only RESULT_OK tells the view model that editing has
     * finished.
     */
    private fun forwardSimpleResult(resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        viewModel.onEditionFinished()
    }

    /**
     * After a successful page reorganisation, the pages are refreshed and the back-button message
     * is shown if the returned intent sets that flag.
     */
    private fun forwardSaveResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        viewModel.onEditionFinished()
        showMessageIfFlagged(data, "from_back_button")
    }

    private fun forwardCoverResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        viewModel.onEditionFinished()
        showMessageIfFlagged(data, "from_back_button")
    }

    /**
     * Unlike the other results, a non-OK result here is reported to the view model as a
     * cancellation rather than ignored.
     */
    private fun forwardPhotosResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            viewModel.onPhotosCancelled()
            return
        }

        viewModel.onPhotosFinished()
        showMessageIfFlagged(data, "from_back_button")
    }

    private fun forwardTextResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        viewModel.onEditionFinished()
        showMessageIfFlagged(data, "from_back_button")
    }

    private fun forwardExitResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        viewModel.onOptionsFinished()
        showMessageIfFlagged(data, "from_back_button")
    }

    /**
     * Passes the upsell list extra together with the upload binder, so the view model can act on
     * uploads for the added items.
     */
    private fun forwardUpsellResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        viewModel.onUpsellFinished(
            this,
            IntentExtras.getArrayList(data, "upsell"),
            uploadBinder,
        )
    }

    /**
     * Shows the banner only when the boolean extra is present and true. A null intent or a missing
     * extra shows nothing.
     */
    private fun showMessageIfFlagged(data: Intent?, id: String) {
        if (data?.getBooleanExtra(id, false) == true) {
            MessagePresenter.show(ResourceStrings.fromBackButtonMessage)
        }
    }

    /**
     * Read-only aliases for the lazily created holders above; each read goes through the lazy or
     * viewModels delegate, so the first read creates the object.
     */
    private val photosSelectionViewModel: PhotosSelectionViewModel
        get() = photosSelectionViewModelHolder

    private val viewModel: MainKustomViewModel
        get() = viewModelHolder

    private val arguments: Bundle
        get() = argumentsHolder

    private val custoId: String
        get() = custoDataIdHolder

    private val printsAdapter: PrintsAdapter
        get() = printsAdapterHolder


    /**
     * Maps upload events onto the same selection refresh that the service listener uses. A
     * finished photo also has its hash copied onto matching pictures, completion copies every hash
     * and then calls handleUploadFinished, and failure or cancellation only refresh the selection
     * from uploadState.photoIds.
     */
    inner class UploadCallback : UploadCallbackSource {

        override fun onPhotoUploaded(uploadState: UploadState, photo: PhotoItem) {
            lifecycleScope.g {
                updateCustoPicturesHash(photo)
                updateSelection(selection = uploadState.photoIds)
            }
        }

        override fun onUploadCompleted(photos: Collection<PhotoItem>) {
            lifecycleScope.g {
                photos.forEach { updateCustoPicturesHash(it) }
                viewModel.handleUploadFinished(activity = this@MainKustomActivity)
            }
        }

        override fun onUploadFailed(uploadState: UploadState, photo: UploadedPhoto, throwable: Throwable) {
            lifecycleScope.g {
                updateSelection(selection = uploadState.photoIds)
            }
        }

        override fun onUploadCanceled(uploadState: UploadState, photo: UploadedPhoto) {
            lifecycleScope.g {
                updateSelection(selection = uploadState.photoIds)
            }
        }

        // Copies the uploaded photo's hash onto every current picture with the same id.
        private fun updateCustoPicturesHash(photo: PhotoItem) {
            lifecycleScope.g {
                viewModel.currentPictures.filter { it.id == photo.id }.forEach { it.label = photo.hash }
            }
        }
    }

    /**
     * Adapts the view model into a function that fetches a fresh ContentModel on each call.
     */
    private class ContentModelProvider(private val viewModel: MainKustomViewModel): () -> ContentModel {
        override fun invoke(): ContentModel = viewModel.getContentModel()
    }

    /**
     * Forwards a tapped picture to onSelectedPhotoClicked and returns the view model's Boolean
     * answer unchanged.
     */
    private class PictureSelectedHandler(private val viewModel: MainKustomViewModel) : (UserPicture) -> Boolean {
        override fun invoke(p1: UserPicture): Boolean {
            return viewModel.onSelectedPhotoClicked(p1)
        }
    }

    /**
     * Returns the activity's ViewModelStore each time it is called.
     */
    private class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    /**
     * Click adapter that ignores the clicked view and runs the given action.
     */
    private class ClickHandler(private val action: () -> Unit): (View) -> Unit {
        override fun invoke(p1: View) {
            action()
        }
    }

    /**
     * Hides the failed-photos row, marks the currently failed ids as the selection, and then asks
     * the upload binder to retry the failed uploads, in that order.
     */
    private class FailedRetryHandler(private val binding: MainKustomActivityLayoutBinding, private val activity: MainKustomActivity): (View) -> Unit {
        override fun invoke(p1: View) {
            binding.failedPhotosLayout.visibility = View.GONE
            activity.updateSelection(selection = activity.viewModel.getFailedPhotoIds())
            activity.uploadBinder.retryFailedUploads()
        }
    }

    /**
     * Plays the click animation on the save button, then saves the draft with a completion
     * callback that shows the saved-draft confirmation.
     */
    private class SaveClickListener(private val binding: MainKustomActivityLayoutBinding,
                                    private val activity: MainKustomActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            with(binding.saveButton) { performClickAnimation() }
            activity.viewModel.saveDraft(context = activity) {
                activity.displaySavedDraftConfirmation()
            }
        }
    }

    /**
     * Like ClickHandler, it ignores the clicked view and runs the action.
     */
    private class UnitClickHandler(private val action: () -> Unit) : (View) -> Unit {
        override fun invoke(p1: View) {
            action()
        }
    }
}
