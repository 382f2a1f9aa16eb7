/*
 * Fills the CDP event table directly with two rows: a JSON body with a timestamp, an agent id and
 * an empty event list, and a row that isn't JSON. It then runs EventUploadWorker.doWork with
 * hand-built WorkerParameters. The worker is expected to return Success and leave the table empty,
 * so the malformed row is removed as well.
 */
package com.lanbedor.customerdataplatform.workmanager

import android.app.Application
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.lanbedor.customerdataplatform.database.CdpDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.Executors

/** Each stored event is tried once and then removed, whether the post works or not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventUploadWorkerTest {
    @Test
    fun storedEventsAreTriedOnceAndRemoved() {
        val context: Application = RuntimeEnvironment.getApplication()
        val db = CdpDatabase.getDatabase(context).openHelper.writableDatabase
        // '${'$'}' puts a literal dollar sign in the raw string, giving the keys "$ts",
        // "$user_agent_id" and "$events".
        val body = """{"${'$'}ts":1700000000000,"${'$'}user_agent_id":"a","${'$'}events":[]}"""
        // The bound argument keeps the JSON's quotes out of the SQL text.
        db.execSQL("INSERT INTO CdpEventEntity(json) VALUES(?)", arrayOf(body))
        db.execSQL("INSERT INTO CdpEventEntity(json) VALUES(?)", arrayOf("not json"))

        val executor = Executors.newSingleThreadExecutor()
        // A single-thread executor backs both executors; the progress and foreground updaters
        // throw, so any call to them fails the test.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        // doWork is called directly and runBlocking waits for it, so WorkManager plays no part
        // here.
        val result = runBlocking { EventUploadWorker(context, params).doWork() }

        assertTrue(result is ListenableWorker.Result.Success)
        // COUNT(*) always returns one row, so moveToFirst succeeds; 0 means both rows were
        // deleted.
        db.query("SELECT COUNT(*) FROM CdpEventEntity").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }
}
