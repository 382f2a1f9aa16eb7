package toolkit.core.os.parcel

import android.os.Parcel

/**
 * Writes an enum that may be null as its ordinal, or -1 for null; readers map a negative value
 * back to null.
 */
fun Parcel.writeNullEnum(value: Enum<*>?) {
    writeInt(value?.ordinal ?: -1)
}
