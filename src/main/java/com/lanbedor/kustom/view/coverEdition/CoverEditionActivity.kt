/*
 * Hosts the cover editing screen and connects two view models that are built lazily from the
 * launch extras. The first is a cover view model. The second is a photos selection view model,
 * which reads content from the cover one and forwards picture clicks to it. onCreate inflates the
 * layout, wires the buttons and creates the photos bottom sheet. It then collects the cover view
 * model's events and screens while the lifecycle is at least started. Events open the bottom sheet
 * or the gallery, start the title, photo or option activities for a result, or finish the screen.
 * Each result comes back through onActivityResult and is reported to the cover view model.
 */
package com.lanbedor.kustom.view.coverEdition

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.KustomFactory
import com.lanbedor.kustom.R
import com.lanbedor.kustom.databinding.ActivityCoverEditionBinding
import com.lanbedor.kustom.view.telroZo.TelroZoActivity
import com.lanbedor.kustom.view.ellaLor.EllaLorActivity
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionBottomSheetHolder
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModel
import com.lanbedor.kustom.view.photosSelection.PhotosSelectionViewModelFactory
import com.lanbedor.kustom.view.titleEdition.TitleEditionActivity
import com.lanbedor.kustom.view.titleEdition.TitleEditionProperties
import com.lanbedor.kustom.view.utils.ConstraintHelper
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import shared.common.android.extensions.getPictures
import shared.common.android.extensions.getString
import shared.common.android.extensions.requireString
import shared.common.presentation.tracking.Tracker

internal class CoverEditionActivity : AppCompatActivity() {

    /**
     * Reading the extras is deferred because the intent is only readable once the activity is
     * attached. A launch without extras throws IllegalArgumentException on first use, which
     * happens in onCreate when a view model is first built.
     */
    private val extrasLazy = lazy { intent.extras ?: throw IllegalArgumentException("Kustom initialized without initial arguments") }
    private val extras by extrasLazy

    /**
     * Read once and shared by both view model factories.
     */
    private val customDataLazy = lazy { extras.requireString("key_custo_data") }
    private val customData by customDataLazy

    /**
     * ViewModelLazy calls this factory producer on first access in each activity instance. The
     * factory only creates a view model when the store has none for this class, so page_id matters
     * only on first creation.
     */
    private val coverViewModelLazy =
        ViewModelLazy(
            viewModelClass = CoverEditionViewModel::class,
            storeProducer = ViewModelStoreProvider(this),
            factoryProducer = {
                val pageId = extras.requireString("page_id")
                CoverEditionViewModelFactory(this@CoverEditionActivity, customData, pageId)
            }
        )
    private val coverViewModel by coverViewModelLazy

    /**
     * Building this factory reads coverViewModel, so the cover view model is created no later than
     * the photos one. Both live in the same activity store, keyed by class.
     */
    private val photosViewModelLazy =
        ViewModelLazy(
            viewModelClass = PhotosSelectionViewModel::class,
            storeProducer = PhotosViewModelStoreProvider(this),
            factoryProducer = {
                PhotosSelectionViewModelFactory(
                    application = application,
                    customData = customData,
                    kustomComponent = KustomFactory.getComponent(this@CoverEditionActivity),
                    contentModelGetter = ContentModelGetter(coverViewModel),
                    selectedPhotoClickHandler = PhotoClickHandler(coverViewModel)
                )
            }
        )
    private val photosSelectionViewModel by photosViewModelLazy

    /**
     * Assigned in onCreate; the add-photo listener and onBackPressed both read it, so neither may
     * run before that assignment.
     */
    private lateinit var photosSelectionHolder: PhotosSelectionBottomSheetHolder
    private lateinit var binding: ActivityCoverEditionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoverEditionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        // Listeners are set before the holder exists, which works because the add-photo lambda
        // reads photosSelectionHolder only when clicked.
        bindPageButtons()

        // The first access to photosSelectionViewModel here creates both view models.
        photosSelectionHolder = PhotosSelectionBottomSheetHolder(binding.bottomSheetUserPhotos, lifecycle, photosSelectionViewModel)

        // Both streams are collected only while the lifecycle is at least STARTED and restart when
        // it returns there, so the cover view model drives navigation and rendering through them.
        coverViewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach { event -> handleEvent(event) }
            .launchIn(lifecycleScope)

        coverViewModel.screens
            .flowWithLifecycle(lifecycle)
            .onEach { screen -> renderScreen(screen) }
            .launchIn(lifecycleScope)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Up navigation finishes with no result set, unlike Done and the system back press, which
        // leave the decision to the view model through requestClose.
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnDone.setOnClickListener { coverViewModel.requestClose() }
    }

    private fun bindPageButtons() {
        binding.backButton.setOnClickListener { coverViewModel.onBackClicked() }
        binding.pageButtons.btnOptions.setOnClickListener { coverViewModel.onOptionsClicked() }
        binding.pageButtons.btnAddPhoto.setOnClickListener { photosSelectionHolder.show() }
    }

    // Request codes: 0 gallery, 1507 cover options, 2702 photo edition, 2911 title edition
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1507, 2702 and 2911 must equal the codes passed in openTelroZo, openEllaLor and
        // openTitleEdition; any other code falls through to the superclass.
        when (requestCode) {
            0 -> onPicturesSelected(resultCode, data)
            1507 -> onTelroZoResult(resultCode, data)
            2702 -> onEllaLorResult(resultCode, data)
            2911 -> onTitleEditionResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The photos bottom sheet consumes the back press first
        if (photosSelectionHolder.isExpanded) return
        // super.onBackPressed is never called, so closing is left entirely to the view model,
        // flagged as a back press.
        coverViewModel.requestClose(fromBackButton = true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written to outState here; persisting is delegated to the view model.
        coverViewModel.saveState()
    }

    override fun onDestroy() {
        // The cover view is cleared before the superclass teardown runs.
        binding.cover.clear()
        super.onDestroy()
    }

    private fun handleEvent(event: CoverEditionEvent) {
        when (event) {
            is ShowGalleryEvent -> showGallery(event)
            is FinishEvent -> finishWithResult(event)
            is OpenEllaLorEvent -> openEllaLor(event)
            is OpenTitleEditionEvent -> openTitleEdition(event)
            is OpenTelroZoEvent -> openTelroZo(event)
            is RefreshEvent -> photosSelectionViewModel.refresh()
        }
    }

    private fun showGallery(event: ShowGalleryEvent) {
        // In the else branch withBottomSheet is false, so pickPictures receives false for it. The
        // launch is tied to lifecycleScope and is cancelled when the activity is destroyed.
        if (event.withBottomSheet) {
            photosSelectionHolder.show()
        } else {
            lifecycleScope.launch {
                event.component.pickPictures(
                    this@CoverEditionActivity,
                    event.custoId,
                    event.withBottomSheet,
                    true,
                    1,
                    1,
                    false,
                    emptyList(),
                    null
                )
            }
        }
    }

    private fun openEllaLor(event: OpenEllaLorEvent) {
        val ellaLorIntent = Intent(this, EllaLorActivity::class.java).apply {
            putExtra("photo_data", event.photoData)
            putExtra("from_draft", true)
        }
        // The result arrives with request code 2702 and is handled by onEllaLorResult.
        startActivityForResult(ellaLorIntent, 2702)
    }

    private fun openTitleEdition(event: OpenTitleEditionEvent) {
        val properties = TitleEditionProperties(
            title = event.title,
            locatedOnCover = event.locatedOnCover,
            locatedOnSpine = event.locatedOnSpine,
            locatedOnFrontMatter = event.locatedOnFrontMatter
        )
        val titleEditionIntent = TitleEditionActivity.createIntent(this, properties)
        startActivityForResult(titleEditionIntent, 2911)
    }

    private fun openTelroZo(event: OpenTelroZoEvent) {
        val intent = TelroZoActivity.createIntent(
            context = this,
            custoId = event.custoId,
            selectedCover = event.selectedCover,
            trackOptionOpened = true
        )
        startActivityForResult(intent, 1507)
    }

    private fun finishWithResult(event: FinishEvent) {
        val data = Intent()
        // The result is RESULT_OK in both cases, so the caller can tell a back-button close only
        // by this extra.
        data.putExtra("from_back_button", event.fromBackButton)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun renderScreen(screen: CoverEditionScreen) {
        // Visibility flags are applied on every screen. A null pageData or null titles leaves the
        // matching views as they were.
        binding.pageButtons.btnOptions.isVisible = screen.showOptions
        binding.pageButtons.btnAddPhoto.isVisible = screen.showAddPhoto

        screen.pageData?.let { pageData ->
            val failedPhotosRemoved: Collection<String> = intent.getStringArrayListExtra("failed_photos_ids") ?: emptyList()
            binding.cover.bind(pageData, lifecycleScope, failedPhotosRemoved)
            // The reciprocal of the page's aspect ratio is applied to the cover, for example 0.5
            // for a ratio of 2.0.
            ConstraintHelper(binding.contentLayout)
                .applyAspectRatio(binding.cover, 1 / pageData.aspectRatio())
        }

        screen.titles?.let { props ->
            binding.tvTitle.text = props.title
            styleTitleView(binding.tvTitleOnCover, props.locatedOnCover)
            styleTitleView(binding.tvTitleOnSpine, props.locatedOnSpine)
            styleTitleView(binding.tvTitleOnFlyleaf, props.locatedOnFrontMatter)
        }
    }

    private fun styleTitleView(textView: MaterialTextView, isDisplayed: Boolean) {
        // Displayed and hidden titles differ in both text colour and leading icon. The relative
        // variant puts the icon on the start side, which flips in right-to-left layouts.
        textView.setTextColor(
            AppCompatResources.getColorStateList(
                this,
                if (isDisplayed) R.color.title_displayed else R.color.title_hidden
            )
        )
        val drawable = ContextCompat.getDrawable(
            textView.context,
            if (isDisplayed) R.drawable.ic_title_displayed else R.drawable.ic_title_hidden
        )
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable, null, null, null
        )
    }

    private fun onPicturesSelected(resultCode: Int, data: Intent?) {
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) return
        val pictures = data.getPictures("picture")
        coverViewModel.addPictures(this, pictures)
    }

    private fun onTelroZoResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return
        // A null intent counts as not coming from the back button. onCoverSelected runs for any OK
        // result, and tracking happens only for a back-button return.
        val fromBackButton = data?.getBooleanExtra("from_back_button", false) ?: false
        coverViewModel.onCoverSelected()
        if (fromBackButton) {
            Tracker.track(R.string.back_button_tracking)
        }
    }

    private fun onEllaLorResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) return
        val fromBackButton = data?.getBooleanExtra("from_back_button", false) ?: false
        // Same flow as onTelroZoResult, with the edit reported through onPhotoEdited.
        coverViewModel.onPhotoEdited()
        if (fromBackButton) {
            Tracker.track(R.string.back_button_tracking)
        }
    }

    private fun onTitleEditionResult(resultCode: Int, data: Intent?) {
        // Unlike the other handlers, a null intent aborts here, so no title update is made without
        // returned data.
        if (resultCode != RESULT_OK || data == null) return
        val title = data.getString("title")
        val fromBackButton = data.getBooleanExtra("from_back_button", false)
        coverViewModel.updateTitle(title)
        if (fromBackButton) {
            Tracker.track(R.string.back_button_tracking)
        }
    }

}
