/*
 * Drives PagesOrganizationActivity for article a1 over three seeded pages. The pages are written
 * to the history under data_store_custo_key, with template and product JSON stored under
 * store_key. A drop is simulated through a page item's hover listener, the user validates, and the
 * saved content is read back through CustoStore. The activity works asynchronously, so each step
 * uses JobSteps.waitFor to wait for the view model's state or for the activity to finish before
 * going on.
 */
package app.custo

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.custo.store.CustoStore
import app.custo.store.templateDataStore
import app.page.view.PageItem
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.pagesOrganization.PagesOrganizationActivity
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageType
import datastore.productInfoDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.JobSteps

/** A page dropped on another takes its place, and validating saves the new page order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagesOrganizationTest {

    @After
    fun clearLoadedStates() = RoomHistoryStorage.loadedStates.clear()

    @Test
    fun droppedPageIsSavedInItsNewPlace() {
        val context = RuntimeEnvironment.getApplication()
        val layout = ContentLayout("L1", DisplayType.LAYFLAT_BOOK_PAGE, PageType("page"), 100, 100, emptyList(), emptyList(), emptyList(), emptyList(), "white", emptyList(), null, false, false, null, emptyList(), listOf(ColorDefinition("white", "#FFFFFF", "#000000", emptyList(), emptyList(), emptyList())), emptyList(), null, null, null, null)
        // Each page's identifier is also used as its third argument, so p1, p2 and p3 differ only
        // by that string.
        val pages = listOf("p1", "p2", "p3").map { ContentPage(it, layout, it, null) }
        runBlocking {
            RoomHistoryStorage.createInitialState(context, "data_store_custo_key", CustoContent("c", "Book", null, pages.toMutableList(), ContentLocale.FR, null), Dispatchers.IO)
            context.templateDataStore.edit { it[stringPreferencesKey("store_key")] = """{"id":"t","type":"BOOK_LAYFLAT","fonts":[],"minPages":2,"quantityIncrement":1,"availableShapes":[],"availableAssets":[]}""" }
            context.productInfoDataStore.edit { it[stringPreferencesKey("store_key")] = """{"productSlug":"book","title":"Book","format":"A4","price":{"cents":2500,"currencyCode3":"EUR"}}""" }
        }
        val intent = Intent(context, PagesOrganizationActivity::class.java).putExtra("article_id", "a1")
        val activity = Robolectric.buildActivity(PagesOrganizationActivity::class.java, intent).setup().get()
        val state = activity.viewModel.stateFlow
        // The list holds four items for three pages, and the pages start at index 1. The drop
        // below uses index 3 for p3, and after it p3 is found at index 1, where p1 was.
        JobSteps.waitFor { (state.value.pages.size == 4).takeIf { it } }

        // The third page is dropped on the first, as its list item does on a drag's drop.
        (state.value.pages[3] as PageItem).onHoverListener!!("p3", "p1")
        // After p3 is dropped on p1, p3 takes index 1 and p1 and p2 each move down one place.
        JobSteps.waitFor { ((state.value.pages[1] as PageItem).pageData.identifier == "p3").takeIf { it } }
        // Validating must make the activity finish, which the next line waits for.
        activity.binding.btnValidate.performClick()
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }

        // The activity must have set RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A new CustoStore reads from storage, so the check covers what was saved rather than the
        // activity's in-memory state.
        val saved = runBlocking { CustoStore(context).readContentKey() } as CustoContent
        // p3 moves to the front, and p1 and p2 keep their order.
        assertEquals(listOf("p3", "p1", "p2"), saved.allPages.map { it.identifier })
    }
}
