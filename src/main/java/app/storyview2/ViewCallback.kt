package app.storyview2

import ixnotra.StoryAdLoadListener
import android.os.Handler
import android.os.Looper
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.ad.PeltedorAdViewListener
import layer.StorylyGroupItem
import store.RequestType

/**
 * One-argument callback whose branch is fixed by id. Data is cast to the type that branch expects,
 * so a mismatched argument throws ClassCastException.
 */
class ViewCallback(private val peltedorView: PeltedorView, private val id: Int) :
    (Any) -> Unit {
    override fun invoke(data: Any) {
        when (id) {
            0 -> {
                PeltedorView.c(peltedorView, data as RequestType, null, 6)
            }

            1 -> {
                peltedorView.peltedorAdViewProvider?.onRequest(data as PeltedorAdViewListener)
            }

            2 -> {
                val groupItem = data as StorylyGroupItem
                val registry = PeltedorView.e(peltedorView)
                val groupId: String =
                    groupItem.id
                // indexOfFirst yields -1 when no group has this id. In that case maxIndex is
                // unchanged, and the loop below is empty for any non-negative currentIndex.
                val index = registry.storyGroups.indexOfFirst {
                    it.id == groupId
                }
                // maxIndex only grows. For example, a stored 5 and an index of 3 keep 5.
                registry.maxIndex =
                    registry.maxIndex.coerceAtLeast(index)
                // Groups passed before this one no longer need their pending ads
                for (i in registry.currentIndex..<index) {
                    // The range is end-exclusive, so this group's own entry survives for the check
                    // below.
                    registry.adIds.remove(
                        registry.storyGroups[i].id
                    )
                }
                if (registry.adIds.contains(groupId)) {
                    registry.onAdLoad.invoke(
                        StoryAdLoadListener(
                            registry,
                            groupItem, index
                        )
                    )
                }
            }

            3 -> {
                peltedorView.peltedorListener?.peltedorActionClicked(
                    peltedorView, data as Story,
                )
            }

            else -> {
                // Posted to the main looper, so it runs on the UI thread whatever thread invoked
                // the callback.
                Handler(Looper.getMainLooper()).post(
                    com.batch.android.j0.c_2(24, peltedorView, data as String)
                )
            }
        }
    }
}
