/*
 * Describes the options a print can carry: a border choice, a finish choice, default picks, and a
 * sealed set of formats that give aspect and corner ratios and can travel through Android Parcels.
 * SQUARE and RETRO are singletons that write nothing to a Parcel, so reading one back returns the
 * same instance. Generic writes width, height and corner radius, and reads them back in that same
 * order. The nested companion supplies a fixed Generic of 15.2 by 11.4 with no corner radius as
 * the default format.
 */
package com.valnoro.polabox.customization.prints

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.size.PrintSize

interface PrintType {

    enum class BorderOption {
        WITH_BORDER_OPTION,
        NO_BORDER_OPTION
    }

    enum class FinishOption {
        GLOSSY_OPTION,
        MATTE_OPTION
    }

    companion object PrintTypeDefaults {
        val defaultBorder: BorderOption = BorderOption.NO_BORDER_OPTION
        /**
         * This is the RETRO object. It is separate from the Generic returned by
         * Format.getDefaultFormat().
         */
        val defaultFormat: Format.RETRO = Format.RETRO
        val defaultFinish: FinishOption = FinishOption.GLOSSY_OPTION
    }

    sealed class Format : Parcelable {

        abstract val aspectRatio: Float
        abstract val cornerRatio: Float
        abstract val verticalCornerRatio: Float

        override fun describeContents(): Int = 0

        object SQUARE : Format() {

            override val cornerRatio: Float = 0f
            override val verticalCornerRatio: Float = 0f
            override val aspectRatio: Float = 1f

            override fun writeToParcel(dest: Parcel?, flags: Int) {
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<SQUARE> {
                // Nothing was written for this object, so nothing is read and the singleton itself
                // is returned.
                override fun createFromParcel(source: Parcel) = SQUARE
                override fun newArray(size: Int) = arrayOfNulls<SQUARE>(size)
            }

        }

        object RETRO : Format() {
            override val cornerRatio: Float = 0f
            override val verticalCornerRatio: Float = 0f
            override val aspectRatio: Float = 1f

            override fun writeToParcel(dest: Parcel?, flags: Int) {
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<RETRO> {
                override fun createFromParcel(source: Parcel) = RETRO
                override fun newArray(size: Int) = arrayOfNulls<RETRO>(size)
            }

        }

        data class Generic(
            val size: PrintSize,
            private val radiusCm: Float = 0f
        ) : Format() {
            /**
             * Computed as width over height on every access, so the default 15.2 by 11.4 gives
             * about 1.33. A height of zero yields an infinite or NaN float rather than an
             * exception.
             */
            override val aspectRatio: Float
                get() = size.width / size.height

            /**
             * Set once at construction as radius over width. A radius of 0.5 on a width of 15.2
             * gives about 0.033, and the default radius of 0 gives 0. The vertical ratio reuses
             * this value, so both axes are scaled by width.
             */
            override val cornerRatio: Float = radiusCm / size.width
            override val verticalCornerRatio: Float = cornerRatio

            /**
             * The write order must match the read order in createFromParcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.apply {
                    writeFloat(size.width)
                    writeFloat(size.height)
                    writeFloat(radiusCm)
                }
            }

            companion object CREATOR : Parcelable.Creator<Generic> {
                /**
                 * Kotlin evaluates the arguments left to right, so the three floats are read as
                 * width, height and radius, matching writeToParcel.
                 */
                override fun createFromParcel(source: Parcel): Generic =
                    Generic(PrintSize(source.readFloat(), source.readFloat()), source.readFloat())

                override fun newArray(size: Int): Array<Generic?> = arrayOfNulls(size)
            }
        }

        companion object {
            private val DEFAULT: Generic = Generic(
                PrintSize(15.2f, 11.4f), 0.0f
            )

            fun getDefaultFormat(): Generic {
                return DEFAULT
            }
        }
    }
}
