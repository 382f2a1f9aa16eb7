/*
 * Pairs a float width and height, used as a single-frame product's sizeCm.
 */
package com.lanbedor.apis.configs.res

data class CZCommonSingleFrameProductSize(
    val width: Float,
    val height: Float
)
