package shared.common.extensions.parcel

import android.os.Parcel
import parcel.ParcelUtils

/** An enum as its ordinal, -1 for none. */
fun Parcel.writeEnum(value: Enum<*>?) = ParcelUtils.writeEnum(this, value)

fun Parcel.writeFlag(value: Boolean) = ParcelUtils.writeBoolean(this, value)

fun Parcel.readFlag(): Boolean = ParcelUtils.readBoolean(this)
