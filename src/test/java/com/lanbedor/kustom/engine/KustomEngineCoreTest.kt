/*
 * Builds one customization content whose page holds an editable photo slot, a forced photo slot,
 * an editable text slot and a date text slot, then checks two things the editors rely on. First,
 * the content must come back from Gson with the same JSON, including slot subtypes and YearMonth
 * fields. Second, RoomHistoryStorage, used with UndoAction, RedoAction, drafts and resets, must
 * keep a linear history per article id. In that history, a state added after an undo is stacked on
 * the current state.
 */
package com.lanbedor.kustom.engine

import android.app.Application
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.*
import com.lanbedor.kustom.engine.repositories.*
import com.lanbedor.shared.custo.model.Anchor
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.ElementLayout
import com.lanbedor.shared.custo.model.HorizontalAlignment
import com.lanbedor.shared.custo.model.PageType
import com.lanbedor.shared.custo.model.VerticalAlignment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import serialization.GsonProvider
import java.time.YearMonth

/** The customization content as the editors store it: its JSON form and its undo history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KustomEngineCoreTest {
    private val anchor = Anchor(VerticalAlignment.TOP, HorizontalAlignment.LEFT)
    /**
     * One layout is shared by every slot, because only the slot variants matter here.
     */
    private val el = ElementLayout(1.5, 100, 100, 0.5f, 0.5f, 0, 0, 0f, 0f, anchor, anchor, 1, null)
    /**
     * Only the title changes between contents, so the history checks can tell the states apart by
     * it.
     */
    private fun content(title: String): CustoContent {
        val font = TextFont(0, "roboto", 1f, "Roboto")
        val text = ContentTextSlot.Editable(anchor, 0, 12f, 1, "t1", el, LocalizableString.createEmpty(), "", TextContent(font, "Hello"), "black", listOf(ElementCondition(ElementCondition.Operator.PRESENT, null)), listOf(font))
        val date = ContentTextSlot.DateText(anchor, 0, 12f, 1, el, "d1", font, "black", emptyList(), ContentMonthDefinition("yyyy", List(12) { ContentDateValue("k$it", "m$it") }), 2, YearMonth.of(2025, 1))
        val photo = PhotoSlot.Editable("p1", el, "heart", null, emptyList(), CustoPhoto(ContentCrop(1, 2, 3, 4), "ph1", 1.5, null, true))
        // Two photo slots and two text slots let the round trip cover both variants of each list.
        val layout = ContentLayout("L1", DisplayType.PRINT, PageType("print"), 100, 150, listOf(photo, PhotoSlot.Forced("f1", el, null, null, emptyList(), "asset", null)), listOf(text, date), emptyList(), emptyList(), "c1", emptyList(), null, false, false, null, emptyList(), emptyList(), emptyList(), null, YearMonth.of(2025, 2), null, null)
        return CustoContent("c", title, null, mutableListOf(ContentPage("page1", layout, "Page", null, 2)), ContentLocale.FR, YearMonth.of(2025, 1))
    }

    @Test
    fun contentJsonRoundTrip() {
        val json = GsonProvider.toJson(content("T"))
        val back = GsonProvider.fromJson(json, CustoContent::class.java)
        // Re-serializing and comparing the strings shows that nothing was lost or renamed, without
        // needing equals on every model class.
        assertEquals(GsonProvider.toJson(back), json)
        val page = back.allPages.single()
        assertEquals(2, page.quantity)
        // The concrete subtype has to come back, so the JSON must record which variant each slot
        // was.
        assertTrue(page.layout.photoSlots[0] is PhotoSlot.Editable)
        assertEquals("ph1", (page.layout.photoSlots[0] as PhotoSlot.Editable).content!!.photoId)
        assertEquals(YearMonth.of(2025, 1), (page.layout.textSlots[1] as ContentTextSlot.DateText).yearMonth)
    }

    @Test
    fun historyUndoRedo() = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        val io = Dispatchers.IO
        // a1's history starts at one, then two and three are added, which makes three current.
        RoomHistoryStorage.createInitialState(ctx, "a1", content("one"), io)
        RoomHistoryStorage.createNewState(io, ctx, content("two"), "a1")
        RoomHistoryStorage.createNewState(io, ctx, content("three"), "a1")
        // Each undo steps back one state (three to two, then two to one). A fresh UndoAction
        // continues from there, so the position is kept in storage and not in the action object.
        assertEquals("two", UndoAction(io, ctx, "a1").undo().title)
        assertEquals("one", UndoAction(io, ctx, "a1").undo().title)
        // Redo moves forward again from one to two.
        assertEquals("two", RedoAction(io, ctx, "a1").redo().title)
        // four is stacked on two, the current state, so undoing from four lands on two and skips
        // three.
        RoomHistoryStorage.createNewState(io, ctx, content("four"), "a1")
        assertEquals("four", RoomHistoryStorage.getCurrentState(io, ctx, "a1").title)
        assertEquals("two", UndoAction(io, ctx, "a1").undo().title)
        // The draft is keyed by article id and the number given, and fetching with the same pair
        // reads it back.
        StoreDraft("a1", ctx, 3, content("draft")).store()
        assertEquals("draft", DraftFetcher("a1", ctx, 3).fetch()!!.title)
        RoomHistoryStorage.saveCustoContent(ctx, content("saved"))
        RoomHistoryStorage.saveCustoContent(ctx, content("saved2"))
        // Both saves went under the fixed data_store_custo_key with 1, and the second one replaced
        // the first.
        assertEquals("saved2", DraftFetcher("data_store_custo_key", ctx, 1).fetch()!!.title)
        ResetHistoryToContent(io, ctx, content("reset"), "a1").reset()
        // The reset replaced a1's history but left its draft untouched.
        assertEquals("draft", DraftFetcher("a1", ctx, 3).fetch()!!.title)
        // Emptying the in-memory cache makes getCurrentState read from storage, which shows the
        // reset was persisted.
        RoomHistoryStorage.loadedStates.clear()
        assertEquals("reset", RoomHistoryStorage.getCurrentState(io, ctx, "a1").title)
        RoomHistoryStorage.clearAllHistories(ctx)
        // Clearing every history removes the drafts as well.
        assertNull(DraftFetcher("a1", ctx, 3).fetch())
    }
}
