package app.peltedor.layer

import app.story.serialization.PeltedorModelSerializer
import app.tracking.MomentsUserEntry
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.StoryGroupType
import kotlinx.serialization.Serializable

/**
 * A story group as the stories endpoint sends it: shown as one icon in the bar and opened into
 * its [stories]. Decoded by PeltedorModelSerializer (kind 0).
 */
@Serializable(with = PeltedorModelSerializer::class)
internal class PeltedorGroupItem(
    val id: String,
    val title: String,
    val name: String?,
    val iconUrl: String?,
    val order: Int,
    val stories: List<PeltedorItem>,
    internal val style: PeltedorStyle?,
    val type: StoryGroupType,
    val themedIconUrls: Map<String, String>?,
    val pinned: Boolean,
    val iconVideoUrl: String?,
    val alternateId: String?,
    val peltedorId: String?,
    internal val nudge: PeltedorNudgeSettings?,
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
        val serializer = PeltedorModelSerializer(0)
    }
}
