package drm

import android.os.Handler
import androidx.media3.exoplayer.drm.ExoMediaDrm

/**
 * A DRM session as its provisioning sees it: the media DRM it provisions, the handler its request
 * tasks go to, the provision request in flight, and the error that ended it.
 */
class DrmSession(@JvmField val mediaDrm: ExoMediaDrm, @JvmField val responseHandler: Handler) {
    @JvmField
    var currentProvisionRequest: ExoMediaDrm.ProvisionRequest? = null

    @JvmField
    var state = STATE_OPENING

    /** Where the last error came from: 1 the media DRM itself, 3 the provisioning request. */
    @JvmField
    var errorSource = 0

    @JvmField
    var lastException: Exception? = null

    /** Fails the session: the pending provision request is dropped and the error is kept. */
    fun handleError(errorSource: Int, e: Exception?) {
        currentProvisionRequest = null
        this.errorSource = errorSource
        lastException = e
        state = STATE_ERROR
    }

    companion object {
        const val STATE_ERROR = 1
        const val STATE_OPENING = 2
    }
}
