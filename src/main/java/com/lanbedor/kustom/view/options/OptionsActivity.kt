/*
 * Hosts the option-editing screen for one page: it reads custo_id, page_id and from_draft from the
 * launching intent, builds the view model from them, and collects its state and event flows while
 * the lifecycle is active. Each state updates the loader, the title, the options grid and a
 * horizontal pager of page previews, and choosing a page there feeds back into the view model and
 * animates the page number. Events open a photo bottom sheet or picker, the EllaLor screen or the
 * text-edition screen, whose results come back through onActivityResult and are passed on to the
 * view model. Leaving by back or toolbar first notifies the view model, then finishes with
 * RESULT_OK and a flag saying whether back was used.
 */
package com.lanbedor.kustom.view.options

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.lanbedor.crunchz.dialog.Dialog
import com.lanbedor.crunchz.dialog.Dialog.DialogButton
import com.lanbedor.crunchz.dialog.Dialog.ButtonType
import com.lanbedor.kustom.DimenResources
import com.lanbedor.kustom.IdResources
import com.lanbedor.kustom.KustomFactory
import com.lanbedor.kustom.ResourceStrings
import com.lanbedor.kustom.databinding.ActivityOptionsBinding
import com.lanbedor.kustom.model.text.formatTitle
import com.lanbedor.kustom.repositories.local.prefs.PreferencesHelper
import com.lanbedor.kustom.utils.shape.ShapeOfView
import com.lanbedor.kustom.view.ScrollControllableGridLayoutManager
import com.lanbedor.kustom.view.ellaLor.EllaLorActivity
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionBottomSheetHolder
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModel
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModelFactory
import com.lanbedor.kustom.view.textEdition.TextEditionActivity
import com.lanbedor.model.photo.UserPicture
import helpers.core.extensions.android.getParcelableList
import helpers.core.extensions.android.requireString
import helpers.core.presentation.tracking.Tracker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class OptionsActivity : AppCompatActivity() {
    private val optionsAdapter by lazy { OptionsAdapter(lifecycleScope) }

    private val previewsAdapter by lazy { PreviewsAdapter(lifecycleScope) }

    /**
     * Throws when the intent carries no extras; since custoId and the view model factory read it
     * lazily, the failure shows up on their first access, which happens inside onCreate.
     */
    private val extras by lazy { intent.extras ?: throw IllegalArgumentException("Kustom initialized without initial arguments") }

    private val custoId by lazy { extras.requireString("custo_id") }

    /**
     * The last argument lets the view model send an "apply to all" action through the confirmation
     * dialog instead of running it directly; from_draft defaults to false when absent.
     */
    private val viewModel: CustoFragment by viewModels { CustoFragmentFactory(this, extras.getBoolean("from_draft", false), custoId, extras.requireString("page_id")) { confirmationApplyAllAction(it) } }

    /**
     * Passes method references of the main view model, so the photo selection view model reads
     * content and reports photo clicks through it; using them here forces the main view model to
     * be created first.
     */
    private val photosSelectionViewModel by viewModels<PhotosSelectionViewModel> { PhotosSelectionViewModelFactory(application, custoId, KustomFactory.getComponent(this), viewModel::getContentModel, viewModel::onSelectedPhotoClicked) }

    private lateinit var binding: ActivityOptionsBinding

    /**
     * Kept so onDestroy can unregister the same callback instance.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Assigned at the end of onCreate; showGallery and onBackPressed need it set before they run.
     */
    private lateinit var photosSelectionBottomSheetHolder: PhotosSelectionBottomSheetHolder

    // The bottom sheet takes the space between the top of the options list and the bottom of the screen
    private fun updateBottomSheetHeight() {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val location = IntArray(2)
        binding.optionsList.getLocationOnScreen(location)
        // The sheet height is the screen height minus the list's top y on screen, e.g. 2000 px
        // screen and list top at 1200 gives 800 px.
        photosSelectionBottomSheetHolder.setHeight(outMetrics.heightPixels - location[1])
    }

    private fun handleEvent(event: OptionsEvent) {
        when (event) {
            is GalleryEvent -> showGallery(event)
            is StartEllaLor -> startEllaLor(event)
            is StartTextEdition -> startTextEdition(event)
            is RefreshEvent -> photosSelectionViewModel.refresh()
        }
    }

    private fun handlePictureResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            val pictures = data.getParcelableList<UserPicture>("picture")
            // The slot extra may be absent, in which case null is passed along with the pictures.
            viewModel.onPicturesSelected(pictures, data?.getStringExtra("picture_slot"))
        }
    }

    private fun handleEllaLorResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // A missing result intent or missing extra both count as not coming from the back
            // button.
            val isBackPressed = data?.getBooleanExtra("from_back_button", false) ?: false
            viewModel.onEllaLorDone()
            if (isBackPressed) {
                Tracker.track(ResourceStrings.editionBackMessage)
            }
        }
    }

    private fun handleTextEditionResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            val isBackPressed = data?.getBooleanExtra("from_back_button", false) ?: false
            viewModel.onTextEditionDone()
            if (isBackPressed) {
                Tracker.track(ResourceStrings.editionBackMessage)
            }
        }
    }

    private fun showPageNumber(pageNumber: Int) {
        // When the shown text is not an integer, e.g. empty, toInt throws and the number is set
        // directly without animation.
        try {
            val currentPageNumber = binding.pageNumber.text.toString().toInt()
            binding.animatePageNumber(currentPageNumber, pageNumber)
        } catch (e: NumberFormatException) {
            binding.pageNumber.text = pageNumber.toString()
        }
    }

    private fun showTitle(titleData: TitleData) {
        // An explicit title wins; otherwise the string resource id is used.
        val title = titleData.title ?: getString(titleData.titleId)
        binding.title.text = "$title\u00A0".formatTitle()
    }

    private fun showGallery(event: GalleryEvent) {
        if (event.useBottomSheet) {
            // Height is recomputed each time it opens, since it depends on where the options list
            // currently sits on screen.
            updateBottomSheetHeight()
            photosSelectionBottomSheetHolder.show()
        } else {
            val custoId = event.custoId
            val pageId = event.pageId
            // Runs in lifecycleScope, so the picker call is cancelled if the activity is destroyed
            // first; its result returns with request code 0.
            lifecycleScope.launch { KustomFactory.getComponent(this@OptionsActivity).pickPhotos(this@OptionsActivity, custoId, event.useBottomSheet, true, 1, 1, false, listOf(), pageId) }
        }
    }

    private fun startEllaLor(event: StartEllaLor) {
        val photoData = event.ellaLorData
        Intent(this, EllaLorActivity::class.java).let {
            it.putExtra("photo_data", photoData)
            it.putExtra("from_draft", true)
            // Request code 2702 is what onActivityResult routes to handleEllaLorResult.
            startActivityForResult(it, 2702)
        }
    }

    private fun startTextEdition(event: StartTextEdition) {
        startActivityForResult(TextEditionActivity.createIntent(this, event.textData, event.custoId, event.pageId, event.slotId, true), 2703)
    }

    /**
     * Both flows are collected only while the activity is at least STARTED, so nothing touches the
     * bottom sheet holder before onCreate has assigned it.
     */
    private fun subscribeToUpdates() {
        viewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach { handleEvent(it) }
            .launchIn(lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                binding.loader.root.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                showTitle(state.titleData)
                binding.applyOptionsState(state.optionsState)
                binding.showPagesData(state.pagesData)
            }
            .launchIn(lifecycleScope)
    }

    private fun finishWithResult(isBackButton: Boolean) {
        // The view model is notified before the result is set and the activity finishes.
        viewModel.onFinish()
        val intent = Intent().apply {
            // Uses the same key name that this activity reads from the EllaLor and text-edition
            // results.
            putExtra(KEY_FROM_BACK_BUTTON, isBackButton)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun confirmationApplyAllAction(action: () -> Unit) {
        // The preference defaults to true, so the dialog appears until the user confirms once;
        // after that, actions run immediately.
        if (!PreferencesHelper.getBoolean(this, APPLY_ALL_CONFIRMATION_DIALOG_KEY, true)) {
            action()
        } else {
            val buttons = listOf(
                DialogButton(
                    buttonType = ButtonType.PRIMARY,
                    text = getString(ResourceStrings.applyAllConfirm),
                    externalOnClickedAction = {
                        // Don't show the dialog anymore
                        PreferencesHelper.putBoolean(this@OptionsActivity, APPLY_ALL_CONFIRMATION_DIALOG_KEY, false)
                        action()
                    }
                ),
                DialogButton(
                    buttonType = ButtonType.SECONDARY,
                    text = getString(ResourceStrings.applyAllCancel)
                )
            )
            val dialog = Dialog()
            dialog.setup(title = getString(ResourceStrings.applyAllTitle), message = getString(ResourceStrings.applyAllMessage), buttons = buttons)
            dialog.show(supportFragmentManager, APPLY_ALL_CONFIRM_DIALOG)
        }
    }

    private fun ActivityOptionsBinding.applyOptionsState(state: OptionsState) {
        // Options are submitted before the selection is set, so the selection applies to the new
        // list.
        optionsAdapter.submitOptions(state.options)
        optionsAdapter.setSelectedOption(state.selectedOption)
    }

    /**
     * Listener for the outgoing number: at start the moving view takes the old number and covers
     * the static one; at end the static view shows the new number and the moving view snaps back
     * to rest.
     */
    private fun ActivityOptionsBinding.createPageNumberListener(pageNumberView: TextView, pageNumber: TextView, nextPage: Int): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                pageNumberView.visibility = View.INVISIBLE
                pageNumber.text = nextPage.toString()
                pageNumber.visibility = View.VISIBLE
                // Zero duration plus a null listener resets position and opacity at once without
                // firing this listener again.
                pageNumberView.animate().translationY(0f).alpha(1f).setDuration(0).setListener(null)
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                pageNumberView.text = pageNumber.text
                pageNumberView.visibility = View.VISIBLE
                pageNumber.visibility = View.INVISIBLE
            }
        }
    }

    private fun ActivityOptionsBinding.createPageNumberFadeListener(pageNumberView: TextView, nextPage: Int): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Snaps the incoming view back to its rest position but fully transparent, ready
                // for the next change.
                pageNumberView.animate().translationY(0f).alpha(0f).setDuration(0).setListener(null)
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                pageNumberView.text = nextPage.toString()
            }
        }
    }

    private fun ActivityOptionsBinding.animateTextView(view: TextView, translation: Float, alpha: Float, listener: AnimatorListenerAdapter) {
        // Both page-number views run this 250 ms animation together.
        view.animate().translationY(translation).alpha(alpha).setDuration(250).setListener(listener)
    }

    // Slides the current page number out while the incoming one slides in
    private fun ActivityOptionsBinding.animatePageNumber(from: Int, to: Int) {
        if (from == to) return

        // A step of +1 or a drop of 2 or more slides with nextPage and a positive offset; any
        // other change uses previousPage with a negative one. E.g. 3→4 gives nextPage, 4→3 gives
        // previousPage, 5→1 gives nextPage and 1→5 gives previousPage.
        val pair = when (to - from) {
            1, in Int.MIN_VALUE..-2 -> nextPage to currentPage.height.toFloat()
            else -> previousPage to -currentPage.height.toFloat()
        }

        val incoming = pair.first
        val translation = pair.second

        // The outgoing and incoming views are moved by the same translation, the first fading to
        // 0, the second to 1.
        animateTextView(currentPage, translation, 0f, createPageNumberListener(currentPage, pageNumber, to))
        animateTextView(incoming, translation, 1f, createPageNumberFadeListener(incoming, to))
    }

    private fun ActivityOptionsBinding.setupPreviews(pager: ViewPager2) {
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The same limit is handed to the adapter in showPagesData.
        pager.offscreenPageLimit = 2
        pager.adapter = previewsAdapter
        setupPageTransformer()

        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val page = previewsAdapter.getPage(position)
                // The number animates before the view model learns of the selected page.
                showPageNumber(page.pageNumber)
                viewModel.onPageSelected(page)
            }
        }
        pager.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback
    }

    // Brings neighbouring pages closer; double pages are kept side by side
    private fun ActivityOptionsBinding.setupPageTransformer() {
        val pagesOffset = resources.getDimensionPixelOffset(DimenResources.pagesOffset).toFloat()
        vpPreviews.setPageTransformer { page: View, position: Float ->
            val pictureSlot = page.findViewById<ShapeOfView>(IdResources.shape)
            val pictureWidth = pictureSlot.width.toFloat()
            // Half the page space not covered by the picture slot, e.g. page 1000 px and picture
            // 800 px gives 100 px.
            val pageWidth = (page.width - pictureWidth) / 2f
            val currentPageType: PagePreview.PageType = page.tag as PagePreview.PageType

            val offsetWidth = when (currentPageType) {
                PagePreview.PageType.SINGLE -> pagesOffset
                PagePreview.PageType.LEFT -> if (position < 0) pageWidth else pagesOffset
                PagePreview.PageType.RIGHT -> if (position > 0) pageWidth else pagesOffset
            }
            // With pageWidth 100 and pagesOffset 20, a SINGLE page at position 1 moves by -120; a
            // LEFT page at -1 uses 100 twice and moves by +200, closing the gap to its right-hand
            // partner.
            val offset = position * -(pageWidth + offsetWidth)

            page.translationX = offset
        }
    }

    private fun ActivityOptionsBinding.showPagesData(pagesData: PagesData) {
        // The adapter receives the current item and offscreen limit before the jump, which happens
        // without smooth scrolling.
        previewsAdapter.submitPages(pagesData.pages, vpPreviews.currentItem, vpPreviews.offscreenPageLimit)
        vpPreviews.setCurrentItem(pagesData.currentPosition, false)
        loader.root.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Code 0 is the photo picker, 2702 EllaLor and 2703 text edition; any other code goes
            // to the superclass.
            0 -> handlePictureResult(resultCode, data)
            2702 -> handleEllaLorResult(resultCode, data)
            2703 -> handleTextEditionResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // An open bottom sheet takes the back press first; only otherwise does the screen close
        // with the back flag set.
        if (photosSelectionBottomSheetHolder.handleBackPressed()) return
        finishWithResult(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Six spans per row; the adapter's span size per position decides the width, e.g. 3 fills
        // half a row and 2 a third.
        val layoutManager: GridLayoutManager = ScrollControllableGridLayoutManager(this, GRID_SPAN_COUNT)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = optionsAdapter.getSpanSize(position)
        })

        binding.optionsList.layoutManager = layoutManager
        binding.optionsList.adapter = optionsAdapter
        binding.setupPreviews(binding.vpPreviews)
        binding.toolbar.setNavigationOnClickListener { finishWithResult(false) }

        subscribeToUpdates()

        // Created after the subscription is set up, which works because collection starts only
        // once the activity reaches STARTED.
        photosSelectionBottomSheetHolder = PhotosSelectionBottomSheetHolder(binding.bottomSheetUserPhotos, lifecycle, photosSelectionViewModel)
    }

    override fun onDestroy() {
        // Unregistered before super so the pager stops calling back into this activity.
        pageChangeCallback?.let { binding.vpPreviews.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model saves its state before the activity state is saved.
        viewModel.saveState()
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val GRID_SPAN_COUNT = 6
        private const val APPLY_ALL_CONFIRM_DIALOG = "confirm_apply_all_tag"
        private const val APPLY_ALL_CONFIRMATION_DIALOG_KEY = "apply_all_confirmation_dialog"

        private const val KEY_FROM_BACK_BUTTON = "from_back_button"

        fun createIntent(context: Context, custoId: String, pageId: String, isArchived: Boolean = false): Intent {
            return Intent(context, OptionsActivity::class.java)
                    .apply {
                        putExtra("custo_id", custoId)
                        putExtra("page_id", pageId)
                        // isArchived is stored under from_draft, which the view model factory
                        // reads.
                        putExtra("from_draft", isArchived)
                    }
        }
    }
}
