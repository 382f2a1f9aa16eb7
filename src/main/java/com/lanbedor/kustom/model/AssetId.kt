/*
 * Wraps an asset's string identifier in a parcelable value, compared by value.
 */
package com.lanbedor.kustom.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AssetId(val value: String) : Parcelable
