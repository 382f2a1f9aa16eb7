/*
 * Bundles an article id, a content id and an API token so they can pass through Android parcels.
 * writeToParcel writes the long, then the string, then the token's own fields. The Parcel
 * constructor reads them back in exactly that order, so changing either order breaks restoring.
 */
package com.lanbedor.kustom

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.kustom.api.models.KustomApiToken

data class CreatedArticleData(
    val articleId: Long,
    val contentId: String,
    val kustomToken: KustomApiToken
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        KustomApiToken.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(articleId)
            writeString(contentId)
            kustomToken.writeToParcel(this, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatedArticleData> {
        override fun createFromParcel(parcel: Parcel): CreatedArticleData {
            return CreatedArticleData(parcel)
        }

        override fun newArray(size: Int): Array<CreatedArticleData?> {
            return arrayOfNulls(size)
        }
    }
}
