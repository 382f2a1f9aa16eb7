/*
 * Hosts a photo editor that pages through content slots in a ViewPager2 and lets the user filter,
 * crop, remove or replace the photo in the selected slot. EllaLorViewModel drives the screen by
 * sending EllaLorViewState objects over a channel. subscribeToUpdates reads that channel and
 * dispatchViewState turns each state into one UI action, while button clicks call back into the
 * view model. The crop editor and the photo picker return their results through onActivityResult,
 * which parses them and passes them to the view model. The filtersShown flag is shared by the
 * filter menu animations, state rendering and back handling, and the bottom sheet holder must be
 * created in onCreate before any Gallery state or back press reaches it.
 */
package com.lanbedor.kustom.view.ellaLor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanbedor.kustom.KustomFactory
import com.lanbedor.kustom.R
import com.lanbedor.kustom.databinding.ActivityEllaLorBinding
import com.lanbedor.kustom.model.dataholders.ContentCrop
import com.lanbedor.kustom.view.animations.animateFade
import com.lanbedor.kustom.view.crop.v2.view.CropEditionActivity
import com.lanbedor.kustom.view.page.ConstraintSetApplier
import com.lanbedor.kustom.view.page.images.ImageElementView
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionBottomSheetHolder
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModel
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModelFactory
import com.lanbedor.kustom.view.tools.adapters.FiltersAdapter
import com.lanbedor.kustom.view.tools.crop.result.CropResult
import com.lanbedor.kustom.view.tools.filters.FiltersData
import com.lanbedor.kustom.view.widgets.FiltersItemDecoration
import com.lanbedor.model.photo.UserPicture
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import shared.core.platform.tracking.Tracker
import shared.core.ui.resources.getColorCompat
import shared.core.utils.extensions.displaySize
import shared.core.utils.extensions.extra
import shared.core.utils.extensions.extraList
import shared.core.utils.extensions.fromJson

/**
 * Request code for the crop editor launched in openCropEdition; onActivityResult sends results
 * with this code to handleCropResult.
 */
private const val CROP_REQUEST_CODE = 874
/**
 * Results with this request code are read as a "picture" list extra by handlePhotosResult.
 */
private const val PICTURE_REQUEST_CODE = 0
private const val EXTRA_FROM_BACK_BUTTON = "from_back_button"
/**
 * Intent extra read in setupPager and given to the pager adapter; if it is absent, an empty list
 * is used.
 */
private const val EXTRA_FAILED_PHOTO_IDS = "failed_photo_ids"

internal class EllaLorActivity : AppCompatActivity() {
    /**
     * Created lazily on first access. The factory reads ellaLorViewModel.contentId, so this also
     * creates that view model, and it passes two of its methods so the selection view model can
     * read the content and report photo clicks back to the editor.
     */
    private val photosSelectionViewModel: PhotosSelectionViewModel by viewModels {
        PhotosSelectionViewModelFactory(
            application,
            ellaLorViewModel.contentId,
            KustomFactory.create(this),
            ellaLorViewModel::getContentModel,
            ellaLorViewModel::onSelectedPhotoClicked
        )
    }

    private val ellaLorViewModel: EllaLorViewModel by viewModels { EllaLorViewModelFactory(this) }
    private lateinit var photosSelectionBottomSheetHolder: PhotosSelectionBottomSheetHolder
    /**
     * Casts the recycler's current adapter on every access and throws IllegalArgumentException
     * until showFilters has installed a FiltersAdapter, so applyFilter is only valid after a
     * Filters state.
     */
    private val filtersAdapter: FiltersAdapter
        get() = requireNotNull(binding.filtersRecyclerView.adapter as? FiltersAdapter)
    /**
     * Like filtersAdapter, this only works after setupPager has set the adapter.
     */
    private val pagerAdapter: PhotoPagerAdapter
        get() = requireNotNull(binding.pager.adapter as? PhotoPagerAdapter)
    private lateinit var binding: ActivityEllaLorBinding
    /**
     * True while the filter menu is pinned to the top of its container; showFiltersMenu sets it
     * and hideFilters clears it.
     */
    private var filtersShown: Boolean = false
    /**
     * Held so onDestroy can unregister the callback from the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private val screenWidth: Int
        get() = displaySize().x

    /**
     * Copies every crop field from the state into the intent and starts the editor for a result
     * under CROP_REQUEST_CODE, with a fade in and fade out transition.
     */
    private fun openCropEdition(viewState: EllaLorViewState.CropEdition) {
        val intent = CropEditionActivity.newIntent(
            context = this,
            image = viewState.picture,
            crop = viewState.crop,
            ratio = viewState.ratio,
            pageId = viewState.pageIndex,
            contentId = viewState.contentId,
            filter = viewState.filter,
            slotIndex = viewState.photoIndex
        )

        // toBundle returns a nullable Bundle; requireNotNull throws rather than starting without
        // options.
        val animation = requireNotNull(
            ActivityOptionsCompat
                .makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out)
                .toBundle()
        )

        startActivityForResult(intent, CROP_REQUEST_CODE, animation)
    }

    private fun onRemoveButtonClicked() {
        ellaLorViewModel.onPictureRemoved()
    }

    /**
     * Each state type maps to exactly one UI action; Empty is not drawn here but is passed on to
     * the photos selection view model.
     */
    private fun dispatchViewState(viewState: EllaLorViewState) {
        when (viewState) {
            is EllaLorViewState.Initial -> showInitialState(viewState)
            is EllaLorViewState.Disabled -> disableEditing()
            is EllaLorViewState.Filters -> renderFiltersState(viewState)
            is EllaLorViewState.FilterSelected -> applyFilter(viewState.filterRes)
            is EllaLorViewState.Finish -> finishWithResult(viewState)
            is EllaLorViewState.CropEdition -> openCropEdition(viewState)
            is EllaLorViewState.Gallery -> showGallery(viewState)
            is EllaLorViewState.HideFilters -> hideFilters()
            is EllaLorViewState.Empty -> photosSelectionViewModel.emitEmptyState()
        }
    }

    /**
     * The old number is read back from the label text. If that text is not an integer, for example
     * before any number was shown, the new number is written without animation; with text "3" and
     * pageNumber 4, the label animates from 3 to 4.
     */
    private fun updatePageNumber(pageNumber: Int) {
        val oldPageNumber = try {
            binding.pageNumber.text.toString().toInt()
        } catch (e: NumberFormatException) {
            binding.pageNumber.text = "$pageNumber"
            return
        }

        animatePageNumber(binding, oldPageNumber, pageNumber)
    }

    private fun showTitle(titleData: EllaLorViewState.Title) {
        val title = buildString {
            // The literal text takes priority over the string resource when it is non-null.
            append(titleData.text ?: getString(titleData.titleId))

            if (titleData.showPageNumber) {
                // A non-breaking space ends the title only when the page number label is made
                // visible.
                append('\u00a0')
                binding.pageNumber.visibility = View.VISIBLE
            } else {
                binding.pageNumber.visibility = View.GONE
            }
        }
        binding.title.text = title
    }

    private fun showFilters(filterData: FiltersData) {
        binding.filtersRecyclerView.adapter = FiltersAdapter(filterData.filters.toMutableList())
    }

    private fun showFiltersMenu() {
        // The view model records the current filter before the menu opens.
        ellaLorViewModel.storeSelectedFilter()

        animateFade(binding.mainLayout)

        // Attaches the menu's top to the container's top; hideFilters reverses this by attaching
        // it to the container's bottom.
        ConstraintSetApplier().applyTo(binding.filtersContainer) {
            it.clear(binding.filtersMenu.id, ConstraintSet.TOP)
            it.connect(
                binding.filtersMenu.id,
                ConstraintSet.TOP,
                binding.filtersContainer.id,
                ConstraintSet.TOP
            )
        }

        filtersShown = true
    }

    private fun showGallery(gallery: EllaLorViewState.Gallery) {
        // When the state is visible, only the bottom sheet is shown. Otherwise the page is handed
        // to the state's component in a coroutine, with fixed arguments and an empty picture list.
        if (gallery.visible) {
            photosSelectionBottomSheetHolder.show()
        } else {
            val component = gallery.component
            lifecycleScope.launch {
                component.dispatchTo(
                    this@EllaLorActivity,
                    gallery.pageId,
                    gallery.visible,
                    true,
                    1,
                    1,
                    false,
                    emptyList<UserPicture>(),
                    null
                )
            }
        }
    }

    private fun subscribeToUpdates() {
        // The channel is read for as long as lifecycleScope is active; consumeEach cancels the
        // channel once reading stops.
        lifecycleScope.launch {
            ellaLorViewModel.viewStates.consumeEach {
                dispatchViewState(it)
            }
        }

        // Registers the view model as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(ellaLorViewModel)
    }

    private fun renderFiltersState(viewState: EllaLorViewState.Filters) {
        // If the menu is open, the new adapter is installed only after hideFilters' fade
        // completes, through its onCompleted callback.
        if (filtersShown) {
            hideFilters {
                showFilters(viewState.filters)
            }
        } else {
            showFilters(viewState.filters)
        }

        // The filter button is enabled only when there is at least one filter; the button label
        // switches to "change".
        binding.filtersButton.isEnabled = viewState.filters.filters.isNotEmpty()
        binding.removeButton.isEnabled = viewState.removable
        binding.cropButton.isEnabled = true
        binding.addPhotoButton.setText(R.string.changePhoto)
    }

    /**
     * Closes the menu if it is open, turns off every slot tool and sets the button label back to
     * "add".
     */
    private fun disableEditing() {
        if (filtersShown) hideFilters()
        binding.filtersButton.isEnabled = false
        binding.removeButton.isEnabled = false
        binding.cropButton.isEnabled = false
        binding.addPhotoButton.setText(R.string.addPhoto)
    }

    private fun showImageInfo(image: PhotoItem) {
        // For example, currentIndex 2 and totalCount 5 show "2/5".
        val infoText = "${image.currentIndex}/${image.totalCount}"
        binding.image.text = infoText
        updatePageNumber(image.pageNumber)
    }

    private fun applyFilter(filterRes: Int?) {
        filtersAdapter.setSelectedFilter(filterRes)
    }

    private fun animateTextView(
        target: TextView,
        translationY: Float,
        alpha: Float,
        animatorListener: AnimatorListenerAdapter
    ) {
        target.animate()
            .translationY(translationY)
            .alpha(alpha)
            .setDuration(250)
            .setListener(animatorListener)
    }

    private fun animatePageNumber(
        binding: ActivityEllaLorBinding,
        from: Int,
        to: Int
    ) {
        // The same number is not animated; the label keeps its text.
        if (from == to) return

        // The label's own height sets the slide distance, so the old and new numbers move by one
        // full line.
        val pageNumberHeight = binding.currentPage.height.toFloat()

        // The incoming page number slides in from below when moving forward, from above otherwise
        val (textView, translation) = if (from < to) {
            binding.nextPage to pageNumberHeight
        } else {
            binding.previousPage to -pageNumberHeight
        }

        // Both views get the same translationY over 250 ms. The current page fades out while the
        // incoming one fades in; going from 2 to 3 with a height of 40, both move by +40.
        animateTextView(
            target = binding.currentPage,
            translationY = translation,
            alpha = 0f,
            animatorListener = binding.currentPage.createPageNumberListener(
                pageNumber = binding.pageNumber,
                nextPage = to
            )
        )

        animateTextView(
            target = textView,
            translationY = translation,
            alpha = 1f,
            animatorListener = textView.createPageNumberFadeListener(to)
        )

    }

    private fun finishEditing() {
        ellaLorViewModel.applyCurrentFilter()
        hideFilters()
    }

    private fun finishWithResult(viewState: EllaLorViewState.Finish) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_FROM_BACK_BUTTON, viewState.fromBackButton)
        })
        finish()
    }

    /**
     * At the start, this view copies the visible number and takes the place of the hidden
     * pageNumber label. At the end, it hides itself, writes the new number into pageNumber and
     * snaps back with a zero-duration animation; clearing the listener there stops this listener
     * from running again on that reset.
     */
    private fun TextView.createPageNumberListener(pageNumber: TextView, nextPage: Int) =
        object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                this@createPageNumberListener.text = pageNumber.text
                this@createPageNumberListener.visibility = View.VISIBLE
                pageNumber.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@createPageNumberListener.visibility = View.INVISIBLE
                pageNumber.text = nextPage.toString()
                pageNumber.visibility = View.VISIBLE
                this@createPageNumberListener.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(0)
                    .setListener(null)
            }
        }

    /**
     * The incoming view shows the new number while it slides in. At the end, it snaps back to
     * offset 0 and alpha 0, so it is invisible again at rest.
     */
    private fun TextView.createPageNumberFadeListener(nextPage: Int) =
        object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                this@createPageNumberFadeListener.text = nextPage.toString()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@createPageNumberFadeListener.animate()
                    .translationY(0f)
                    .alpha(0f)
                    .setDuration(0)
                    .setListener(null)
            }
        }

    /**
     * filtersShown is cleared straight away, not when the fade ends; onCompleted is passed to
     * animateFade.
     */
    private fun hideFilters(onCompleted: (() -> Unit)? = null) {
        animateFade(binding.mainLayout, onCompleted = onCompleted)

        ConstraintSetApplier().applyTo(binding.filtersContainer) {
            it.clear(binding.filtersMenu.id, ConstraintSet.TOP)
            it.connect(
                binding.filtersMenu.id,
                ConstraintSet.TOP,
                binding.filtersContainer.id,
                ConstraintSet.BOTTOM
            )
        }

        filtersShown = false
    }

    private fun setupFiltersRecyclerView(recyclerView: RecyclerView) {
        // A horizontal grid with span count 1 gives a single row that scrolls sideways.
        recyclerView.layoutManager = GridLayoutManager(
            recyclerView.context,
            1,
            GridLayoutManager.HORIZONTAL,
            false
        )

        val filterItemTopPadding =
            recyclerView.resources.getDimension(R.dimen.filtersItemTop).toInt()
        val filterItemBottomPadding =
            recyclerView.resources.getDimension(R.dimen.filtersItemBottom).toInt()
        val filterItemSidePadding =
            recyclerView.resources.getDimension(R.dimen.filtersItemSide).toInt()

        // The screen width is read once here and given to the item decoration.
        val screenWidth = screenWidth

        recyclerView.addItemDecoration(
            FiltersItemDecoration(
                filterItemTopPadding,
                filterItemBottomPadding,
                filterItemSidePadding,
                screenWidth
            )
        )
    }

    private fun setupPageChangeListener() {
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

            // Every page selection updates the counter and page number and tells the view model
            // which page and slot are now selected.
            override fun onPageSelected(position: Int) {
                val pageItem = pagerAdapter.getItem(position)
                showImageInfo(pageItem)
                ellaLorViewModel.selectSlot(pageItem.pageId, pageItem.slot.id)
            }
        }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        this.pageChangeCallback = pageChangeCallback
    }

    private fun setupPageTransformer() {
        val offset = resources.getDimensionPixelOffset(R.dimen.pageOffset).toFloat()
        val pageMargin = resources.getDimensionPixelOffset(R.dimen.pageGap).toFloat()
        // Moves each page toward the center in proportion to its position, so the neighbours show
        // at the edges. With pageGap 8, pageOffset 20, a page width of 400 and an image width of
        // 300, the inset is 50 and the page at position 1 moves by -(16 + 20 + 50) = -86 px.
        binding.pager.setPageTransformer { page, position ->
            val galleryImage: ImageElementView = page.findViewById(R.id.image)
            val insetWidth = (page.width - galleryImage.width.toFloat()) / 2f
            val translation = position * -(2 * pageMargin + offset + insetWidth)
            page.translationX = translation
        }
    }

    private fun setupPager(photos: List<PhotoItem>, initialIndex: Int) {
        // The callback and transformer are set before the adapter, so the selection made by the
        // first setCurrentItem is delivered to the callback.
        setupPageChangeListener()
        setupPageTransformer()

        val failedPhotoIds: ArrayList<String> =
            intent.getStringArrayListExtra(EXTRA_FAILED_PHOTO_IDS) ?: arrayListOf()

        val photoPagerAdapter = PhotoPagerAdapter(
            photos,
            failedPhotoIds,
            this@EllaLorActivity::hideFilters
        )

        binding.pager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Three pages are kept attached on each side, so the neighbouring pages exist to be
            // shown by the transformer.
            offscreenPageLimit = 3
            adapter = photoPagerAdapter
            // Jumps straight to the starting page without a smooth scroll.
            setCurrentItem(initialIndex, false)
        }
    }

    private fun showInitialState(initViewData: EllaLorViewState.Initial) {
        showTitle(initViewData.title)
        setupPager(initViewData.pages, initViewData.index)
        binding.addPhotoButton.setOnClickListener {
            ellaLorViewModel.onAddPictureClicked()
        }
    }

    /**
     * Results other than RESULT_OK are ignored. The "crop_result" extra is JSON parsed into
     * CropResult; its crop goes to the view model, and the event is tracked only when shouldTrack
     * is set.
     */
    private fun handleCropResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return

        val cropResultJson = data.extra("crop_result")
        val cropResult = cropResultJson.fromJson(CropResult::class.java)
        val crop: ContentCrop = cropResult.crop
        val shouldTrack = cropResult.shouldTrack

        ellaLorViewModel.updateCrop(crop)

        if (shouldTrack) Tracker.track(R.string.cropResultMessage)
    }

    private fun handlePhotosResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return

        // The selected pictures arrive as a list extra named "picture" and are passed on
        // unchanged.
        val picture = data.extraList<UserPicture>("picture")
        ellaLorViewModel.onPicturesSelected(picture)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CROP_REQUEST_CODE -> {
                handleCropResult(resultCode, data)
            }
            PICTURE_REQUEST_CODE -> {
                handlePhotosResult(resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back closes an open filter menu first. While the bottom sheet is expanded, the press is
        // swallowed and super is never called. Otherwise the view model closes the editor with
        // fromBackButton set, and that value is carried through the Finish state into the result
        // extra.
        when {
            filtersShown -> hideFilters()
            photosSelectionBottomSheetHolder.isExpanded() -> Unit
            else -> ellaLorViewModel.closeEditor(fromBackButton = true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before subscribing, because every state handler writes to it.
        binding = ActivityEllaLorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        subscribeToUpdates()

        photosSelectionBottomSheetHolder = PhotosSelectionBottomSheetHolder(
            bottomSheetLayout = binding.bottomSheetUserPhotos,
            lifecycle = lifecycle,
            photosSelectionViewModel = photosSelectionViewModel
        )

        setupFiltersRecyclerView(binding.filtersRecyclerView)

        // A tap anywhere on the root closes the filter menu.
        binding.root.setOnClickListener { hideFilters() }
        // This empty listener makes the menu clickable, so taps inside it are consumed and do not
        // reach the root's close handler.
        binding.filtersMenu.setOnClickListener { }
        binding.filtersButton.setOnClickListener { showFiltersMenu() }
        binding.removeButton.setOnClickListener { onRemoveButtonClicked() }
        binding.closeFiltersButton.setOnClickListener { hideFilters() }
        binding.doneButton.setOnClickListener { finishEditing() }
        binding.backButton.setOnClickListener { ellaLorViewModel.closeEditor() }
        binding.cropButton.setOnClickListener { ellaLorViewModel.openCropEditor() }
        binding.addPhotoButton.setOnClickListener { ellaLorViewModel.onAddPictureClicked() }

        window.statusBarColor = getColorCompat(this, R.color.statusBar)
    }

    override fun onDestroy() {
        // The stored callback is removed before the activity is torn down.
        pageChangeCallback?.let(binding.pager::unregisterOnPageChangeCallback)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model saves its own state; nothing is written into outState here.
        ellaLorViewModel.saveState()
        super.onSaveInstanceState(outState)
    }
}
