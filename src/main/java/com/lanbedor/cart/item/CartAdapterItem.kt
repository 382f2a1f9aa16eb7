/*
 * Models every row type the cart list can show, as one sealed hierarchy. Only ArticleAdapterItem
 * is Parcelable. It writes its fields to a Parcel in a fixed order, and its CREATOR reads them
 * back in that same order. The other rows hold ready-to-display values such as drawable resource
 * ids, Spanned text and a PromoState.
 */
package com.lanbedor.cart.item

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import androidx.annotation.DrawableRes
import cart.PromoState

/**
 * All the possible cart item that will be displayed in RecyclerView.
 */
sealed class CartAdapterItem {

    internal data class ArticleAdapterItem(
        val id: Long,
        val quantity: Int,
        val quantityDescription: String?,
        val name: String?,
        val totalPrice: String,
        val imageUrl: String?,
        val isOutOfStock: Boolean,
        val editIsVisible: Boolean,
        val upsellsNames: List<String>,
        val quantityEditorIsVisible: Boolean,
        val pagesAndPhotosText: String?,
        val title: String,
    ) : CartAdapterItem(), Parcelable {

        /**
         * The write order here must match the read order in createFromParcel field for field, or
         * values land in the wrong properties.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeInt(quantity)
            parcel.writeString(quantityDescription)
            parcel.writeString(name)
            parcel.writeString(totalPrice)
            parcel.writeString(imageUrl)
            // Booleans are stored as ints, 1 for true and 0 for false, and are read back as any
            // non-zero value meaning true.
            parcel.writeInt(if (isOutOfStock) 1 else 0)
            parcel.writeInt(if (editIsVisible) 1 else 0)
            parcel.writeStringList(upsellsNames)
            parcel.writeInt(if (quantityEditorIsVisible) 1 else 0)
            parcel.writeString(pagesAndPhotosText)
            parcel.writeString(title)
        }

        override fun describeContents(): Int = 0

        /**
         * The companion is named CREATOR, so the Parcelable framework finds it as the class's
         * static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<ArticleAdapterItem> {
            /**
             * The !! on totalPrice, upsellsNames and title throws NullPointerException if the
             * parcel holds null there. A parcel written by writeToParcel from these non-null
             * fields does not.
             */
            override fun createFromParcel(parcel: Parcel): ArticleAdapterItem =
                ArticleAdapterItem(
                    id = parcel.readLong(),
                    quantity = parcel.readInt(),
                    quantityDescription = parcel.readString(),
                    name = parcel.readString(),
                    totalPrice = parcel.readString()!!,
                    imageUrl = parcel.readString(),
                    isOutOfStock = parcel.readInt() != 0,
                    editIsVisible = parcel.readInt() != 0,
                    upsellsNames = parcel.createStringArrayList()!!,
                    quantityEditorIsVisible = parcel.readInt() != 0,
                    pagesAndPhotosText = parcel.readString(),
                    title = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<ArticleAdapterItem?> = arrayOfNulls(size)
        }
    }

    internal data class EstimatedDelivery(
        @DrawableRes val standardIconRes: Int,
        val standardDelivery: String,
        @DrawableRes val expressIconRes: Int,
        val expressDelivery: String,
    ) : CartAdapterItem()

    internal data class PromoBanner(
        val state: PromoState,
        val promocodeIncentiveText: Spanned,
        val swipeableDescription: Spanned,
        @DrawableRes val truckIconRes: Int,
    ) : CartAdapterItem()

    internal data class EmptyStateItem(
        val title: String,
        val subTitle: String,
        val textBtn: String,
    ) : CartAdapterItem()

    /**
     * Being an object, BlankItem has a single shared instance, so comparing two BlankItem rows is
     * always true.
     */
    internal object BlankItem : CartAdapterItem()
}
