/*
 * Runs one of five single-argument view callbacks chosen by id. They cover a request through
 * StorylyView.c, an ad view request to the provider, ad bookkeeping for a group item, and an
 * action click to the listener. For any other id, the string received is posted to the main
 * thread. For id 2 the registry from StorylyView.e is updated before an ad load is started.
 */
package app.storyview2

import ixnotra.StoryAdLoadListener
import android.os.Handler
import android.os.Looper
import com.appsamurai.storyly.Story
import com.appsamurai.storyly.StorylyView
import com.appsamurai.storyly.ad.StorylyAdViewListener
import layer.StorylyGroupItem
import store.RequestType

class ViewCallback(private val storylyView: StorylyView, private val id: Int) :
    (Any) -> Unit {
    override fun invoke(data: Any) {
        when (id) {
            0 -> {
                StorylyView.c(storylyView, data as RequestType, null, 6)
            }

            1 -> {
                storylyView.storylyAdViewProvider?.onRequest(data as StorylyAdViewListener)
            }

            2 -> {
                val groupItem = data as StorylyGroupItem
                val registry = StorylyView.e(storylyView)
                val groupId: String =
                    groupItem.id
                // indexOfFirst gives -1 when no group has this id, so maxIndex only ever grows and
                // the removal loop below is then empty.
                val index = registry.storyGroups.indexOfFirst {
                    it.id == groupId
                }
                registry.maxIndex =
                    registry.maxIndex.coerceAtLeast(index)
                // Groups passed before this one no longer need their pending ads
                for (i in registry.currentIndex..<index) {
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
                storylyView.storylyListener?.storylyActionClicked(
                    storylyView, data as Story,
                )
            }

            else -> {
                Handler(Looper.getMainLooper()).post(
                    com.batch.android.j0.c_2(24, storylyView, data as String)
                )
            }
        }
    }
}
