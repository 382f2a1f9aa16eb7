package analytics2

/**
 * Adds no parameters to a screen view.
 */
object ScreenViewedSink : (Map<*, *>) -> Unit {

    /**
     * Ignores the map it receives; the object holds no state.
     */
    override fun invoke(map: Map<*, *>) = Unit
}
