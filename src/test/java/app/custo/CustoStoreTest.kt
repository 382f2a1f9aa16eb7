/*
 * Checks CustoStore against a history seeded through RoomHistoryStorage under
 * data_store_custo_key. Before any write, isContentLoaded is false. A write is read back and marks
 * the content loaded. loadContentState then returns the earlier state. Content passed to
 * saveCustoContent comes back through readTemplateKey.
 */
package app.custo

import android.app.Application
import app.custo.store.CustoStore
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The store the editors save through: each write is a new history state, loading one steps back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustoStoreTest {
    /**
     * Builds minimal content whose title is the only value the asserts compare: id "c", an empty
     * page list and the FR locale.
     */
    private fun content(title: String) = CustoContent("c", title, null, mutableListOf(), ContentLocale.FR, null)

    @Test
    fun writesStepBackAndSavedContentIsRead() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val store = CustoStore(context)
        RoomHistoryStorage.createInitialState(context, "data_store_custo_key", content("one"), Dispatchers.IO)
        // isContentLoaded is called on the companion, so it is not tied to the store instance
        // above.
        assertFalse(CustoStore.isContentLoaded())
        store.writeContent(content("two"))
        assertEquals("two", (store.readContentKey() as CustoContent).title)
        assertTrue(CustoStore.isContentLoaded())
        // Stepping back from the write of "two" returns the seeded state "one".
        assertEquals("one", (store.loadContentState() as CustoContent).title)
        store.saveCustoContent(content("saved"))
        assertEquals("saved", (store.readTemplateKey() as CustoContent).title)
    }
}
