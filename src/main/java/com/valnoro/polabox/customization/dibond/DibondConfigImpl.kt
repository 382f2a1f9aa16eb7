/*
 * Holds a width, height and rotated flag, and derives the size and aspect ratio from them. It
 * writes them to a Parcel as width, height, then the flag, and reads them back in that order.
 * CREATOR is the static field Android looks up to rebuild instances.
 */
package com.valnoro.polabox.customization.dibond

import android.os.Parcel
import android.os.Parcelable
import geometry.FloatSize
import parcel.ParcelUtils

internal class DibondConfigImpl(
    private val width: Float,
    private val height: Float,
    override val isRotated: Boolean,
) : DibondConfig {

    override val size = FloatSize(width, height)

    @JvmField
    val creator: Parcelable.Creator<DibondConfigImpl> = ParcelCreator()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DibondConfigImpl> = ParcelCreator()
    }

    /** Width-to-height ratio, inverted when not portrait. */
    override fun getAspectRatio(isPortrait: Boolean): Float {
        // This is float division, so a zero height gives Infinity or NaN rather than throwing.
        val ratio = width / height
        // For example, 20 by 30 gives 0.667 when portrait and 1.5 otherwise.
        return if (isPortrait) ratio else 1f / ratio
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(size.width)
        dest.writeFloat(size.height)
        ParcelUtils.writeBoolean(dest, isRotated)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<DibondConfigImpl> {
        /**
         * Kotlin evaluates arguments left to right, so this matches the write order exactly.
         */
        override fun createFromParcel(source: Parcel): DibondConfigImpl =
            DibondConfigImpl(source.readFloat(), source.readFloat(), ParcelUtils.readBoolean(source))

        override fun newArray(size: Int): Array<DibondConfigImpl?> = arrayOfNulls(size)
    }
}
