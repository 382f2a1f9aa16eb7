package lib.core.photopicker

/** Told which photo source the user opens in the gallery. */
interface TrackingListener {
    fun trackFacebookSelected()

    fun trackLocalSelected()

    fun trackGooglePhotosSelected()
}
