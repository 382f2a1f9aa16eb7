/*
 * Bundles what a product page shows for one selectable option (texts, price, asset, price
 * configuration and stock flags) as a Parcelable value.
 */
package com.valnoro.polabox.customization.dibond.format

import android.os.Parcelable
import androidx.annotation.StringRes
import com.lanbedor.model.PriceConfiguration
import kotlinx.android.parcel.Parcelize

class ProductPageChoicesMvp {
    /**
     * Parcelize generates the Parcelable code from the constructor properties; subtitle is the
     * only one that can be reassigned after creation.
     */
    @Parcelize
    data class ProductPageChoice(
        val id: Int,
        val title: String?,
        var subtitle: String?,
        val price: String,
        val asset: String,
        val priceConfiguration: PriceConfiguration?,
        @StringRes val strikedPriceSentence: Int,
        val isOutOfStock: Boolean,
        val showLastOrderAlert: Boolean
    ) : Parcelable
}
