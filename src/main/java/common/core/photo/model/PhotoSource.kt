package common.core.photo.model

import java.util.Date

/** Where a photo comes from, with the size (and for a local one, orientation and date) known of it; null where unknown. */
sealed class PhotoSource {
    data class Local(val width: Int?, val height: Int?, val orientation: Int?, val takenAt: Date?) : PhotoSource()

    sealed class Remote : PhotoSource() {
        data class Hosted(val width: Int?, val height: Int?) : Remote()
        data class Facebook(val width: Int?, val height: Int?) : Remote()
        data class GooglePhotos(val width: Int?, val height: Int?) : Remote()
    }
}
