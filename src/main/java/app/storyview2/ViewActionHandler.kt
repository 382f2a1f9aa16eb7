package app.storyview2

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.PeltedorView
import dispatch.DispatchRunnable
import app.peltedor.layer.PeltedorData
import layer.StorylyGroupItem
import runtime.dispatch.DispatchTaskWide
import store.RequestType

/**
 * Two-argument callback whose branch is fixed by id. Each branch casts the arguments to the types
 * it needs.
 */
class ViewActionHandler(private val peltedorView: PeltedorView, private val id: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (id) {
            0 -> {
                val index = (second as Number).toInt()
                // A stored value is reused. The activity's requested orientation is read only
                // while none is stored, and the result is written back.
                var orientation = peltedorView.r
                if (orientation == null) {
                    orientation = peltedorView.n?.get()?.requestedOrientation
                }
                peltedorView.r = orientation
                // Outside portrait the index is kept and the activity is turned to portrait first
                if (peltedorView.context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    peltedorView.s = index
                    peltedorView.n?.get()?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else {
                    peltedorView.n?.get()?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LOCKED
                }
                // The configuration is read again here. Outside portrait nothing is opened, and
                // the index stays in s.
                if (peltedorView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Only the first caller that sets the flag goes on
                    val alreadySet = synchronized(peltedorView) {
                        if (peltedorView.q) {
                            true
                        } else {
                            peltedorView.q = true
                            false
                        }
                    }
                    if (!alreadySet) {
                        peltedorView.s = null
                        PeltedorView.a(peltedorView, index, null, null, 30)
                    }
                }
            }

            1 -> {
                val groupItem = first as StorylyGroupItem
                val adGroupItem = second as StorylyGroupItem
                val provider = peltedorView.o
                if (provider != null) {
                    val adapter = provider.listAdapter()
                    // indexOf gives -1 when groupItem is absent, so position becomes 0 and the ad
                    // goes first. Otherwise the ad lands right after its group.
                    val position = adapter.peltedorGroupItems.indexOf(groupItem) + 1
                    adapter.peltedorGroupItems.add(position, adGroupItem)
                    // The list is modified on the calling thread. Only the runnable built from
                    // position is posted to the main looper.
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(position, 1, adapter))
                }
            }

            2 -> {
                peltedorView.peltedorMomentsListener?.storyHeaderClicked(
                    peltedorView,
                    first as StoryGroup?,
                    second as Story?,
                )
            }

            else -> {
                val data = first as PeltedorData?
                val type = second as RequestType
                Handler(Looper.getMainLooper()).post(
                    DispatchTaskWide(
                        peltedorView,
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
