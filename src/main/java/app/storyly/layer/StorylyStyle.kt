/*
 * Carries optional display settings for story groups: unseen and seen border colours, text, pin
 * and progress colours, an animation choice and three visibility switches, any of which may be
 * null. Equality, hashing and the text form all cover the same eleven settings. Serialization goes
 * through the serializer named in the annotation, whose instance and descriptor sit in the
 * companion object.
 */
package app.storyly.layer

import app.story.serialization.StorylyModelSerializer
import com.appsamurai.storyly.StoryGroupAnimation
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable(with = StorylyModelSerializer::class)
internal class StorylyStyle(
    borderUnseenColors: ArrayList<Int>?,
    borderSeenColors: ArrayList<Int>?,
    val textUnseenColor: Int?,
    val textSeenColor: Int?,
    val pinBackgroundColor: Int?,
    val animation: StoryGroupAnimation?,
    val progressBackgroundColor: Int?,
    val progressFillColor: Int?,
    val storyTitleIsVisible: Boolean?,
    val storyCoverIsVisible: Boolean?,
    val storyCloseIsVisible: Boolean?,
) {
    /**
     * The constructor takes ArrayList parameters but exposes them only as read-only List. The same
     * list object is stored, so changes made through the caller's ArrayList still show here.
     */
    val borderUnseenColors: List<Int>? = borderUnseenColors
    val borderSeenColors: List<Int>? = borderSeenColors

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorylyStyle) return false

        // Lists compare element by element in order, so styles built from separate lists with the
        // same colours are equal, and null equals only null.
        if (borderUnseenColors != other.borderUnseenColors) return false
        if (borderSeenColors != other.borderSeenColors) return false
        if (textUnseenColor != other.textUnseenColor) return false
        if (textSeenColor != other.textSeenColor) return false
        if (pinBackgroundColor != other.pinBackgroundColor) return false
        if (animation != other.animation) return false
        if (progressBackgroundColor != other.progressBackgroundColor) return false
        if (progressFillColor != other.progressFillColor) return false
        if (storyTitleIsVisible != other.storyTitleIsVisible) return false
        if (storyCoverIsVisible != other.storyCoverIsVisible) return false
        if (storyCloseIsVisible != other.storyCloseIsVisible) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0 before each multiply-by-31 step. A style with every field null
        // hashes to 0. With only textUnseenColor = 5 set, the result is 5 * 31^8, wrapped on Int
        // overflow.
        var result = borderUnseenColors?.hashCode() ?: 0
        result = 31 * result + (borderSeenColors?.hashCode() ?: 0)
        result = 31 * result + (textUnseenColor?.hashCode() ?: 0)
        result = 31 * result + (textSeenColor?.hashCode() ?: 0)
        result = 31 * result + (pinBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (animation?.hashCode() ?: 0)
        result = 31 * result + (progressBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (progressFillColor?.hashCode() ?: 0)
        result = 31 * result + (storyTitleIsVisible?.hashCode() ?: 0)
        result = 31 * result + (storyCoverIsVisible?.hashCode() ?: 0)
        result = 31 * result + (storyCloseIsVisible?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StorylyStyle(" +
            "borderUnseenColors=$borderUnseenColors, " +
            "borderSeenColors=$borderSeenColors, " +
            "textUnseenColor=$textUnseenColor, " +
            "textSeenColor=$textSeenColor, " +
            "pinBackgroundColor=$pinBackgroundColor, " +
            "animation=$animation, " +
            "progressBackgroundColor=$progressBackgroundColor, " +
            "progressFillColor=$progressFillColor, " +
            "storyTitleIsVisible=$storyTitleIsVisible, " +
            "storyCoverIsVisible=$storyCoverIsVisible, " +
            "storyCloseIsVisible=$storyCloseIsVisible)"
    }

    internal companion object {
        /**
         * Shared instance of the serializer named in the annotation, built once with the
         * constructor argument 9.
         */
        val serializer: StorylyModelSerializer = StorylyModelSerializer(9)
        /**
         * Describes the type to kotlinx serialization as a primitive string kind under the serial
         * name StorylyStyle.
         */
        val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("StorylyStyle", PrimitiveKind.STRING)
    }
}
