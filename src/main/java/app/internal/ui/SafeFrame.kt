/*
 * Frame given as size and position pairs, with x, y, width and height read from them.
 */
package app.internal.ui

data class SafeFrame(
    val size: Pair<Float, Float>,
    val position: Pair<Float, Float>
) {
    val x: Float
        get() = position.first
    val y: Float
        get() = position.second
    val width: Float
        get() = size.first
    val height: Float
        get() = size.second
}
