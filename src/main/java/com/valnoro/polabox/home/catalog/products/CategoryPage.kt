/*
 * Holds one catalog category and sends it across Android parcels: its title, optional subtitle and
 * layout, and the product pages it contains. The secondary constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.valnoro.polabox.home.catalog.products

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.home.catalog.CategoryLayout
import lib.core.extensions.parcel.writeNullableEnum

class CategoryPage(
    val assetsTag: String,
    val title: String,
    val simpleCatalogProductPages: List<SimpleCatalogProductPage>,
    val sortType: CategoryLayout?,
    val subtitle: String?
) : Parcelable {

    /**
     * Recomputed on every access, so it always matches simpleCatalogProductPages; pages tagged "a"
     * then "b" give ["a", "b"].
     */
    val productNames: List<String>
        get() = simpleCatalogProductPages.map { it.tag }

    constructor(source: Parcel) : this(
        requireNotNull(source.readString()),
        requireNotNull(source.readString()),
        requireNotNull(source.createTypedArrayList(SimpleCatalogProductPage.CREATOR)),
        // a negative ordinal marks a missing layout
        source.readInt().takeIf { it > -1 }?.let { CategoryLayout.values()[it] },
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(assetsTag)
        writeString(title)
        writeTypedList(simpleCatalogProductPages)
        writeNullableEnum(sortType)
        writeString(subtitle)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR exposes it to Java as the static CREATOR field that Android
     * looks up when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CategoryPage> {
        override fun createFromParcel(source: Parcel): CategoryPage = CategoryPage(source)

        override fun newArray(size: Int): Array<CategoryPage?> = arrayOfNulls(size)
    }

}
