/*
 * Builds one service object for a context, chosen by a fixed integer index, and serves as a lazy
 * initializer; FontTextView uses index 0 to get its FontLoader.
 */
package font2

import android.content.Context
import android.renderscript.RenderScript
import app.gallery2.StorylyGroupLoader
import helpers.createAdapter
import kotlin.jvm.internal.Lambda
import storage.CacheStore
import storage.ImageStore
import storage.PageLayoutModel
import uri.UriChecker
import utils.StorageUtils

/** Creates the service selected by [serviceIndex]. */
class FontServiceFactory(
    @JvmField val context: Context,
    @JvmField val serviceIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each call builds a new object, so any sharing comes from the Lazy holding this factory;
     * indexes 7 to 9 differ only in the name passed, and any index outside 0 to 10 falls to
     * createAdapter.
     */
    override fun invoke(): Any? = when (serviceIndex) {
        0 -> FontLoader(context)
        1 -> StorageUtils(context)
        2 -> ImageStore(context)
        3 -> StorylyGroupLoader(context)
        4 -> UriChecker.create(context)
        5 -> UriChecker.create(context)
        6 -> RenderScript.create(context)
        7 -> PageLayoutModel(context, "stryly-image-quiz-results")
        8 -> PageLayoutModel(context, "stryly-poll-results")
        9 -> PageLayoutModel(context, "stryly-quiz-results")
        10 -> CacheStore(context)
        else -> createAdapter(context)
    }
}
