/*
 * Models a parcelable asset, either an Android resource id or a file path. The base class takes
 * the AssetId without storing it; each subclass keeps it privately as idRef.
 */
package com.lanbedor.kustom.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class Asset(id: AssetId) : Parcelable {

    @Parcelize
    data class Res(
        private val idRef: AssetId,
        val resId: Int
    ) : Asset(idRef)

    @Parcelize
    data class File(
        private val idRef: AssetId,
        val path: String
    ) : Asset(idRef)

}
