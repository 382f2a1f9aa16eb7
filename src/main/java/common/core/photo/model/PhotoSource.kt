package common.core.photo.model

import java.util.Date

/** Where a photo comes from, with the size (and for a local one, orientation and date) known of it; null where unknown. */
sealed class PhotoSource {
    abstract val width: Int?
    abstract val height: Int?

    data class Local(override val width: Int?, override val height: Int?, val orientation: Int?, val takenAt: Date?) : PhotoSource()

    sealed class Remote : PhotoSource() {
        data class Hosted(override val width: Int?, override val height: Int?) : Remote()
        data class Facebook(override val width: Int?, override val height: Int?) : Remote()
        data class GooglePhotos(override val width: Int?, override val height: Int?) : Remote()
    }
}
