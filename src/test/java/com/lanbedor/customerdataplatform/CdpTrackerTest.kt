package com.lanbedor.customerdataplatform

import analytics2.Tracker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanbedor.customerdataplatform.database.CdpDatabase
import com.lanbedor.customerdataplatform.workmanager.EventUploadWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import testing.JobSteps
import java.net.URL
import java.util.concurrent.Executors

/** An event tracked through the trackers App registers is stored and queued; the queued upload posts it signed and removes it. */
@RunWith(RobolectricTestRunner::class)
class CdpTrackerTest {

    /** WorkManager is started once per process: an earlier test's instance, bound to that test's app, is dropped. */
    @Before
    fun freshWorkManager() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun reset() = JobSteps.clearProcessState()

    /** The activities the stand-in took (only correctly signed ones are taken). */
    private fun received(base: String): List<JsonObject> =
        JsonParser.parseString(URL("$base/__stub/user_activities").readText()).asJsonObject["data"].asJsonArray.map { it.asJsonObject }

    private fun storedEvents(): Int =
        CdpDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
            .query("SELECT COUNT(*) FROM CdpEventEntity").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun trackedEventIsQueuedThenPostedSignedAndRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val base = StubServer.start()
        val before = received(base).size
        val stored = storedEvents()
        Tracker.trackScreenViewed("drafts")
        assertEquals(stored + 1, storedEvents())

        // Robolectric's process is not the app's default one, so WorkManager queues the upload without running it:
        // the queued worker is run here through the factory WorkManager uses.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("cdp_event_upload").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue(EventUploadWorker::class.java.name in work.tags)
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(app, EventUploadWorker::class.java.name, params)!!
        assertTrue(runBlocking { (worker as EventUploadWorker).doWork() } is ListenableWorker.Result.Success)

        assertEquals(0, storedEvents())
        val activity = received(base).drop(before).last()
        assertEquals("1408", activity["datamart_id"].asString)
        val event = activity["\$events"].asJsonArray.single().asJsonObject
        assertEquals("drafts_viewed", event["\$event_name"].asString)
        assertEquals("drafts", event["\$properties"].asJsonObject["screen_name"].asString)
    }
}
