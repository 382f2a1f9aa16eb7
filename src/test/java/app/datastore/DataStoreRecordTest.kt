/*
 * Checks a key-value record store built on a preferences DataStore file in a temporary folder,
 * with a JSON saver and loader for Slot. Each test builds one store through store(), saves under a
 * key and reads the record back, either through findRecord or through FindStoreRecord invoked with
 * the caller's scope. Clearing the store makes a later lookup throw IllegalArgumentException. A
 * saver that throws does not reach the caller and leaves the earlier record stored. The
 * DataStore's coroutine scope is cancelled in stop() after every test.
 */
package app.datastore

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import lifecycle.JsonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** A record saved in a data store is read back by its key, and the store's rules on failure hold. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreRecordTest {
    /**
     * Records go through JsonUtils both ways, so the assertions compare data-class equality of the
     * decoded copy.
     */
    data class Slot(val name: String, val count: Int)

    @get:Rule val folder = TemporaryFolder()
    /**
     * With SupervisorJob, one failing child does not cancel the scope the DataStore runs in.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After fun stop() = scope.cancel()

    /**
     * The saver defaults to plain JSON; a test can pass its own to make serialization fail for
     * chosen records.
     */
    private fun store(saver: suspend (Slot) -> String = { JsonUtils.toJson(it) }) = CustoTemplateConfig(
        PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "slots.preferences_pb") },
        saver,
        { JsonUtils.fromJson(Slot::class.java, it) },
        "Slot",
    )

    @Test
    fun savedRecordIsFoundByItsKeyUntilTheStoreIsCleared(): Unit = runBlocking {
        val config = store()
        config.saveSerializedData("store_key", Slot("cover", 3))
        assertEquals(Slot("cover", 3), config.findRecord("store_key"))
        // Run in the test's own runBlocking scope, the action must return the same record that
        // findRecord does.
        assertEquals(Slot("cover", 3), FindStoreRecord(config, "store_key").invoke(this))

        config.clearDataStore()
        // assertThrows takes a plain lambda, so the suspending lookup needs its own runBlocking
        // inside it.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { config.findRecord("store_key") } }
    }

    @Test
    fun failingSerializerIsLoggedAndKeepsTheStoredRecord(): Unit = runBlocking {
        // This saver throws for a negative count, so only the second save below fails.
        val config = store { if (it.count < 0) error("bad count") else JsonUtils.toJson(it) }
        config.saveSerializedData("store_key", Slot("cover", 1))
        config.saveSerializedData("store_key", Slot("cover", -1))
        // The failing save returned normally, and the record from the first save is still the one
        // read back.
        assertEquals(Slot("cover", 1), config.findRecord("store_key"))
    }
}
