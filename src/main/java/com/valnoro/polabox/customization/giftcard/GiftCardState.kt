/*
 * Holds the gift card choice together with the cart article id and selected flag inherited from
 * BasicArticleState, and carries them through a Parcel so the activity can survive recreation.
 * writeToParcel and CREATOR handle the same fields in the same order, and loadFromIntent resets
 * the state for a fresh launch.
 */
package com.valnoro.polabox.customization.giftcard

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.views.BasicArticleState

class GiftCardState(var email: String? = null,
                    var amount: Int = 0,
                    var printable: Boolean = false,
                    var printablePrice: Price? = null) : BasicArticleState(-1, false), Parcelable {

    /**
     * The write order must match createFromParcel: email, amount, printable as 1 or 0,
     * printablePrice, then the article id and selected.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeInt(amount)
        parcel.writeInt(if (printable) 1 else 0)
        parcel.writeParcelable(printablePrice, flags)
        super.writeToParcel(parcel, flags)
    }

    /**
     * Resets the inherited id to -1 and selected to false so the next request adds a new article;
     * printable is left untouched, and printablePrice becomes null when the extra is missing.
     */
    fun loadFromIntent(intent: Intent, defaultAmount: Int) {
        articleId = -1
        selected = false

        this.email = null
        this.amount = defaultAmount
        this.printablePrice = intent.getParcelableExtra<Price>("printable_price")
    }

    companion object CREATOR : Parcelable.Creator<GiftCardState> {
        /**
         * Constructor arguments are evaluated left to right, so the four reads consume email,
         * amount, printable and printablePrice before apply reads the inherited fields.
         */
        override fun createFromParcel(parcel: Parcel) = GiftCardState(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readParcelable<Price>(GiftCardState::class.java.classLoader)
        ).apply {
            articleId = parcel.readLong()
            selected = parcel.readInt() != 0
        }

        override fun newArray(size: Int) = arrayOfNulls<GiftCardState>(size)
    }
}
