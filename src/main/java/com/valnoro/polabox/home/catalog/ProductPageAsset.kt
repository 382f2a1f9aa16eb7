/*
 * An image tile and its slide images that pass through a Parcel; the Parcel constructor reads
 * fields in the same order writeToParcel writes them.
 */
package com.valnoro.polabox.home.catalog

import android.os.Parcel
import android.os.Parcelable

data class ProductPageAsset(val imgTile: String, val imgSlide: List<String>) : Parcelable {

    constructor(source: Parcel) : this(
        requireNotNull(source.readString()) { "The field `imgTile` must not be null" },
        ArrayList<String>().apply { source.readList(this, String::class.java.classLoader) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imgTile)
        dest.writeList(imgSlide)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductPageAsset> {
            override fun createFromParcel(source: Parcel) = ProductPageAsset(source)
            override fun newArray(size: Int) = arrayOfNulls<ProductPageAsset>(size)
        }
    }
}
