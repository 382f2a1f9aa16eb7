/*
 * Pairs an option tag with its value as a Parcelable that is written and read back as two strings
 * in the same order.
 */
package com.valnoro.polabox.article

import android.os.Parcel
import android.os.Parcelable

data class ArticleOption(val tag: String, val value: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleOption> {
        override fun createFromParcel(parcel: Parcel): ArticleOption {
            return ArticleOption(parcel)
        }

        override fun newArray(size: Int): Array<ArticleOption?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both reads use !!, so a null string in the parcel throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)
}
