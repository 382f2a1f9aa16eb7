/*
 * Holds one single-frame product's size, rotation flag and initial orientation flag.
 */
package com.lanbedor.apis.configs.res

data class CZCommonSingleFrameProduct(
    val sizeCm: CZCommonSingleFrameProductSize,
    val allowRotation: Boolean,
    val isInitialOrientationLandscape: Boolean
)
