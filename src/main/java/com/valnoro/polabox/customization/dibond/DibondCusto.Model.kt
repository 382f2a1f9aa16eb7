/*
 * Defines the contract for a dibond customization model. It combines crop support, dibond
 * configuration and parcelability with display state, upsells, a quality summary, pricing,
 * orientation and export. Implementations are expected to keep photo, crop and upsell choice
 * together so price and display stay consistent.
 */
package com.valnoro.polabox.customization.dibond

import com.lanbedor.model.photo.DibondPhoto
import com.valnoro.polabox.article.ProductProps
import com.valnoro.polabox.customization.dibond.export.DibondCustoObject
import com.valnoro.polabox.customization.dibond.export.DibondDisplayState
import com.valnoro.polabox.customization.summary.CustoSummary
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.upsell.model.UiUpsell

interface DibondCusto {

    interface Model : CroppableModel, DibondConfig, ParcelableCusto{

        fun getDisplayState(): DibondDisplayState
        fun getUpsells(): List<UiUpsell>
        fun hasFrameUpsell(): Boolean
        fun buildSummary(): CustoSummary
        fun setUpsellIds(upsellIds: List<String>)
        /**
         * Implementations may reset photo-dependent edits here, as DibondCustoModel clears crop,
         * rotation and filter.
         */
        override fun setPhoto(photo: DibondPhoto?)

        val totalPrice: Price
        val isPortrait: Boolean
        val productTag: String
        val productProps: ProductProps
        override val photo: DibondPhoto?

        fun toggleOrientation()

        /**
         * Snapshots the editable state into a parcelable value that can be fed back into a model
         * constructor.
         */
        fun toCustoObject(): DibondCustoObject

        fun getScale(): Float
    }

}
