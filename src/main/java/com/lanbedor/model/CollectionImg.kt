/*
 * A parcelable value holding two optional strings, a background color and an icon, with equality
 * and hashing based on both. writeToParcel and CREATOR use the same field order, background color
 * first, so a round trip rebuilds an equal object.
 */
package com.lanbedor.model

import android.os.Parcel
import android.os.Parcelable

class CollectionImg(
        private val backgroundColor: String?,
        private val icon : String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean =
            if (this === other) {
                true
            } else {
                when (other) {
                    is CollectionImg -> backgroundColor == other.backgroundColor && icon == other.icon
                    else -> false
                }
            }

    override fun hashCode(): Int {
        // hashCode on a nullable String gives 0 for null, so an instance with both fields null
        // hashes to 0.
        var result = backgroundColor.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "CollectionImg(background_color=$backgroundColor, icon=$icon)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeString(icon)
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them, and null strings come back as
     * null.
     */
    companion object CREATOR : Parcelable.Creator<CollectionImg> {
        override fun createFromParcel(parcel: Parcel): CollectionImg
                = CollectionImg(
                    parcel.readString(),
                    parcel.readString())

        override fun newArray(size: Int): Array<CollectionImg?> {
            return arrayOfNulls(size)
        }
    }

    fun getBackgroundColor(): String? {
        return backgroundColor
    }
    fun getIcon(): String? {
        return icon
    }
}
