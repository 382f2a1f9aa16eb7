package app.gallery3

/** The neutral colours of the gallery's Google Photos sign-in button. */
object CompatibleLayoutContinuation {
    @JvmField val neutral100 = R.color.neutral100
    @JvmField val neutral90 = R.color.neutral90
    @JvmField val neutral18 = R.color.neutral18
}
