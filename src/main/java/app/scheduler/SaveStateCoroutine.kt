/*
 * Saves the current use case's article id into outState under "article_id". With no use case
 * nothing is written, and a failure is logged, leaving outState unchanged.
 */
package app.scheduler

import android.os.Bundle
import app.logging.AppLog
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity

suspend fun KustomSchedulerActivity.saveState(outState: Bundle) {
    val useCase = loadUseCase()
    if (useCase != null) {
        val bundle = outState
        try {
            bundle.putString("article_id", useCase.articleId)
        } catch (ex: Exception) {
            AppLog.warn("KustomScheduler", "Too early to save content model. outState was not altered", ex)
        }
    }
}
