/*
 * Holds the group list plus optional header, style, metadata map, extras and nudge settings,
 * encoded through StorylyModelSerializer rather than a generated serializer. The companion shares
 * one serializer instance and a string-kind descriptor named StorylyData.
 */
package app.storyly.layer

import app.story.serialization.StorylyModelSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

@Serializable(with = StorylyModelSerializer::class)
internal class StorylyData(
    var groupItems: List<StorylyGroupItem>,
    val header: PageLayoutModel?,
    val style: AnimationEndListener?,
    val metadata: Map<String, String>?,
    val extras: StorylyStyle?,
    val nudgeSettings: StorylyNudgeSettings?
) {
    companion object {
        @JvmField
        val serializer: StorylyModelSerializer = StorylyModelSerializer(11)

        @JvmField
        val fq = PrimitiveSerialDescriptor("StorylyData", PrimitiveKind.STRING)
    }
}
