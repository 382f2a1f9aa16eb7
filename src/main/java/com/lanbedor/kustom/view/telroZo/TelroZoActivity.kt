/*
 * Shows a horizontal pager of cover layouts, each with a colour picker and a photo source, and
 * returns the user's choice as this activity's result. onCreate sets up the pager, toolbar,
 * buttons and colour selector, then collects the view model's state and events. State emissions
 * refill the pager and rebind the large preview. Selecting a page tells the view model, moves the
 * selector and cross-fades a snapshot over the redraw. Events open the in-app photo sheet, an
 * external gallery or the photo editor, and their results come back through request codes 0, 2702
 * and 2703.
 */
package com.lanbedor.kustom.view.telroZo

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.lanbedor.analytics.tracking.Tracker
import com.lanbedor.core.extensions.requireParcelableArrayList
import com.lanbedor.core.extensions.requireString
import com.lanbedor.core.extensions.requireStringExtra
import com.lanbedor.kustom.KustomFactory
import com.lanbedor.kustom.R
import com.lanbedor.kustom.databinding.ActivityTelroZoBinding
import com.lanbedor.kustom.utils.DensityHelper
import com.lanbedor.kustom.view.helpers.ConstraintRatioHelper
import com.lanbedor.kustom.view.ellaLor.EllaLorActivity
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionBottomSheetHolder
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModel
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModelFactory
import com.lanbedor.kustom.view.titleEdition.TitleEditionActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs

class TelroZoActivity : AppCompatActivity() {

    /**
     * Every lazy value below reads from this bundle, so launching without extras throws on first
     * access rather than running with defaults.
     */
    private val extras: Bundle by lazy { intent.extras ?: throw IllegalArgumentException("Kustom initialized without initial arguments") }
    private val custoId: String by lazy { extras.requireString("custo_id") }
    /**
     * A missing key reads as false; this flag picks the button label, how back behaves and whether
     * leaving opens title edition.
     */
    private val fromCoverInitialChoice: Boolean by lazy { extras.getBoolean("from_cover_initial_choice") }

    /**
     * The factory lambda runs only on first access, reading "from_draft" (default false) and the
     * required "page_id".
     */
    private val viewModel: TelroZoViewModel by viewModels {
        TelroZoViewModelFactory(
            activity = this,
            fromDraft = extras.getBoolean("from_draft", false),
            custoId = custoId,
            pageId = extras.requireString("page_id")
        )
    }
    /**
     * Takes method references to viewModel, so creating this model also forces viewModel to be
     * created.
     */
    private val photosSelectionViewModel: PhotosSelectionViewModel by viewModels {
        PhotosSelectionViewModelFactory(
            application = application,
            custoId = custoId,
            kustomFactory = KustomFactory.get(this),
            onContentModelNeeded = viewModel::getContentModel,
            onSelectedPhotoClicked = viewModel::onSelectedPhotoClicked
        )
    }

    private lateinit var binding: ActivityTelroZoBinding
    private lateinit var photosSelectionBottomSheetHolder: PhotosSelectionBottomSheetHolder

    /**
     * Kept so onDestroy can unregister the same instance that setupCoverList registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private val adapter: TelroZoAdapter by lazy {
        TelroZoAdapter(lifecycleScope)
    }

    /**
     * The extra keys written here must match the keys read by the lazy properties above.
     */
    companion object TelroZoLauncher {
        fun createIntent(context: Context, custoId: String, pageId: String, fromDraft: Boolean = false, fromCoverInitialChoice: Boolean = false) =
            Intent(context, TelroZoActivity::class.java).apply {
                putExtra("custo_id", custoId)
                putExtra("page_id", pageId)
                putExtra("from_draft", fromDraft)
                putExtra("from_cover_initial_choice", fromCoverInitialChoice)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTelroZoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupCoverList(binding)
        setupToolbar(binding)
        binding.btnNext.setText(if (fromCoverInitialChoice) R.string.next else R.string.validate)
        binding.btnNext.setOnClickListener { leaveEdition(false) }

        binding.colorSelector.setOnColorClicked(viewModel::onColorChosen)
        subscribeToUpdates()
        // Built after subscribeToUpdates; flowWithLifecycle collects only once the lifecycle is
        // STARTED, so handleEvent never sees this holder uninitialized.
        photosSelectionBottomSheetHolder = PhotosSelectionBottomSheetHolder(binding.bottomSheetUserPhotos, lifecycle, photosSelectionViewModel)
    }

    override fun onDestroy() {
        pageChangeCallback?.let { binding.coverList.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Asks the view model to persist its state before the framework saves the activity's own
        // state.
        viewModel.saveState()
        super.onSaveInstanceState(outState)
    }

    /**
     * An open photo sheet consumes back first. In the initial-choice flow back cancels, and
     * otherwise it leaves edition with from_back_button set to true.
     */
    override fun onBackPressed() {
        if (photosSelectionBottomSheetHolder.handleBackPressed()) return
        if (fromCoverInitialChoice) {
            viewModel.cancel()
            setResult(RESULT_CANCELED)
            finish()
        } else leaveEdition(true)
    }

    private fun setupCoverList(binding: ActivityTelroZoBinding) {
        binding.coverList.adapter = adapter
        binding.coverList.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps two pages on each side laid out, so neighbouring covers stay drawn while they peek
        // in.
        binding.coverList.offscreenPageLimit = 2
        // position is 0 for the centred page and ±1 for its direct neighbours, with fractions in
        // between during a swipe.
        binding.coverList.setPageTransformer { page, position ->
            val bg = page.findViewById<View>(R.id.selectionBg)
            val width = bg.width
            val bgLayoutParams = bg.layoutParams
            // Fixes the background's layout width to its current pixel width.
            bgLayoutParams.width = width
            bg.layoutParams = bgLayoutParams

            page.findViewById<View>(R.id.cover).let {
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                // Vertical margin grows with distance from centre: 20dp at position 0, 24dp at
                // ±0.5 and 28dp at ±1, so side covers look shorter.
                val margin = 20 + abs(position) * 8
                val margin2 = DensityHelper.dpToPx(margin, this).toInt()
                layoutParams.setMargins(0, margin2, 0, margin2)

                it.layoutParams = layoutParams
            }

            val margin = DensityHelper.dpToPx(8f, this).toInt()
            // Pulls each page toward the centre by the page width minus the background width minus
            // 8dp. For example, with a 1000px page, a 600px background and 24px of margin, a page
            // at position 1 moves 376px left.
            page.translationX = position * -(page.width.toFloat() - width - margin)
        }
        CoverPageChangeListener(this, binding).let {
            binding.coverList.registerOnPageChangeCallback(it)
            pageChangeCallback = it
        }
    }

    private fun setupToolbar(binding: ActivityTelroZoBinding) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // The up arrow always cancels and finishes, even when the back button would instead save
        // through leaveEdition.
        binding.toolbar.setNavigationOnClickListener {
            viewModel.cancel()
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Gives the sheet a height from the preview's top edge to the bottom of the screen. For
     * example, 2000px of screen height with the preview at y=1200 gives 800.
     */
    private fun TelroZoActivity.updatePhotosSelectionHeight() {
        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)

        val detailPreviewPosition = IntArray(2)
        // Fills the array with [x, y] in screen coordinates; only y is used.
        binding.detailPreview.getLocationOnScreen(detailPreviewPosition)
        photosSelectionBottomSheetHolder.setHeight(metrics.heightPixels - detailPreviewPosition[1])
    }

    private fun subscribeToUpdates() {
        viewModel
            .events
            .flowWithLifecycle(lifecycle)
            .onEach { handleEvent(it) }
            .launchIn(lifecycleScope)

        viewModel
            .state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                adapter.updateCovers(state.covers)

                // -1 means there is no page to move to
                if (state.selectedPosition != -1) binding.coverList.setCurrentItem(state.selectedPosition, false)

                // A null layout leaves the preview as it is. The ratio is inverted before it is
                // applied, so a layout ratio of 2.0 passes 0.5.
                state.pageLayout?.let {
                    binding.cover.bind(it, lifecycleScope, emptyList())
                    ConstraintRatioHelper(binding.constraintRoot).applyRatio(binding.cover, 1.0 / it.ratio)
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun TelroZoActivity.handleEvent(event: TelroZoEvent) {
        // CloseEvent only refreshes the photo-selection list.
        when (event) {
            is ShowGalleryEvent -> showGallery(event)
            is EditPhotoEvent -> openEllaLor(event)
            is CloseEvent -> photosSelectionViewModel.refresh()
        }
    }

    private fun TelroZoActivity.showGallery(event: ShowGalleryEvent) {
        // User pictures use the in-app bottom sheet, whose height is recomputed on each opening.
        // Other sources open the external gallery inside a coroutine.
        if (event.isUserPicture) {
            updatePhotosSelectionHeight()
            photosSelectionBottomSheetHolder.show()
        } else {
            lifecycleScope.launch {
                KustomFactory
                    .get(this@TelroZoActivity)
                    .openGallery(
                        activity = this@TelroZoActivity,
                        productReference = event.productReference,
                        isUserPicture = event.isUserPicture,
                        multiple = true,
                        coverCount = 1,
                        pictureCount = 1,
                        isDoubleMultiple = false,
                        userPictures = emptyList(),
                        pageLayoutId = event.pageLayoutId
                    )
            }
        }
    }

    private fun TelroZoActivity.openEllaLor(event: EditPhotoEvent) {
        // The editor is always told from_draft is true, and its result returns under request code
        // 2702.
        Intent(this, EllaLorActivity::class.java).apply {
            putExtra("photo_data", event.photoData)
            putExtra("from_draft", true)
        }.let { startActivityForResult(it, 2702) }
    }

    @Suppress("MagicNumber") // requestCode
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 0, 2702 and 2703 are handled here, and any other code goes to the default
        // handling.
        when (requestCode) {
            0 -> handleGalleryResult(resultCode, data)
            2702 -> handleEllaLorResult(resultCode, data)
            2703 -> handleTitleEditionResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleGalleryResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return
        val pictures = data.requireParcelableArrayList("picture")
        viewModel.onPicturesSelected(pictures)
    }

    private fun handleEllaLorResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return
        // A null intent or a missing extra counts as false. The tracker event is sent only after
        // the view model has been told about the edit.
        val fromBackButton = data?.getBooleanExtra("from_back_button", false) ?: false
        viewModel.onPhotoEdited()
        if (fromBackButton) {
            Tracker.track(R.string.photo_edition_back_message)
        }
    }

    private fun handleTitleEditionResult(resultCode: Int, data: Intent?) {
        // A successful title edit completes the whole initial-choice flow, so this activity
        // finishes with RESULT_OK too.
        if (resultCode != RESULT_OK || data == null) return
        val title = data.requireStringExtra("title")
        viewModel.onTitleEdited(title)
        setResult(RESULT_OK)
        finish()
    }

    private fun TelroZoActivity.moveCoverSelector(binding: ActivityTelroZoBinding, identifier: String) {
        // Finds the cover view by its layout identifier tag and sizes the selector to that cover's
        // width.
        val coverChoice = binding.root.findViewWithTag<View>(identifier)
        val layoutParams = binding.coverSelector.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = coverChoice.width
        binding.coverSelector.layoutParams = layoutParams
        binding.coverSelector.visibility = View.VISIBLE
    }

    private inner class CoverPageChangeListener(
        private val activity: TelroZoActivity,
        private val binding: ActivityTelroZoBinding
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Starts at -1 so the first page selection is always handled.
         */
        var currentPosition = -1

        override fun onPageSelected(position: Int) {
            // Posted so the work runs after the pending layout pass, and repeated callbacks for
            // the position already handled are dropped.
            binding.coverList.post {
                if (position == currentPosition) return@post

                val cover = adapter.coverAt(position)
                activity.moveCoverSelector(binding, cover.layout.identifier)
                viewModel.onCoverSelected(cover.layout)
                currentPosition = position

                // The snapshot covers the section while the colours are swapped, then fades out
                // over 300ms and is recycled at the end of the fade. A null capture, from an
                // unmeasured view, skips the overlay.
                val captured = captureBitmap(binding.toSnap)
                captured?.let {
                    binding.ivSnap.setImageBitmap(it)
                    binding.ivSnap.alpha = 1f
                    binding.ivSnap.visibility = View.VISIBLE
                }
                binding.colorSelector.setColors(adapter.coverAt(position).layout)

                // The edge gradients are hidden, then shown again in the post only if the new
                // colour row is wider than its frame and can scroll.
                binding.gradientStart.visibility = View.GONE
                binding.gradientEnd.visibility = View.GONE
                binding.colorSelector.post {
                    if ((binding.colorSelector.width) > binding.colorFrame.width) {
                        binding.gradientStart.visibility = View.VISIBLE
                        binding.gradientEnd.visibility = View.VISIBLE
                    }
                    // Scrolls so the selected colour sits 32dp from the frame's left edge. For
                    // example, selectorX 400px with 32dp = 96px scrolls to 304.
                    binding.colorFrame.scrollTo(binding.colorSelector.selectorX.toInt() - DensityHelper.dpToPx(32f, activity).toInt(), 0)
                    binding.ivSnap.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction {
                            binding.ivSnap.visibility = View.GONE
                            captured?.recycle()
                        }
                        .start()
                }
            }
        }
    }

    /**
     * The view model is always notified first. In the initial-choice flow this opens title edition
     * (2703) instead of finishing; otherwise it finishes with OK and from_back_button.
     */
    private fun TelroZoActivity.leaveEdition(fromBackButton: Boolean) {
        viewModel.onLeaveEdition()
        if (fromCoverInitialChoice) {
            val properties = viewModel.titleEditionProperties
            startActivityForResult(TitleEditionActivity.createIntent(this, properties), 2703)
        } else {
            setResult(RESULT_OK, Intent().apply { putExtra("from_back_button", fromBackButton) })
            finish()
        }
    }

    /**
     * Returns null when the view has not been measured. Otherwise it lays the view out at its
     * measured size and draws its background, then the view, into a new ARGB_8888 bitmap, which
     * the caller must recycle.
     */
    private fun TelroZoActivity.captureBitmap(view: View): Bitmap? {
        val width = view.measuredWidth
        val height = view.measuredHeight
        if (width == 0 || height == 0) return null

        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            view.background.draw(canvas)
            view.draw(canvas)
        }
    }
}
