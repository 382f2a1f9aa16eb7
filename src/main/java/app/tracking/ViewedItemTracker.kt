/*
 * Sends a bar-viewed analytics event only for story groups this instance has not reported before.
 * It remembers every ID it has sent.
 */
package app.tracking

import app.storyly.layer.StorylyGroupItem
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

internal class ViewedItemTracker(private val storylyTracker: AnalyticsTracker) {
    private val trackedIds = mutableSetOf<String?>()

    fun markItemsViewed(items: List<StorylyGroupItem>) {
        // For example, trackedIds {a} and items [a, b] sends sg_ids [b]. Duplicates within one
        // call are all sent.
        val newIds = items.filter { trackedIds.contains(it.storyGroupId) == false }
        if (newIds.isEmpty()) return

        storylyTracker.track(
            AnalyticsEventType.BarViewed,
            null,
            null,
            payload = buildJsonObject {
                putJsonArray("sg_ids") {
                    newIds.forEach { item -> add(item.storyGroupId) }
                }
            }
        )

        // IDs are recorded only after track returns, so if that call throws they stay eligible
        // next time.
        trackedIds += newIds.map { item -> item.storyGroupId }
    }
}
