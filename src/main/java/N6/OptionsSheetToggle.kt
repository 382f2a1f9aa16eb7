/*
 * Closes or reports through the story options sheet. Kind 1 builds a kind 0 instance. For an
 * unseen story it sends a report request and then runs that instance; for a seen story it runs it
 * at once. Kind 0 stores an expiry for the current story, marks the story seen, and brings the
 * sheet header and body back with a slide-in animation.
 */
package N6

import android.animation.ObjectAnimator
import compose.ComposeCallbackFactory
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import listeners.SuccessListener
import network.BackoffRetryPolicy
import player.StoryOptionsSheet
import text.StringUtils2
import app.tracking.StoryReportRequest

internal class OptionsSheetToggle(
    private val owner: StoryView,
    private val sheetViews: StoryOptionsSheet,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        val view = owner
        val sheet = sheetViews
        when (kind) {
            0 -> {
                val groupItem = view.storylyGroupItem
                val story = StoryView.currentStory(view)
                // The key holds the group and story id and prints null when either is missing; the
                // expiry is now plus 90,000,000 ms, which is 25 hours.
                StoryView.storage(view).put("ttl_${groupItem?.id}_${story?.id}", System.currentTimeMillis() + 90000000)
                val currentStory = StoryView.currentStory(view)
                if (currentStory != null) {
                    currentStory.seen = true
                }
                sheet.root.setBackgroundColor(0)
                sheet.sheetIn().dismiss()
                sheet.sheetHeader().visibility = 0
                sheet.sheetBody().visibility = 0
                // The body starts at the root height and animates to root height minus body height
                // over 300 ms; for example, 800 and 200 end at 600.
                sheet.sheetBody().y = sheet.root.height.toFloat()
                ObjectAnimator.ofFloat(
                    sheet.sheetBody(), "y",
                    sheet.root.height.toFloat() - sheet.sheetBody().height
                ).setDuration(300L).start()
                sheet.notifyClosed()
                return
            }
            else -> {
                val tracker = view.analyticsTracker
                val groupItem = view.storylyGroupItem
                val story = StoryView.currentStory(view)
                val onReported = OptionsSheetToggle(view, sheet, 0)
                if (story == null || !story.seen) {
                    val storylyInit = tracker.storylyInit
                    // With no init or a blank storyly id, nothing is sent and kind 0 is not run
                    // either.
                    if (storylyInit == null || StringUtils2.isBlank(storylyInit.storylyId)) {
                        // nothing to report
                    } else {
                        val reason = groupItem?.title
                        // A null group title also stops both the request and kind 0.
                        if (reason != null) {
                            val json = buildJsonObject {
                                putJsonArray("stories", ComposeCallbackFactory(20, groupItem, story))
                            }
                            val successListener = SuccessListener(3)
                            val errorListener = SuccessListener(4)
                            val request = StoryReportRequest(reason, json, successListener, errorListener)
                            request.setRetryPolicy(BackoffRetryPolicy(1.0f, 10000, 3))
                            request.setShouldCache(false)
                            tracker.requestQueue.add(request)
                            onReported.invoke()
                        }
                    }
                } else {
                    // A story already seen skips the request.
                    onReported.invoke()
                }
                return
            }
        }
    }
}
