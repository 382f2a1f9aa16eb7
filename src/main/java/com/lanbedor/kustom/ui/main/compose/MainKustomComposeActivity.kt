package com.lanbedor.kustom.ui.main.compose

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.setContent
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ending.EditorViewModelFactory
import app.ending.EndingActivityBase
import app.ending.MainKustomViewModel
import app.custo2.PhotoSelectionState
import app.custo2.PhotoSelectionViewModel
import app.custo2.PhotoSelectionViewModelFactory
import app.listui.ActivityResultHandler
import app.listui.ComposeContentLambda
import app.listui.EditorStep
import app.listui.InteractionEventDispatcher
import app.listui.MainEventCollector
import app.ending.FlowEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.photo3.PhotoItem
import app.resources.SmilyDialogBuilder
import app.resources3.StringResources
import contentitem.ContentItemDetails
import lifecycle.getKustomProvider
import mainevents.TemplateChangeEvent
import com.lanbedor.kustom.ui.albumPreview.AlbumPreviewActivity
import com.lanbedor.kustom.ui.envelopeEdition.EnvelopeEditionActivity
import com.lanbedor.kustom.ui.envelopeColorSelection.EnvelopeColorSelectionActivity
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.valnoro.polabox.chatbot.ChatBotActivity
import customizer.ColorsSelectionViewModel
import customizer.ColorsViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import environment.KustomEnvironment

/**
 * The main page editor. The scheduler opens it with "article_id", "is_in_cart" and
 * "can_delete_on_exit"; while it runs no other scheduler starts.
 */
class MainKustomComposeActivity : EndingActivityBase() {

    // Its JVM getter would clash with EndingActivityBase.getArticleId(), which reads it.
    @get:JvmName("articleIdExtra")
    val articleId: String by lazy {
        requireNotNull(intent.getStringExtra("article_id")) { "Main editor opened without article_id" }
    }

    /** Only a newly created article may be deleted when the editor exits. */
    val canDeleteOnExit: Boolean
        get() = intent.getBooleanExtra("can_delete_on_exit", false)

    // The article is added to the cart on finishing unless the editor was opened from the cart.
    val viewModel: MainKustomViewModel by viewModels {
        EditorViewModelFactory(this, articleId, canDeleteOnExit, !intent.getBooleanExtra("is_in_cart", false))
    }

    /** The editor's view model under the name the screen's callbacks use. */
    val kustomViewModel: MainKustomViewModel get() = viewModel

    /** The photo drawer's selection, read from the editor's content. */
    val photoSelectionViewModel = viewModels<PhotoSelectionViewModel> {
        PhotoSelectionViewModelFactory(application, articleId, viewModel::loadContent)
    }

    /** The pack colours of the content's first page; the editor applies the one picked. */
    internal val colorsViewModel = viewModels<ColorsSelectionViewModel> {
        ColorsViewModelFactory(application, articleId, viewModel::getContent, { viewModel.onPackColorClicked(it.key) }, viewModel::setMainActionAsShowColors)
    }

    /** The envelope screen edits the stored content; the editor reloads it on return. */
    val envelopeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.refreshEditor() }

    /** The envelope colour screen saves the colour in the stored content; the editor reloads it on return. */
    val envelopeColorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.refreshEditor() }

    /** Set by the screen on every composition (ComposeContentLambda). */
    lateinit var drawerState: BottomDrawerState
    lateinit var isDraggingState: MutableState<Boolean>
    lateinit var scope: CoroutineScope

    /** The calendar's events screen and the video funnel: their result refreshes the editor and may carry a snackbar message. */
    val calendarLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    /** The photo editor on a page's photo slot: whatever its result, the editor reloads the stored content. */
    val ellaLorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3))

    var pageSelection = EditorStep.PAGES

    /** Every page takes again a layout that fits the content, which is saved. */
    suspend fun applyLayouts() = viewModel.updateArticlePageTemplate(TemplateChangeEvent(null, false, null))

    /** The book needs more pages than it has: the minimum is told before the editor goes on. */
    internal fun showContentItemMenu(details: ContentItemDetails) {
        val minPages = details.minPages ?: return
        SmilyDialogBuilder(this).setTitle(getString(StringResources.min_pages_info_book, minPages.minPage))
            .setPositiveButton(android.R.string.ok) { _, _ -> }.show()
    }

    /** The template allows no more than [maxPages] [pageName]. */
    fun showPageMenu(maxPages: Int, pageName: String) {
        SmilyDialogBuilder(this).setTitle(getString(StringResources.information_max_pages, maxPages, pageName))
            .setPositiveButton(android.R.string.ok) { _, _ -> }.show()
    }

    /** The drawer asks for more photos: the gallery opens on the article's selection; its result comes back to primaryResultLauncher. */
    suspend fun handleSelection(selection: PhotoSelectionState) {
        getRouter().openGallery(
            this, selection.articleId, selection.isLoading, false, selection.pageCount, selection.selectedCategoryPosition,
            selection.isFilterEnabled, false, selection.allPicturesInPages.filterIsInstance<PhotoItem>(), null, primaryResultLauncher,
        )
    }

    /** Leaves the current step: the dialog shown is closed. */
    fun popBack() = viewModel.dismissDialog()

    /** Leaves every step: the dialog and the selected page are closed. */
    fun popAllFragments() {
        viewModel.dismissDialog()
        viewModel.clearSelectedPage()
    }

    fun getRouter() = getKustomProvider()

    fun restart() = recreate()

    fun editEnvelope() {
        envelopeLauncher.launch(Intent(this, EnvelopeEditionActivity::class.java).putExtra("article_id", articleId))
    }

    fun editEnvelopeColor() {
        envelopeColorLauncher.launch(Intent(this, EnvelopeColorSelectionActivity::class.java).putExtra("article_id", articleId))
    }

    fun openChatBot() {
        startActivity(Intent(this, ChatBotActivity::class.java))
    }

    fun launchPreview() {
        startActivity(Intent(this, AlbumPreviewActivity::class.java).putExtra("article_id", articleId))
    }

    /** The drawer position last reached, recorded once an open or close has run. */
    var drawerValue: BottomDrawerValue = BottomDrawerValue.Closed
        private set

    /** Every drawer move the user makes is accepted and recorded. */
    fun onDrawerStateChanged(value: BottomDrawerValue): Boolean {
        drawerValue = value
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRunning = true
        // Back (the system's and the bar's) shows the dialog the view model picks.
        onBackPressedDispatcher.addCallback(this) { viewModel.onBackPressed() }
        // Kind 1 wraps the main screen in the app's theme.
        @Suppress("UNCHECKED_CAST")
        setContent(content = ComposeContentLambda(this, 1) as @Composable () -> Unit)
        // The view model's one-off events go to their screens while the editor is shown; those sent meanwhile wait.
        val collector = MainEventCollector(this)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { for (event in viewModel.uiEvents) if (event is FlowEvent) collector(event) }
        }
        // The photo drawer's events (a photo tapped, the gallery asked for, back) go to their handler while the editor is shown.
        val dispatcher = InteractionEventDispatcher(this)
        photoSelectionViewModel.value.selectionFlow.flowWithLifecycle(lifecycle).onEach { dispatcher(it) }.launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recreation keeps the editor running.
        if (!isChangingConfigurations) {
            isRunning = false
            // The scheduler that handed over to this editor left its flag set, and its content states
            // in memory, while the editor ran.
            KustomSchedulerActivity.isRunning = false
            val environment = KustomEnvironment.get(this)
            CoroutineScope(Dispatchers.IO).launch { environment.release() }
        }
    }

    companion object {
        @JvmField
        var isRunning: Boolean = false

        @JvmField
        var isStarted: Boolean = false

        fun updateDrawerValue(activity: MainKustomComposeActivity, value: BottomDrawerValue) {
            activity.drawerValue = value
        }
    }
}
