/*
 * A Parcelable carrier for a product's template id and its page, print-order and display settings.
 * writeToParcel and createFromParcel must handle the fields in the same order. Nullable ints are
 * sent as a 0/1 presence flag followed by the value, and booleans are sent as ints. Adding,
 * removing or reordering a field means changing both methods together.
 */
package com.valnoro.polabox.article

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class KustomProductProps(
    val templateId: String,

    val minPages: Int,
    val maxPages: Int?,
    val quantityIncrement: Int,
    val pageNameSingular: String?,
    val pageNamePlural: String?,
    val pagesByLine: Int,
    val minPrintPerOrder: Int?,
    val remainingPrintToOrder: Int?,
    val validUntil: String?,
    val orderedBy: String?,
    val version: Int?,
    val directToCart: Boolean,
    val zoomOutEnabled: Boolean,
    val autorunGallery: Boolean,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel casts this back with "as String", which throws if a null string is
        // read.
        out.writeString(this.templateId)
        out.writeInt(this.minPages)
        // Nullable ints are written as a presence flag followed by the value
        val maxPages = this.maxPages
        // For example, maxPages = 12 writes 1 then 12, while null writes only 0, so the reader
        // skips its second readInt.
        if (maxPages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxPages)
        }
        out.writeInt(this.quantityIncrement)
        // Nullable strings need no flag because writeString and readString carry null themselves.
        out.writeString(this.pageNameSingular)
        out.writeString(this.pageNamePlural)
        out.writeInt(this.pagesByLine)
        val minPrintPerOrder = this.minPrintPerOrder
        if (minPrintPerOrder == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minPrintPerOrder)
        }
        val remainingPrintToOrder = this.remainingPrintToOrder
        if (remainingPrintToOrder == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(remainingPrintToOrder)
        }
        out.writeString(this.validUntil)
        out.writeString(this.orderedBy)
        val version = this.version
        if (version == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(version)
        }
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (directToCart) 1 else 0)
        out.writeInt(if (zoomOutEnabled) 1 else 0)
        out.writeInt(if (autorunGallery) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<KustomProductProps> {
        override fun createFromParcel(parcel: Parcel): KustomProductProps {
            // Named arguments are evaluated in source order, so each read takes the next value in
            // the order writeToParcel wrote it, with every presence flag read before its value.
            return KustomProductProps(
                templateId = parcel.readString() as String,
                minPages = parcel.readInt(),
                maxPages = if (parcel.readInt() == 0) null else parcel.readInt(),
                quantityIncrement = parcel.readInt(),
                pageNameSingular = parcel.readString(),
                pageNamePlural = parcel.readString(),
                pagesByLine = parcel.readInt(),
                minPrintPerOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                remainingPrintToOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                validUntil = parcel.readString(),
                orderedBy = parcel.readString(),
                version = if (parcel.readInt() == 0) null else parcel.readInt(),
                directToCart = parcel.readInt() != 0,
                zoomOutEnabled = parcel.readInt() != 0,
                autorunGallery = parcel.readInt() != 0,
            )
        }

        /**
         * Parcel uses this for typed arrays; every entry starts as null.
         */
        override fun newArray(size: Int): Array<KustomProductProps?> {
            return arrayOfNulls(size)
        }
    }
}
