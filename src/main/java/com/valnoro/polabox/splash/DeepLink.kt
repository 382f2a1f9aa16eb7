/*
 * Defines three kinds of deep link, each of which can be written into a Parcel so it can travel in
 * an Intent or a Bundle. Each subclass writes its fields in a fixed order, and its CREATOR reads
 * them back in that same order. The write side and the read side of a subclass must therefore
 * always change together.
 */
package com.valnoro.polabox.splash

import android.os.Parcel
import android.os.Parcelable

sealed class DeepLink : Parcelable {
    class ProductDeepLink(val deepLink: String) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deepLink)
        }

        companion object CREATOR : Parcelable.Creator<ProductDeepLink> {
            override fun createFromParcel(parcel: Parcel): ProductDeepLink {
                // The !! throws if the string in the parcel is null, but writeToParcel always
                // writes the non-null deepLink, so it only fails on parcels from elsewhere.
                return ProductDeepLink(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductDeepLink?> {
                // newArray returns empty slots that the Parcel machinery fills when it reads a
                // typed array of this class.
                return arrayOfNulls(size)
            }
        }
    }

    class CategoryDeepLink(val categoryId: Int, val enabled: Boolean) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(categoryId)
            // Parcel has no boolean slot here, so the flag is stored as an int: enabled = true
            // writes categoryId and then 1.
            parcel.writeInt(if (enabled) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<CategoryDeepLink> {
            override fun createFromParcel(parcel: Parcel): CategoryDeepLink {
                // Kotlin evaluates arguments from left to right, so the first readInt gives
                // categoryId and the second gives the flag, matching the write order. For example,
                // 1 != 0 gives back true.
                return CategoryDeepLink(parcel.readInt(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CategoryDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }


    class MenuDeepLink(val menuId: Int) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(menuId)
        }

        companion object CREATOR : Parcelable.Creator<MenuDeepLink> {
            override fun createFromParcel(parcel: Parcel): MenuDeepLink {
                return MenuDeepLink(parcel.readInt())
            }

            override fun newArray(size: Int): Array<MenuDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
