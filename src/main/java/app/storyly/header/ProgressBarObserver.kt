/*
 * Delegate behind ProgressPagerView's properties: with type 0 a new group rebuilds one progress
 * bar per story, and with any other type a change resyncs the bars to the current index. The items
 * list and the container's children hold the same bars in the same order, so one index works for
 * both. A pending start time is used once, on the next non-Live resync, and then cleared.
 */
package app.storyly.header

import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import app.storyly.layer.StorylyGroupItem
import app.storyview2.DimenIds
import app.storyview2.StyleIds
import app.util3.CropUtils
import com.appsamurai.storyly.StoryGroupType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ProgressBarObserver<T>(
    private val owner: ProgressPagerView,
    private val type: Int
) : ObservableProperty<T?>(null) {

    override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
        when (type) {
            0 -> {
                val group = newValue as StorylyGroupItem?
                owner.container.removeAllViews()
                val items = owner.items
                // Cleared together with the views so a null group, or one with no stories, leaves
                // no bars; the range 0..size-1 is empty then.
                items.clear()
                if (group != null) {
                    for (i in 0..group.stories.size - 1) {
                        with(owner.container) {
                            val progressBarView = StoryProgressBar(
                                ContextThemeWrapper(context, StyleIds.StorylyConfig),
                                owner.config
                            )
                            // Zero width with a weight of 1/size splits the row evenly: 4 stories
                            // give each bar a weight of 0.25.
                            progressBarView.layoutParams =
                                LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT,
                                    1f / group.stories.size
                                ).apply {
                                    setMargins(
                                        resources.getDimensionPixelSize(DimenIds.st_progress_bar_gap_left_padding),
                                        resources.getDimensionPixelSize(DimenIds.st_progress_bar_gap_top_padding),
                                        resources.getDimensionPixelSize(DimenIds.st_progress_bar_gap_right_padding),
                                        resources.getDimensionPixelSize(DimenIds.st_progress_bar_gap_bottom_padding)
                                    )
                                    height = resources.getDimensionPixelSize(DimenIds.st_progress_bar_height)
                                }
                            progressBarView.setOnTimeCompleted(owner.onTimeCompleted)
                            progressBarView.setOnTimeUpdated(owner.onTimeUpdated)
                            items.add(progressBarView)
                            addView(progressBarView)
                        }
                    }
                }
            }

            else -> {
                // All bars are reset first, then those before the current index are filled again;
                // with index 2, bars 0 and 1 complete, and bar 2 also completes but only for a
                // Live group.
                owner.reset()

                val currentIndex = owner.currentIndex
                val items = owner.items
                val group = owner.storylyGroupItem

                currentIndex?.let { seen ->
                    items.forEachIndexed { index, item ->
                        val bar = item as StoryProgressBar
                        if (index < seen) {
                            bar.complete()
                        } else if (index == seen && group?.type == StoryGroupType.Live) {
                            bar.complete()
                        }
                    }
                }

                // A Live group skips resuming and keeps its pendingTime; otherwise a positive
                // pending time restarts the current bar at that point with currentTime, if a bar
                // exists at the index.
                if (group?.type != StoryGroupType.Live) {
                    owner.pendingTime.takeIf { it > 0L }?.also {
                        (CropUtils.getOrNull(
                            owner.currentIndex,
                            items
                        ) as StoryProgressBar?)?.start(it, owner.currentTime)
                    }
                    owner.pendingTime = 0L
                }
            }
        }
    }
}
