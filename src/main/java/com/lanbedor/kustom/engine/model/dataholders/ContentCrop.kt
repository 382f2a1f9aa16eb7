/*
 * Holds a crop's integer position and size and its rotation, which default to the origin, no
 * rotation and a size of one full unit.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class ContentCrop(
    val x: Int = 0,
    val y: Int = 0,
    val width: Int = PER_10_000_UNIT.toInt(),
    val height: Int = PER_10_000_UNIT.toInt(),
    val rotation: Double = 0.0
) {

    companion object {
        /**
         * Default width and height both use this value, so a width of 5000 is half of it.
         */
        const val PER_10_000_UNIT = 10_000.0
    }
}
