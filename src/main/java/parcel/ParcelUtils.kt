package parcel

import android.os.Parcel
import toolkit.core.os.parcel.writeNullEnum

/** Booleans in a parcel, written as an int: 1 for true, 0 for false; enums as their ordinal, -1 for none. */
object ParcelUtils {
    fun writeBoolean(dest: Parcel, value: Boolean) = dest.writeInt(if (value) 1 else 0)

    fun readBoolean(source: Parcel): Boolean = source.readInt() != 0

    fun writeEnum(dest: Parcel, value: Enum<*>?) = dest.writeNullEnum(value)
}
