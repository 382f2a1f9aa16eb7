/*
 * Two Robolectric tests of the TelroZo cover screen. Each test seeds a one-page front cover into
 * RoomHistoryStorage and fills the template, product info and switch config DataStores. Each then
 * binds UploadService before starting the activity through createIntent for article a1. The first
 * test offers layouts L1 and L2 with a title slot, runs refreshLayoutPreviewJob for L2 as a
 * carousel tap does, and checks that back saves L2. The second offers L1 with one photo slot and
 * L2 with two, stores photos a and b, runs validatePhoto for b, and checks that the cover moves to
 * L2 holding both. Loaded history states are cleared before and after each test, and tracker
 * registrations after.
 */
package com.lanbedor.kustom.ui.telroZo

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.pm.ConfigurationInfo
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.lifecycleScope
import app.custo.store.CustoStore
import app.custo.store.templateDataStore
import app.custo2.PhotoItemState
import app.photo3.PhotoItem
import app.telrozo.refreshLayoutPreviewJob
import app.telrozo.validatePhoto
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentCrop
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot
import com.lanbedor.kustom.engine.model.dataholders.LocalizableString
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.model.Amount
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.shared.custo.model.Anchor
import com.lanbedor.shared.custo.model.ElementLayout
import com.lanbedor.shared.custo.model.HorizontalAlignment
import com.lanbedor.shared.custo.model.VerticalAlignment
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageType
import com.lanbedor.upload.service.UploadService
import datastore.productInfoDataStore
import datastore.switchConfigDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lifecycle.JsonUtils
import photos.PhotoRepository
import serialization.GsonProvider
import analytics2.TrackerRegistry
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The cover design screen shows the book's cover with its layouts; the layout picked is the one back keeps. */
@RunWith(RobolectricTestRunner::class)
class TelroZoActivityTest {

    /** The history store's loaded states are process-wide: this test starts from none and leaves none. */
    @Before
    @After
    fun clearLoadedStates() = RoomHistoryStorage.loadedStates.clear()

    /** The manifest's App registers the trackers process-wide; the tests after this one start from none. */
    @After
    fun trackers() {
        // Both the listeners and the error handler are held globally on TrackerRegistry, so both
        // are reset.
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
    }

    /**
     * A cover whose template offers two layouts: after the second is chosen, back must finish with
     * OK, set from_back_button and save L2 as the front cover's layout.
     */
    @Test
    fun pickedCoverLayoutIsKept() {
        // Robolectric's application; the history state, the three DataStores and the service
        // binding all use it.
        val context = RuntimeEnvironment.getApplication()
        // The cover shows the book's title in its title slot.
        val anchor = Anchor(VerticalAlignment.MIDDLE, HorizontalAlignment.CENTER)
        // An interpolated text slot filled from the title content; it is serialized into both
        // template layouts, so the text "Book" awaited below comes from the content's title.
        val title = TemplateTextSlot.Interpolated(anchor, 0, 0.5f, 1, ElementLayout(5.0, 100, 20, 1f, 0.2f, 0, 0, 0f, 0f, anchor, anchor, 1, null), "title", TextFont(0, "title", 1f, "Title"), "ink", emptyList(), LocalizableString.createEmpty(), TemplateTextSlot.Interpolated.Content.TITLE)
        val cover = ContentLayout("L1", DisplayType.FRONT_COVER, PageType("cover"), 100, 150, emptyList(), emptyList(), emptyList(), emptyList(), "c1", emptyList(), null, false, false, null, emptyList(), listOf(ColorDefinition("c1", "#FFFFFF", "#000000", emptyList(), emptyList(), emptyList())), emptyList(), null, null, null, null)
        val content = CustoContent("c", "Book", null, mutableListOf(ContentPage("cover", cover, "Cover", null)), ContentLocale.FR, null)
        // Builds a layout's JSON for a given identifier; L1 and L2 differ only by id, so the test
        // checks which one is selected, not any geometry.
        val layout = { id: String -> """{"identifier":"$id","displayType":"FRONT_COVER","compatiblePageTypes":[{"id":"cover"}],"heightTmm":150,"widthTmm":100,"photoSlots":[],"textSlots":[${GsonProvider.toJson(title)}],"videos":[],"presentations":[],"canBeRotated":false,"isRotated":false,"availableOptions":[],"availableColors":[{"colorKey":"c1","backgroundColorHex":"#FFFFFF","themeColorHex":"#000000","textColors":[],"tintColors":[],"cellColors":[]}],"conditions":[],"dateCells":[]}""" }
        // Layouts are listed as L1 then L2, the order state.layouts is asserted in, and index 1
        // below is L2.
        val template = """{"id":"t","type":"BOOK_HORIZONTAL_SPIRAL","layouts":[${layout("L1")},${layout("L2")}],"options":[],"fonts":[],"availableShapes":[],"availableAssets":[],"minPages":1,"quantityIncrement":1,"pagesByLine":2}"""
        runBlocking {
            // Seeded before the activity is built, since setup runs its creation and loading right
            // away.
            RoomHistoryStorage.createInitialState(context, "data_store_custo_key", content, Dispatchers.IO)
            context.templateDataStore.edit { it[stringPreferencesKey("store_key")] = template }
            context.productInfoDataStore.edit { it[stringPreferencesKey("store_key")] = JsonUtils.toJson(ProductInfo("book", "Book", "A4", Amount(2000, "EUR"), null)) }
            // An empty JSON array, so no switch is configured.
            context.switchConfigDataStore.edit { it[stringPreferencesKey("store_key")] = "[]" }
        }
        // The photo uploader binds the upload service.
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        // Hands the service's binder to Robolectric for that component, so the uploader's
        // bindService connects to it.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, UploadService::class.java), service.onBind(null))
        val intent = TelroZoActivity.createIntent(context, "a1", null)
        val activity = Robolectric.buildActivity(TelroZoActivity::class.java, intent).setup().get()
        val state = activity.articleEditorViewModel().state
        // waitFor returns once currentCover is non-null, i.e. once the cover has loaded.
        JobSteps.waitFor { state.value.currentCover }
        // The first lambda describes what is awaited and lists the texts found when it runs.
        JobSteps.waitFor({ "for the title among ${JobSteps.viewTexts(activity.window.decorView)}" }) { JobSteps.viewTexts(activity.window.decorView).takeIf { "Book" in it } }
        // The two layouts come from the template; the content itself only holds L1.
        assertEquals(listOf("L1", "L2"), state.value.layouts.map { it.layout.identifier })
        assertEquals(0, state.value.selectedPage)

        // What a tap on the second layout of the carousel runs.
        activity.lifecycleScope.launch { refreshLayoutPreviewJob(activity.articleEditorViewModel(), state.value.layouts[1].layout) }
        // selectedPage indexes state.layouts, so it goes from 0 to 1 once the job has applied L2.
        JobSteps.waitFor { (state.value.selectedPage == 1).takeIf { it } }
        assertEquals("L2", state.value.currentCover!!.layout.identifier)

        activity.handleBack()
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // With false as default, this passes only when the screen put the extra and set it true.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("from_back_button", false))
        // Read from CustoStore after finish, so it checks what back persisted, not only the
        // in-memory state.
        val saved = runBlocking { CustoStore(context).readContentKey() } as CustoContent
        assertEquals("L2", saved.extractFirstPage(DisplayType.FRONT_COVER)!!.layout.identifier)
    }
    /** A photo picked for a full cover, when a layout with more slots exists, moves the cover to that layout with both photos. */
    @Test
    fun photoForFullCoverGrowsItsLayout() {
        // Robolectric's application, which is seeded the same way as in the first test.
        val context = RuntimeEnvironment.getApplication()
        // The cover draws its photo through GPUImage, which needs OpenGL ES 2 as every phone has.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // Top-left anchors, shared by every photo slot below.
        val anchor = Anchor(VerticalAlignment.TOP, HorizontalAlignment.LEFT)
        // slotLayout is reused for the content's slot and, as JSON, for each slot of the
        // template's layouts.
        val slotLayout = ElementLayout(1.0, 50, 50, 0.5f, 0.5f, 0, 0, 0f, 0f, anchor, anchor, 0, null)
        // The cover's only slot already holds photo a, so the picked photo b is a second one.
        val filled = PhotoSlot.Editable("s1", slotLayout, null, null, emptyList(), CustoPhoto(ContentCrop(), "a", 1.0, null, true))
        val colors = listOf(ColorDefinition("c1", "#FFFFFF", "#000000", emptyList(), emptyList(), emptyList()))
        val cover = ContentLayout("L1", DisplayType.FRONT_COVER, PageType("cover"), 100, 150, listOf(filled), emptyList(), emptyList(), emptyList(), "c1", emptyList(), null, false, false, null, emptyList(), colors, emptyList(), null, null, null, null)
        val content = CustoContent("c", "Book", null, mutableListOf(ContentPage("cover", cover, "Cover", null)), ContentLocale.FR, null)
        // The class field names the Editable subclass; ${'$'} yields a literal dollar sign, since
        // a bare $ would start a string template.
        val slot = { id: String -> """{"class":"com.lanbedor.kustom.engine.model.dataholders.PhotoSlot${'$'}Editable","identifier":"$id","layout":${JsonUtils.toJson(slotLayout)},"conditions":[],"content":null}""" }
        // Each layout takes a list of slot ids: L1 gets s1 only and L2 gets s1 and s2, so L2 is
        // the only layout with room for two photos.
        val layout = { id: String, slots: List<String> -> """{"identifier":"$id","displayType":"FRONT_COVER","compatiblePageTypes":[{"id":"cover"}],"heightTmm":150,"widthTmm":100,"photoSlots":[${slots.joinToString(",") { slot(it) }}],"textSlots":[],"videos":[],"presentations":[],"canBeRotated":false,"isRotated":false,"availableOptions":[],"availableColors":[{"colorKey":"c1","backgroundColorHex":"#FFFFFF","themeColorHex":"#000000","textColors":[],"tintColors":[],"cellColors":[]}],"conditions":[],"dateCells":[]}""" }
        val template = """{"id":"t","type":"BOOK_HORIZONTAL_SPIRAL","layouts":[${layout("L1", listOf("s1"))},${layout("L2", listOf("s1", "s2"))}],"options":[],"fonts":[],"availableShapes":[],"availableAssets":[],"minPages":1,"quantityIncrement":1,"pagesByLine":2}"""
        runBlocking {
            RoomHistoryStorage.createInitialState(context, "data_store_custo_key", content, Dispatchers.IO)
            context.templateDataStore.edit { it[stringPreferencesKey("store_key")] = template }
            context.productInfoDataStore.edit { it[stringPreferencesKey("store_key")] = JsonUtils.toJson(ProductInfo("book", "Book", "A4", Amount(2000, "EUR"), null)) }
            context.switchConfigDataStore.edit { it[stringPreferencesKey("store_key")] = "[]" }
            // The cover's photo and the one the picker has stored for the article.
            PhotoRepository(context, "a1").savePhotoEntry(PhotoItem("a", "file:///a.jpg", PhotoProvider.LOCAL, 1000, 1000))
            // Both photos are saved under a1, the article id the activity is started with; a is
            // the photo already in s1.
            PhotoRepository(context, "a1").savePhotoEntry(PhotoItem("b", "file:///b.jpg", PhotoProvider.LOCAL, 1000, 1000))
        }
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, UploadService::class.java), service.onBind(null))
        val activity = Robolectric.buildActivity(TelroZoActivity::class.java, TelroZoActivity.createIntent(context, "a1", null)).setup().get()
        val state = activity.articleEditorViewModel().state
        // The photo is only validated once the cover it is checked against has loaded.
        JobSteps.waitFor { state.value.currentCover }

        // What the photo picker's choice runs on the cover screen.
        var canAddMore: Boolean? = null
        // The callback receives whether more photos can be added; canAddMore stays null until it
        // is called, which is what waitFor polls on.
        val picked = PhotoItemState(PhotoItem("b", "file:///b.jpg", PhotoProvider.LOCAL, 1000, 1000)) { canAddMore = it }
        // Launched on the activity's lifecycle scope, as the picker's choice runs on the cover
        // screen.
        activity.lifecycleScope.launch { validatePhoto(activity, picked) }
        JobSteps.waitFor { canAddMore }
        // False is expected, since after the move both of L2's slots are taken.
        assertEquals(false, canAddMore)
        // Read as soon as the callback has fired; the test relies on the layout move being applied
        // by then.
        val coverLayout = state.value.currentCover!!.layout
        assertEquals("L2", coverLayout.identifier)
        // mapNotNull drops empty slots and the set ignores order, so this holds whichever slot got
        // which photo.
        assertEquals(setOf("a", "b"), coverLayout.editablePhotoSlots.mapNotNull { it.content?.photoId }.toSet())
    }
}
