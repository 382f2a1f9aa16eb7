package com.lanbedor.kustom.ui.telroZo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.DrawerState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.custo2.PhotoSelectionState
import app.custo2.PhotoSelectionViewModel
import app.telrozo.ActivityResultHandler
import app.telrozo.ArticleEditorViewModel
import app.telrozo.TelroZoExitCoroutine
import app.telrozo.TelroZoLazyFactory
import app.telrozo.handleEvent
import app.telrozo.handleOptionsEvent
import app.telrozo.telroZoComposeContent
import editor.PhotoEditorFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The cover design screen: the cover's layouts and colours in a carousel over a preview, with
 * a drawer of the article's photos. Its parts are in app.telrozo; this class ties them together.
 * (The older view-based screen of the same name stays in com.lanbedor.kustom.view.telroZo for the
 * older cover screens that start it.)
 */
class TelroZoActivity : ComponentActivity() {

    val extras: Lazy<Bundle> = lazy { TelroZoLazyFactory(this, 1)() as Bundle }
    val articleId: Lazy<String> = lazy { TelroZoLazyFactory(this, 0)() as String }
    val isFromCoverInitialChoice: Lazy<Boolean> = lazy { TelroZoLazyFactory(this, 2)() as Boolean }
    private val photoEditor: Lazy<PhotoEditorFacade> = lazy { TelroZoLazyFactory(this, 4)() as PhotoEditorFacade }
    val photoSelectionViewModel: Lazy<PhotoSelectionViewModel> =
        viewModels { TelroZoLazyFactory(this, 5)() as ViewModelProvider.Factory }
    private val viewModel: ArticleEditorViewModel by viewModels { TelroZoLazyFactory(this, 6)() as ViewModelProvider.Factory }

    /** Set by the screen's content on its first composition. */
    lateinit var drawerState: DrawerState
    lateinit var composeScope: CoroutineScope

    /** Photo edition (EllaLor): kind 0 of ActivityResultHandler; the gallery: any other kind. */
    val photoEditorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    fun articleEditorViewModel(): ArticleEditorViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { telroZoComposeContent(this, 1) }
        viewModel.events.flowWithLifecycle(lifecycle).onEach { handleEvent(this, it) }.launchIn(lifecycleScope)
        photoSelectionViewModel.value.selectionFlow.flowWithLifecycle(lifecycle).onEach { handleOptionsEvent(this, it) }
            .launchIn(lifecycleScope)
    }

    /** Opens the gallery to pick photos for the cover. */
    fun handleSelection(selection: PhotoSelectionState) {
        lifecycleScope.launch {
            photoEditor.value.openGallery(
                activity = this@TelroZoActivity,
                articleId = selection.articleId,
                redirectToSelection = false,
                isCoverPage = true,
                targetPageQuantity = selection.pageCount,
                photoSlotIndex = 0,
                shouldUpdatePageSlot = false,
                isBackCover = false,
                selection.allPicturesInPages,
                null,
                galleryLauncher,
            )
        }
    }

    /** Leaves without keeping the changes. */
    fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /** Back cancels during the initial cover choice; otherwise it keeps the cover, as validating does. */
    fun handleBack() {
        if (isFromCoverInitialChoice.value) cancel() else lifecycleScope.launch { applyTelroZo() }
    }

    suspend fun applyTelroZo() {
        TelroZoExitCoroutine(this, true)(lifecycleScope)
    }

    companion object {
        fun createIntent(
            context: Context,
            articleId: String,
            pageId: String?,
            isFullFlow: Boolean = false,
            isCoverChoiceFlow: Boolean = false,
        ): Intent = Intent(context, TelroZoActivity::class.java)
            .putExtra("article_id", articleId)
            .putExtra("page_id", pageId)
            .putExtra("from_draft", isFullFlow)
            .putExtra("from_cover_initial_choice", isCoverChoiceFlow)
    }
}
