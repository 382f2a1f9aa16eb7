package player

import androidx.media3.exoplayer.source.MediaSource

/**
 * One source of the list: its uid, the ids of the periods it has open, and the index of its first
 * window in the concatenated timeline.
 */
class MediaSourceHolder(@JvmField val uid: Any) {
    @JvmField
    val mediaPeriodIds: MutableList<MediaSource.MediaPeriodId> = ArrayList()

    @JvmField
    var firstWindowIndexInChild = 0
}
