/*
 * Builds a one-page cover content with two colours in RoomHistoryStorage, and writes template and
 * product info JSON into their DataStores. It then binds UploadService and opens OptionsActivity
 * on the cover page of article a1. Once the options state has loaded, it checks the title, the
 * single page preview and the preselected colour. It sends a ChangePageColorIntent through the
 * view model's navigation channel, waits until the selection follows, and validates. The saved
 * content must carry the new colour key, and the result must be OK without the back flag.
 */
package com.lanbedor.kustom.ui.options

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.album.options.Color as ColorOption
import app.album.options.UIOption
import app.custo.store.CustoStore
import app.custo.store.templateDataStore
import app.preview.ChangePageColorIntent
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageType
import com.lanbedor.upload.service.UploadService
import datastore.productInfoDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The page options screen, opened the way the editor opens it (article and page ids), on the manifest's App. */
@RunWith(RobolectricTestRunner::class)
class OptionsActivityTest {

    /** Loaded history states are process-wide; this test starts from none. */
    @Before
    fun clearLoadedStates() = RoomHistoryStorage.loadedStates.clear()

    /** The history's loaded states, the trackers App registers and its Firebase app are process-wide; the tests after this start from none. */
    @After
    fun clearProcessState() = JobSteps.clearProcessState()

    /** The cover's options load (title, previews, its colours); a colour picked in the drawer is applied, and validating saves it and returns OK. */
    @Test
    fun coverOptionsLoadAndValidateReturnsOk() {
        // Robolectric's application; the history state, both DataStores and the service binding
        // all go through it.
        val context = RuntimeEnvironment.getApplication()
        val white = ColorDefinition("c1", "#FFFFFF", "#FFFFFF", emptyList(), emptyList(), emptyList())
        val black = ColorDefinition("c2", "#000000", "#000000", emptyList(), emptyList(), emptyList())
        // Both colours are offered and c1 is the layout's current colour key, so the drawer starts
        // with c1 selected and a change to c2 is visible.
        val cover = ContentLayout("L1", DisplayType.FRONT_COVER, PageType("cover"), 100, 150, emptyList(), emptyList(), emptyList(), emptyList(), "c1", emptyList(), null, false, false, null, emptyList(), listOf(white, black), emptyList(), null, null, null, null)
        val content = CustoContent("c", "Title", null, mutableListOf(ContentPage("cover", cover, "Cover", null)), ContentLocale.FR, null)
        runBlocking {
            // Seeded before the activity is built, since setup runs its creation and loading right
            // away.
            RoomHistoryStorage.createInitialState(context, "data_store_custo_key", content, Dispatchers.IO)
            context.templateDataStore.edit {
                // The template and the product info each sit under the same store_key in their own
                // DataStore, written as the JSON the screen parses.
                it[stringPreferencesKey("store_key")] = """{"id":"t","type":"BOOK_LAYFLAT","layouts":[],"options":[],"fonts":[],"availableShapes":[],"availableAssets":[],"defaultPageName":{"singular":"page"},"minPages":1,"quantityIncrement":1}"""
            }
            context.productInfoDataStore.edit {
                it[stringPreferencesKey("store_key")] = """{"productSlug":"book","title":"Book","format":"A4","price":{"cents":2500,"currencyCode3":"EUR"}}"""
            }
        }
        // The photo uploader binds the upload service, as on a device.
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        // Hands the service's binder to Robolectric for that component, so a bindService call on
        // UploadService connects to it.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, UploadService::class.java), service.onBind(null))
        val intent = Intent(context, OptionsActivity::class.java).putExtra("article_id", "a1").putExtra("page_id", "cover")
        val activity = Robolectric.buildActivity(OptionsActivity::class.java, intent).setup().get()
        val state = activity.getOptionsViewModel().uiStateFlow
        // All three conditions must hold at once; takeIf turns false into null so waitFor keeps
        // polling until loading is over and both pages and title are filled.
        JobSteps.waitFor { (!state.value.isLoading && state.value.pagesData.pages.isNotEmpty() && state.value.titleData.description.isNotEmpty()).takeIf { it } }
        assertEquals("Cover", state.value.titleData.description)
        assertEquals(1, state.value.pagesData.pages.size)
        assertFalse(state.value.optionData.isApplyToAllButtonVisible)
        // The cover has a single option, its colour list; single fails if no colour or more than
        // one is selected, and the selected one's key is returned.
        fun selectedColour() = (state.value.optionData.options.single() as UIOption).values.single { (it as ColorOption).isSelected }.let { (it as ColorOption).key }
        assertEquals("c1", selectedColour())

        // The colour change is sent straight into the navigation channel; trySend does not
        // suspend, so the wait below covers its asynchronous handling.
        activity.getOptionsViewModel().navigationEvents.trySend(ChangePageColorIntent("c2"))
        JobSteps.waitFor { (selectedColour() == "c2").takeIf { it } }

        activity.validate()
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // With true as default, this passes only if the screen put the extra and set it false,
        // i.e. it closed by validation.
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra("from_back_button", true))
        // Read back from CustoStore after finish, so it checks what validation persisted: the only
        // page's layout must now hold c2.
        assertEquals("c2", (runBlocking { CustoStore(context).readContentKey() } as CustoContent).allPages.single().layout.colorKey)
    }
}
