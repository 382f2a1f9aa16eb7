/*
 * Supplies the ending activity's lazily built values. Each instance is bound to one activity and a
 * kind code, and invoking it builds the value for that code.
 */
package app.ending

import app.common.getStringAndTrace
import app.editor.compose.AppUiHelpers
import app.upload2.UploadCallbackQueue
import photos.PhotoRepository

// Produces one of the activity's lazily created values, chosen by kind.
internal class ActivityLazyValue(private val activity: EndingActivityBase, private val kind: Int) :
    () -> Any? {
  public override operator fun invoke(): Any? = when (kind) {
    // Kind 0 throws when the launching intent carries no extras.
    0 -> activity.intent.extras
        ?: throw IllegalArgumentException("Kustom initialized without initial arguments".toString())
    1 -> activity.getArgumentsLazy().value.getStringAndTrace("article_id")
    2 -> AppUiHelpers.createFor(activity)
    3 -> PhotoRepository(activity, activity.getArticleId())
    4 -> AppUiHelpers.provideFor(activity)
    // Any kind outside 0 to 5 builds an upload queue that reads these settings through its own
    // lazy kind 5 instance.
    5 -> activity.getUploadRepository().getUploadSettings()
    else -> UploadCallbackQueue(activity, lazy(ActivityLazyValue(activity, 5)),
        lazy(UploadOptionsProvider.DEFAULT),
        activity::onUploadServiceBound,
        activity::onUploadServiceUnbound)
  }
}
