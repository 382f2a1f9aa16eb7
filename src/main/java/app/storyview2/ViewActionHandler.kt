/*
 * Runs one of four view actions chosen by the id fixed at construction, casting its two untyped
 * arguments to the types that action expects. Id 0 opens by index, taking screen orientation into
 * account. Id 1 inserts an ad group into the list adapter, id 2 forwards story header clicks, and
 * any other id posts a data refresh to the main thread. An argument of the wrong type for the
 * chosen id fails at its cast.
 */
package app.storyview2

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import com.appsamurai.storyly.Story
import com.appsamurai.storyly.StoryGroup
import com.appsamurai.storyly.StorylyView
import dispatch.DispatchRunnable
import app.storyly.layer.StorylyData
import layer.StorylyGroupItem
import runtime.dispatch.DispatchTaskWide
import store.RequestType

class ViewActionHandler(private val storylyView: StorylyView, private val id: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (id) {
            0 -> {
                val index = (second as Number).toInt()
                // Once r holds a value it is written back unchanged, so only the first non-null
                // orientation read through n is kept across calls.
                var orientation = storylyView.r
                if (orientation == null) {
                    orientation = storylyView.n?.get()?.requestedOrientation
                }
                storylyView.r = orientation
                // Outside portrait the index is kept and the activity is turned to portrait first
                if (storylyView.context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    storylyView.s = index
                    storylyView.n?.get()?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else {
                    storylyView.n?.get()?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LOCKED
                }
                // The configuration is read again here; in the non-portrait case the index stays
                // in s and nothing more happens in this call.
                if (storylyView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Only the first caller that sets the flag goes on
                    val alreadySet = synchronized(storylyView) {
                        if (storylyView.q) {
                            true
                        } else {
                            storylyView.q = true
                            false
                        }
                    }
                    if (!alreadySet) {
                        storylyView.s = null
                        StorylyView.a(storylyView, index, null, null, 30)
                    }
                }
            }

            1 -> {
                val groupItem = first as StorylyGroupItem
                val adGroupItem = second as StorylyGroupItem
                val provider = storylyView.o
                if (provider != null) {
                    val adapter = provider.listAdapter()
                    // indexOf gives -1 for an item not in the list, so the ad then goes to
                    // position 0; otherwise it lands right after the matched group, e.g. a match
                    // at 2 inserts at 3.
                    val position = adapter.storylyGroupItems.indexOf(groupItem) + 1
                    adapter.storylyGroupItems.add(position, adGroupItem)
                    // The list is changed on the calling thread, and only the notifying runnable
                    // is posted to the main looper.
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(position, 1, adapter))
                }
            }

            2 -> {
                storylyView.storylyMomentsListener?.storyHeaderClicked(
                    storylyView,
                    first as StoryGroup?,
                    second as Story?,
                )
            }

            else -> {
                val data = first as StorylyData?
                val type = second as RequestType
                Handler(Looper.getMainLooper()).post(
                    DispatchTaskWide(
                        storylyView,
                        data,
                        data?.groupItems?.map { it.toData() }?.takeIf { it.isNotEmpty() }
                            ?: (0..3).map { null },
                        type,
                        4,
                    )
                )
            }
        }
    }

}
