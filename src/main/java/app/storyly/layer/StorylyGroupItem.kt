package app.storyly.layer

import app.story.serialization.StorylyModelSerializer
import app.tracking.MomentsUserEntry
import com.appsamurai.storyly.StoryGroup
import com.appsamurai.storyly.StoryGroupType
import kotlinx.serialization.Serializable

/**
 * A story group as the stories endpoint sends it: shown as one icon in the bar and opened into
 * its [stories]. Decoded by StorylyModelSerializer (kind 0).
 */
@Serializable(with = StorylyModelSerializer::class)
internal class StorylyGroupItem(
    val id: String,
    val title: String,
    val name: String?,
    val iconUrl: String?,
    val order: Int,
    val stories: List<StorylyItem>,
    internal val style: StorylyStyle?,
    val type: StoryGroupType,
    val themedIconUrls: Map<String, String>?,
    val pinned: Boolean,
    val iconVideoUrl: String?,
    val alternateId: String?,
    val storylyId: String?,
    internal val nudge: StorylyNudgeSettings?,
    val startTime: Long?,
    val endTime: Long?,
    val momentsUser: MomentsUserEntry?,
    var seen: Boolean,
) {
    /** Identity in lists: groups of different kinds may share an id (every ad group is "0"). */
    val uniqueId: String get() = "${type.customName}:$id"

    val storyGroupId: String get() = id

    fun toStoryGroup() = StoryGroup(id, title, iconUrl, order, seen, stories.map { it.toStory() }, type, pinned)

    companion object {
        @JvmField
        val serializer = StorylyModelSerializer(0)
    }
}
