/*
 * Holds a raw API token, passes it through a Parcel as one string, and builds the Authorization
 * header value from it.
 */
package com.lanbedor.kustom.api.models

import android.os.Parcel
import android.os.Parcelable

@Suppress("PublicApiImplicitType")
class KustomApiToken(
    val rawToken: String
) : Parcelable {
    /**
     * Rebuilt on each read; for example, the raw token abc yields "Token token=abc".
     */
    val authorizationHeader
        get() = "Token token=$rawToken"
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KustomApiToken> {
        override fun createFromParcel(parcel: Parcel): KustomApiToken {
            return KustomApiToken(parcel)
        }

        override fun newArray(size: Int): Array<KustomApiToken?> {
            return arrayOfNulls(size)
        }
    }
}
