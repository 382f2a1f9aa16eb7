package playback

import androidx.media3.common.util.HandlerWrapper
import androidx.media3.exoplayer.analytics.AnalyticsCollector

/**
 * The player's list of media sources as its event forwarding sees it: the events of each source are
 * replayed on [eventHandler] to [eventListener].
 */
class MediaSourceList(
    @JvmField val eventListener: AnalyticsCollector,
    @JvmField val eventHandler: HandlerWrapper
)
