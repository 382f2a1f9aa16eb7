/*
 * Parcelable contract for a dibond setting: its size, orientation-dependent aspect ratio and
 * rotated flag.
 */
package com.valnoro.polabox.customization.dibond

import android.os.Parcelable
import geometry.FloatSize

interface DibondConfig : Parcelable {
    val size: FloatSize
    fun getAspectRatio(isPortrait: Boolean): Float
    val isRotated: Boolean
}
