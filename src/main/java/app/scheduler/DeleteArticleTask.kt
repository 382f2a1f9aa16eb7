/*
 * Deletes the scheduler activity's current article through the interactor's article service when
 * run as a coroutine body, and logs any Exception from the deletion instead of rethrowing it.
 */
package app.scheduler

import app.logging.Logger
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import kotlinx.coroutines.CoroutineScope

class DeleteArticleTask(
    val activity: KustomSchedulerActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.environment.interactor.articleService.deleteArticle(activity.articleId)
        } catch (e: Exception) {
            // A failed deletion is only logged, so the coroutine running this task carries on
            // normally.
            Logger.error(
                "KustomSchedulerActivity",
                "Error deleting article " + activity.articleId,
                e
            )
        }
    }
}
