package app.ending

import android.content.Intent
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.article2.ArticleManager
import app.custo.launch.CustoLauncher
import app.custo.launch.TemplateRepositoryImpl
import app.custo.store.CustoStore
import app.ending.dialog.DialogState
import app.model.OpeningType
import app.resources3.StringResources
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.valnoro.polabox.App
import com.valnoro.polabox.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.JobSteps

/** The editor's back press: the dialog the editor picks for a new article and for one opened from the cart, and what its buttons do. */
@RunWith(RobolectricTestRunner::class)
class EditorBackTest {

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
    }

    /** Back on a new book offers to save it; saving leaves for home and the draft stays listed, its title on its two lines. */
    @Test
    fun backOnANewArticleSavesItAsADraft() {
        val editor = newBookEditor()
        JobSteps.waitFor { editor.viewModel.uiState.value.takeIf { !it.isLoading } }
        runBlocking { CustoStore(editor).run { writeContent((readContentKey() as CustoContent).apply { title = "Our\nsummer" }) } }
        editor.viewModel.refreshEditor()
        JobSteps.waitFor { editor.viewModel.content?.takeIf { it.title == "Our\nsummer" } }
        val dialog = pressBack(editor, StringResources.draft_back_modal_title)
        JobSteps.click(dialog, editor.getString(StringResources.draft_back_modal_primary_button))
        val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(editor.isFinishing)
        assertEquals(editor.getString(StringResources.draft_toast_successful_save), ShadowToast.getTextOfLatestToast())
        assertTrue(editor.articleId.toInt() in drafts())
        assertEquals("Our\nsummer", runBlocking { SessionRepository.apiService.getKustomContent(editor.articleId) }.definition.title)
    }

    /** Only a new article may be deleted on exit: the dialog's delete removes it from the back end. */
    @Test
    fun backOnANewArticleCanDeleteIt() {
        val editor = newBookEditor()
        val dialog = pressBack(editor, StringResources.draft_back_modal_title)
        JobSteps.click(dialog, editor.getString(StringResources.draft_back_modal_secondary_button))
        JobSteps.waitFor { (editor.articleId.toInt() !in drafts()).takeIf { it } }
        assertEquals(MainActivity::class.java.name, JobSteps.waitFor { shadowOf(editor).nextStartedActivity }.component!!.className)
    }

    /**
     * An article opened from the cart goes back to it: unchanged, the dialog only offers the cart; once changed
     * (as another screen's result leaves it), the content is saved and the cart says it was updated.
     */
    @Test
    fun backFromTheCartGoesBackToTheCart() {
        val editor = reopenedEditor(inCart = true)
        val unchanged = pressBack(editor, StringResources.back_to_cart_no_updates_modal_title)
        JobSteps.click(unchanged, editor.getString(StringResources.back_to_cart_no_updates_secondary_button))
        JobSteps.waitFor { editor.viewModel.uiState.value.dialogState.takeIf { it == DialogState.Hidden } }
        runBlocking {
            val store = CustoStore(editor)
            store.writeContent((store.readContentKey() as CustoContent).apply { title = "Summer" })
        }
        editor.viewModel.refreshEditor()
        JobSteps.waitFor { editor.viewModel.content?.takeIf { it.title == "Summer" } }
        val changed = pressBack(editor, StringResources.cart_back_modal_title)
        JobSteps.click(changed, editor.getString(StringResources.cart_back_modal_primary_button))
        val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(CartActivity::class.java.name, next.component!!.className)
        assertEquals(editor.getString(StringResources.cart_toast_article_successful_update), next.getStringExtra("snackbar_message"))
        assertTrue(editor.isFinishing)
    }

    /** A draft reopened from the drafts is not deleted on back: the dialog saves it again and leaves for home. */
    @Test
    fun backOnADraftSavesItAgain() {
        val editor = reopenedEditor(inCart = false)
        val dialog = pressBack(editor, StringResources.draft_back_modal_title_alternative)
        JobSteps.click(dialog, editor.getString(StringResources.draft_back_modal_primary_button_alternative))
        assertEquals(MainActivity::class.java.name, JobSteps.waitFor { shadowOf(editor).nextStartedActivity }.component!!.className)
        assertTrue(editor.articleId.toInt() in drafts())
    }

    /** Presses back on [editor] and returns the view of the dialog shown, once it shows [title]. */
    private fun pressBack(editor: MainKustomComposeActivity, title: Int): android.view.View {
        JobSteps.waitFor { editor.viewModel.uiState.value.takeIf { !it.isLoading } }
        editor.onBackPressedDispatcher.onBackPressed()
        return JobSteps.waitFor {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { editor.getString(title) in JobSteps.texts(it) }
        }
    }

    /** The user's drafts as the back end lists them. */
    private fun drafts(): List<Int?> = runBlocking { SessionRepository.getApiService().getArticles().map { it.id } }

    private fun newBookEditor(): MainKustomComposeActivity =
        Robolectric.buildActivity(MainKustomComposeActivity::class.java, JobSteps.launchCustomization("photo-book-a4", cover = "front-cover").second).setup().get()

    /** The editor on a card customized and saved once, then put in the cart if [inCart], reopened as the cart's or the drafts' edit opens it. */
    private fun reopenedEditor(inCart: Boolean): MainKustomComposeActivity {
        val first = Robolectric.buildActivity(MainKustomComposeActivity::class.java, JobSteps.launchCustomization("greeting-card").second).setup().get()
        JobSteps.waitFor { first.viewModel.uiState.value.takeIf { !it.isLoading } }
        JobSteps.click(first.window.decorView, first.getString(app.R.string.main_kustom_save_draft))
        JobSteps.waitFor { ShadowToast.getTextOfLatestToast() }
        val id = first.articleId
        if (inCart) runBlocking { ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().addArticleToCart(id) } }
        JobSteps.reset()
        val app = RuntimeEnvironment.getApplication() as App
        val intent = runBlocking {
            CustoLauncher.buildLaunchIntent(app, id, ArticleManager(app, app.appComponent), TemplateRepositoryImpl(app.cacheDir), if (inCart) OpeningType.EDIT_FROM_CART else OpeningType.EDIT_FROM_DRAFT, inCart)
        }!!
        val scheduler = Robolectric.buildActivity(KustomSchedulerActivity::class.java, intent).setup().get()
        val next: Intent = JobSteps.waitFor({ "finishing=${scheduler.isFinishing}" }) { shadowOf(scheduler).nextStartedActivity }
        assertEquals(MainKustomComposeActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainKustomComposeActivity::class.java, next).setup().get()
    }
}
