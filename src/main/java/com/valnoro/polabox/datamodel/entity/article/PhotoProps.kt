/*
 * Describes a photo's pixel size as a Parcelable sealed hierarchy: Unknown when no size is
 * available, Remote with width and height, and Local, which adds an orientation value and a
 * capture date. toSize gives a Size for either Known case and null for Unknown. Each concrete type
 * writes only its own fields and has its own CREATOR, and no subtype tag is written, so a parcel
 * must be read with the CREATOR of the subtype that wrote it.
 */
package com.valnoro.polabox.datamodel.entity.article

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.size.Size
import java.util.Date

sealed class PhotoProps : Parcelable {
    object Unknown : PhotoProps() {
        /**
         * Writes one marker int so the parcel is not empty; the CREATOR turns any non-zero value
         * back into this singleton.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
        override fun describeContents(): Int = 0

        override fun toSize(): Size? = null

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unknown> {
            // Yields null only when the marker is zero, so a parcel from writeToParcel, which
            // writes 1, restores Unknown.
            override fun createFromParcel(parcel: Parcel): Unknown? = parcel.readInt().let { if (it != 0) Unknown else null }

            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds width and height at this level so one toSize implementation serves both Remote and
     * Local.
     */
    sealed class Known(open val width: Int, open val height: Int) : PhotoProps() {
        override fun toSize(): Size = Size(width, height)

        data class Remote(override val width: Int, override val height: Int) : Known(width, height) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(width)
                parcel.writeInt(height)
            }

            // Reads the two ints in the order writeToParcel wrote them, since Kotlin evaluates
            // constructor arguments left to right.
            companion object CREATOR : Parcelable.Creator<Remote> {
                override fun createFromParcel(parcel: Parcel): PhotoProps.Known.Remote =
                    PhotoProps.Known.Remote(parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int): Array<Remote?> = arrayOfNulls(size)
            }
        }

        data class Local(override val width: Int, override val height: Int, val orientation: Int, val takenAt: Date) : Known(width, height) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(width)
                parcel.writeInt(height)
                parcel.writeInt(orientation)
                parcel.writeSerializable(takenAt)
            }

            companion object CREATOR : Parcelable.Creator<Local> {
                /**
                 * Reads width, height, orientation and takenAt in write order; the serializable
                 * value is cast to a non-null Date, so the parcel must hold a date there.
                 */
                override fun createFromParcel(parcel: Parcel): PhotoProps.Known.Local =
                    PhotoProps.Known.Local(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readSerializable() as Date)

                override fun newArray(size: Int): Array<Local?> = arrayOfNulls(size)
            }
        }
    }

    abstract fun toSize(): Size?
}
