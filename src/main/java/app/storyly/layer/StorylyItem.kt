/*
 * StorylyItem holds one story's data, derives a UTC expiry from its end date, and turns itself
 * into a Story through toStory. toStory walks the media layers twice: once asking each layer's
 * storylyLayer to build its component from the wrapping layer item, and once collecting a CTA or
 * video URL per layer. The session fields (seen flags, times, pin state) sit outside the
 * constructor, so they are not part of data-class equality or copy.
 */
package app.storyly.layer

import app.story.serialization.StorylyModelSerializer
import app.tracking.MomentsAnalytic
import com.appsamurai.storyly.ShareType
import com.appsamurai.storyly.Story
import com.appsamurai.storyly.StoryMedia
import com.appsamurai.storyly.StoryType
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Serializable(with = StorylyModelSerializer::class)
internal data class StorylyItem(
    val storyId: String,
    val media: MediaItem2,
    var duration: Long,
    val title: String,
    val order: Int,
    val type: StoryType,
    val name: String?,
    val altText: String?,
    val previewPath: String?,
    val endDate: String?,
    val shareType: ShareType?,
    val createDate: Long?,
    val momentsStats: MomentsAnalytic?,
    val conditions: List<StorylyLayerItem>?
) {

    // End date as UTC epoch milliseconds
    val expiresAt: Long? = endDate?.let {
        // endDate must match this pattern; SimpleDateFormat.parse throws ParseException on a
        // non-matching start, which fails construction of the item.
        val utcSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // Without this the string would be read in the device's zone and expiresAt would shift by
        // its offset.
        utcSdf.timeZone = TimeZone.getTimeZone("UTC")
        utcSdf.parse(endDate)?.time
    }

    var seenInSession: Boolean = false
    var seenTime: Long = 0
    /**
     * Renaming the Java setter avoids a clash, since isPinned also compiles to a setter named
     * setPinned.
     */
    @set:JvmName("setPinnedDefault")
    var pinned: Boolean = true
    var lastUpdate: Long = 0

    var isPinned: Boolean = false

    fun toStory(): Story {
        // Null entries are skipped; if layers itself is null, component stays null and is passed
        // on as such.
        val component = media.layers?.mapNotNull {
            it?.let { layer -> layer.storylyLayer.createComponent(layer) }
        }
        // Layers that are neither CTA nor video, or have no URL, are dropped, so cta can be
        // shorter than component and indices need not line up.
        val cta = media.layers?.mapNotNull {
            (it?.storylyLayer as? StorylyLayerCtaItem)?.url
                ?: (it?.storylyLayer as? StorylyLayerVideoItem)?.videoUrl
        }
        // The Story is built from isPinned, not pinned.
        return Story(
            storyId,
            title,
            name,
            order,
            isPinned,
            seenTime,
            StoryMedia(
                type,
                component,
                cta,
                media.title,
                previewPath
            )
        )
    }

    companion object {
        @JvmField
        val serializer = StorylyModelSerializer(2)
        @JvmField
        val descriptor = PrimitiveSerialDescriptor("StorylyItem", PrimitiveKind.STRING)

    }
}
