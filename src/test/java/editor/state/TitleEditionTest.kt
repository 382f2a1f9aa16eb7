/*
 * Seeds the customization history with a one-page book titled Old, writes a minimal template into
 * the template DataStore, and opens TitleEditionActivity on article a1. Once its view model has
 * loaded the cover, the title shown must be Old. After a two-line title is set and validated, the
 * activity must finish with RESULT_OK. The stored content must then hold that title with its line
 * break turned into a space. Loaded history states are cleared after the test.
 */
package editor.state

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.custo.store.CustoStore
import app.custo.store.templateDataStore
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.JobSteps

/** The title screen loads the book's content and template, and validating saves the new title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TitleEditionTest {

    /** The history store's loaded states are process-wide; other tests start from none. */
    @After
    fun clearLoadedStates() = RoomHistoryStorage.loadedStates.clear()

    @Test
    fun validatingSavesTheTitle() {
        val context = RuntimeEnvironment.getApplication()
        // A front cover layout with every list empty and every optional field null, enough to give
        // the content one cover page.
        val cover = ContentLayout("L1", DisplayType.FRONT_COVER, PageType("cover"), 100, 150, emptyList(), emptyList(), emptyList(), emptyList(), "c1", emptyList(), null, false, false, null, emptyList(), emptyList(), emptyList(), null, null, null, null)
        val content = CustoContent("c", "Old", null, mutableListOf(ContentPage("cover", cover, "Cover", null)), ContentLocale.FR, null)
        // runBlocking lets both writes finish before the activity starts and reads them.
        runBlocking {
            RoomHistoryStorage.createInitialState(context, "data_store_custo_key", content, Dispatchers.IO)
            // The template is a small JSON with an id, a BOOK_LAYFLAT type and an empty font list.
            context.templateDataStore.edit { it[stringPreferencesKey("store_key")] = """{"id":"t","type":"BOOK_LAYFLAT","fonts":[]}""" }
        }
        val intent = Intent(context, TitleEditionActivity::class.java).putExtra("article_id", "a1").putExtra("from_draft", false)
        val activity = Robolectric.buildActivity(TitleEditionActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel.value
        // Loading is asynchronous; the cover becoming non-null shows the content was read before
        // the title is checked.
        JobSteps.waitFor { viewModel.cover }
        assertEquals("Old", viewModel.uiState.value.title)

        // The newline in this title must come back as a space, which the last assertion checks.
        viewModel.setTitle("A\nnew title")
        activity.validate(false)
        // takeIf turns false into null, so waitFor keeps idling until the activity finishes.
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Reads the saved content back from the store, confirming that the title was written and
        // not only shown.
        assertEquals("A new title", (runBlocking { CustoStore(context).readContentKey() } as CustoContent).title)
    }
}
