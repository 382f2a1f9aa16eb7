package com.lanbedor.kustom.ui.telroZo

import android.app.Activity
import android.content.ComponentName
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.lifecycleScope
import app.custo.store.CustoStore
import app.custo.store.templateDataStore
import app.telrozo.refreshLayoutPreviewJob
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.model.Amount
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageType
import com.lanbedor.upload.service.UploadService
import datastore.productInfoDataStore
import datastore.switchConfigDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lifecycle.JsonUtils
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

/** K6: the cover design screen shows the book's cover with its layouts; the layout picked is the one back keeps. */
@RunWith(RobolectricTestRunner::class)
class TelroZoActivityTest {

    /** The history store's loaded states are process-wide: this test starts from none and leaves none. */
    @Before
    @After
    fun clearLoadedStates() = RoomHistoryStorage.loadedStates.clear()

    /** The manifest's App registers the trackers process-wide; the tests after this one start from none. */
    @After
    fun trackers() {
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
    }

    @Test
    fun pickedCoverLayoutIsKept() {
        val context = RuntimeEnvironment.getApplication()
        val cover = ContentLayout("L1", DisplayType.FRONT_COVER, PageType("cover"), 100, 150, emptyList(), emptyList(), emptyList(), emptyList(), "c1", emptyList(), null, false, false, null, emptyList(), listOf(ColorDefinition("c1", "#FFFFFF", "#000000", emptyList(), emptyList(), emptyList())), emptyList(), null, null, null, null)
        val content = CustoContent("c", "Book", null, mutableListOf(ContentPage("cover", cover, "Cover", null)), ContentLocale.FR, null)
        val layout = { id: String -> """{"identifier":"$id","displayType":"FRONT_COVER","compatiblePageTypes":[{"id":"cover"}],"heightTmm":150,"widthTmm":100,"photoSlots":[],"textSlots":[],"videos":[],"presentations":[],"canBeRotated":false,"isRotated":false,"availableOptions":[],"availableColors":[{"colorKey":"c1","backgroundColorHex":"#FFFFFF","themeColorHex":"#000000","textColors":[],"tintColors":[],"cellColors":[]}],"conditions":[],"dateCells":[]}""" }
        val template = """{"id":"t","type":"BOOK_HORIZONTAL_SPIRAL","layouts":[${layout("L1")},${layout("L2")}],"options":[],"fonts":[],"availableShapes":[],"availableAssets":[],"minPages":1,"quantityIncrement":1,"pagesByLine":2}"""
        runBlocking {
            RoomHistoryStorage.createInitialState(context, "data_store_custo_key", content, Dispatchers.IO)
            context.templateDataStore.edit { it[stringPreferencesKey("store_key")] = template }
            context.productInfoDataStore.edit { it[stringPreferencesKey("store_key")] = JsonUtils.toJson(ProductInfo("book", "Book", "A4", Amount(2000, "EUR"), null)) }
            context.switchConfigDataStore.edit { it[stringPreferencesKey("store_key")] = "[]" }
        }
        // The photo uploader binds the upload service.
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, UploadService::class.java), service.onBind(null))
        val intent = TelroZoActivity.createIntent(context, "a1", null)
        val activity = Robolectric.buildActivity(TelroZoActivity::class.java, intent).setup().get()
        val state = activity.articleEditorViewModel().state
        JobSteps.waitFor { state.value.currentCover }
        assertEquals(listOf("L1", "L2"), state.value.layouts.map { it.layout.identifier })
        assertEquals(0, state.value.selectedPage)

        // What a tap on the second layout of the carousel runs.
        activity.lifecycleScope.launch { refreshLayoutPreviewJob(activity.articleEditorViewModel(), state.value.layouts[1].layout) }
        JobSteps.waitFor { (state.value.selectedPage == 1).takeIf { it } }
        assertEquals("L2", state.value.currentCover!!.layout.identifier)

        activity.handleBack()
        JobSteps.waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("from_back_button", false))
        val saved = runBlocking { CustoStore(context).readContentKey() } as CustoContent
        assertEquals("L2", saved.extractFirstPage(DisplayType.FRONT_COVER)!!.layout.identifier)
    }
}
