/*
 * Uploads queued CDP events as a WorkManager job: it reads every stored row and re-parses each
 * row's JSON only to get its $ts timestamp. It then signs the path, key id, timestamp and body
 * with HmacSigner and posts the body through the Mediarithmics client. Errors are logged, and
 * doWork returns success regardless.
 */
package com.lanbedor.customerdataplatform.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.common.data.json.JsonParser
import app.common.log.Logger
import app.common.network.api.client.MediarithmicsClientProvider
import app.common.network.security.HmacSigner
import com.lanbedor.customerdataplatform.database.CdpDatabase
import com.lanbedor.customerdataplatform.database.CdpEventDao
import com.lanbedor.customerdataplatform.database.entity.CdpEventEntity
import com.lanbedor.customerdataplatform.network.model.UserActivityBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class EventUploadWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    private val eventDao: CdpEventDao = CdpDatabase.getDatabase(applicationContext).eventDao

    /**
     * supervisorScope keeps one child's failure from cancelling the others, and Dispatchers.IO
     * moves the DAO and network calls off the main thread.
     */
    override suspend fun doWork(): Result = supervisorScope {
        withContext(Dispatchers.IO) {
            val events = eventDao.getAll()
            events.map {
                processDbEvent(it)
            }.joinAll()
            return@withContext Result.success()
        }
    }

    /**
     * coroutineScope waits for its launched child, so this returns only after the event is handled
     * and hands back an already completed Job. Events are therefore processed one after another,
     * and joinAll finds nothing left to wait for.
     */
    private suspend fun processDbEvent(event: CdpEventEntity): Job = coroutineScope {
        launch {
            try {
                val jsonBody = event.json
                val bodyTimestamp = JsonParser.fromJson(jsonBody, UserActivityBody::class.java).timestamp
                postEventToMediarithmics(jsonBody, bodyTimestamp)
            } catch (e: Exception) {
                Logger.e("CDP", "Error while processing event: ${event.json}", e)
            } finally {
                // Runs in finally, so the row is also removed after a parse or upload error and is
                // not picked up by a later run.
                eventDao.delete(event)
            }
        }
    }

    private suspend fun postEventToMediarithmics(jsonBody: String, bodyTimestamp: Long) {
        val requestUri = "/v1/datamarts/1408/user_activities"
        val signatureKey = "YOUR_API_KEY_ID"
        val secretKey = "YOUR_SECRET_KEY"

        // Signed payload: request path, key id, timestamp and body, one per line
        val requestToSign = "$requestUri\n$signatureKey\n$bodyTimestamp\n$jsonBody"
        val digest = HmacSigner.sign(secretKey.toByteArray(), requestToSign.toByteArray())
        val body = jsonBody.toRequestBody("application/json".toMediaTypeOrNull())

        // Network failures are caught here, so the catch in processDbEvent only sees parse or
        // signing errors.
        try {
            MediarithmicsClientProvider.get().postUserActivity(digest, bodyTimestamp, body)
        } catch (e: Exception) {
            Logger.e("CDP", "An error happened sending the event to Mediarithmics", e)
        }
    }
}
