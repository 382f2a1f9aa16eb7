/*
 * Releases the photo uploader once the scheduler's deferred result is available, and logs any
 * failure.
 */
package app.scheduler

import app.logging.AppLog
import kotlin.coroutines.cancellation.CancellationException
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity

suspend fun KustomSchedulerActivity.unbindUpload() {
    try {
        kustomScheduler.await().photoUploader.release()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of logging it as a failure.
        throw e
    } catch (e: Exception) {
        AppLog.error("KustomSchedulerActivity", "Unbinding the upload service had failed", e)
        // finishActivity runs only if neither activity class reports isStarted.
        if (!MainKustomComposeActivity.isStarted && !KustomSchedulerActivity.isStarted) {
            finishActivity()
        }
    }
}
