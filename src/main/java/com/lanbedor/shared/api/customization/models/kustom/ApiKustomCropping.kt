/*
 * Holds a serializable crop rectangle, its rotation and a default flag for API payloads.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomCropping(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val rotation: Int,
    val default: Boolean,
)
