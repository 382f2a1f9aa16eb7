/*
 * Lets the user pick a gift card amount and then reports it as a Price to a listener. Dragging the
 * seek bar runs through onProgressChanged into updateAmount, which keeps the seek bar and bubble
 * in sync and shows a sentence that matches the amount. The validate button either opens the
 * printable-option panel, whose choice comes back through onOptionChosen, or sends a non-printable
 * price straight away. setGiftAmount has to be called to set up the print option. Saved state
 * keeps only the amount.
 */
package com.valnoro.polabox.customization.giftcard

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.common.OptionListener
import com.valnoro.polabox.customization.common.SingleOptionView
import com.valnoro.polabox.fragments.custom.basic.UpsellUiFactory
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.ui.activity.BackPressHandler
import com.valnoro.polabox.upsell.model.UiUpsell
import app.common.getSelectedCurrency
import app.common.log.Logger
import java.util.TreeMap

/**
 * The view is its own seek-bar listener, print-option listener and back-press handler, so all
 * three callbacks change the same amount field.
 */
class GiftCardView @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    RelativeLayout(context, attr), SeekBar.OnSeekBarChangeListener, OptionListener, BackPressHandler {

    // The layout has to be inflated before the child views below are looked up
    init {
        View.inflate(context, R.layout.custom_gift_card_view, this)
    }

    private val bubblePrice: BubblePriceGiftCard = findViewById(R.id.bubble_gift_card)
    private val seekBar: SeekBar = findViewById(R.id.seek_bar)
    private val priceText: TextView = findViewById(R.id.gift_card_text_price)
    private val printChoice: SingleOptionView = findViewById(R.id.gift_card_print_choice)

    private var priceListener: OnGiftCardPriceListener? = null
    /**
     * Amount in whole units; dispatchPrice multiplies it by 100, so 25 becomes Price(2500,
     * currency).
     */
    private var amount: Int = 0

    init {
        seekBar.setOnSeekBarChangeListener(this)
        // With the +10 offset used elsewhere, progress 0..190 covers amounts 10..200.
        seekBar.max = MAX_PROGRESS
        findViewById<TextView>(R.id.gift_card_validate_bt).setOnClickListener { validate() }
    }

    /**
     * The panel is shown only when the print option has a price; otherwise the price is sent at
     * once as not printable.
     */
    private fun validate() {
        if (printChoice.hasPrice()) {
            printChoice.showOption()
        } else {
            onOptionChosen(null)
        }
    }

    /**
     * Hides the panel without sending any price.
     */
    override fun onContainerClick() {
        printChoice.hideOption(null)
    }

    private fun dispatchPrice(printable: Boolean) {
        priceListener?.onPriceChosen(Price(amount * 100, getSelectedCurrency()), printable)
    }

    /**
     * Null means the printable option was declined. The one expected id sends a printable price.
     * Any other id only logs, and the listener gets nothing.
     */
    override fun onOptionChosen(choice: UiUpsell?) {
        if (choice == null) {
            dispatchPrice(false)
        } else {
            if (choice.id == "com.lanbedor.upsell.GIFT_CARD") {
                dispatchPrice(true)
            } else {
                val message = "Could not find the related choice ${choice.id}"
                Logger.e(TAG, message, IllegalArgumentException(message))
            }
        }
    }

    /**
     * The print choice is set up only when a price is given; with null it is left as it was.
     */
    fun setGiftAmount(giftAmount: Int,
                      printableOptionPrice: Price?) {
        updateAmount(null, giftAmount)
        if (printableOptionPrice != null) {
            printChoice.setPrice(printableOptionPrice)
            printChoice.setListener(this)
            printChoice.choice = UpsellUiFactory.printableOptionChoice(printableOptionPrice)
        }
    }

    /**
     * Consumes the back press only while the option panel is visible.
     */
    override fun handleBackPressed(): Boolean =
        if (printChoice.visibility == VISIBLE) {
            printChoice.hideOption(null)
            true
        } else {
            false
        }

    /**
     * viewUpdated is the view the change came from, so that view is not written back to; null
     * refreshes both views. Setting the progress re-enters through onProgressChanged with the seek
     * bar as the source, which stops the recursion. If the progress actually changed, that
     * re-entry overwrites amount with progress + 10, for example 250 becomes 200.
     */
    fun updateAmount(viewUpdated: View?, newPrice: Int) {
        amount = newPrice
        if (viewUpdated != bubblePrice) {
            bubblePrice.showPrice(newPrice)
        }
        if (viewUpdated != seekBar) {
            // Progress is amount minus 10, e.g. 50 gives 40. Amounts above 200 set the maximum
            // progress, which reads back as 200.
            seekBar.progress = (if (newPrice - 10 <= MAX_PROGRESS) newPrice - 10 else MAX_PROGRESS)
        }
    }

    /**
     * Reads seekBar.progress rather than the progress parameter. floorEntry picks the largest key
     * at or below the amount, so 45 maps to key 31 and anything from 100 up maps to key 100.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val currentSeekInt = seekBar.progress + 10
        updateAmount(seekBar, currentSeekInt)
        sentenceByAmount.floorEntry(currentSeekInt)?.let {
            priceText.setText(it.value)
        }

    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)

            amount = state.amount
            // Pushes the restored amount into the bubble and the seek bar.
            updateAmount(null, amount)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Without a superclass state nothing is saved, not even the amount.
        val superState = super.onSaveInstanceState() ?: return null

        val state = SavedState(superState)
        state.amount = amount
        return state
    }

    /**
     * The amount is written after the superclass state, and the private Parcel constructor reads
     * it back in that same order.
     */
    private class SavedState : View.BaseSavedState {

        var amount: Int = 0

        constructor(superState: Parcelable) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            amount = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(amount)
        }


        /**
         * Named CREATOR so the platform finds it under that static field name.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * With a null listener, dispatchPrice does nothing.
     */
    internal fun setOnUserChoosenPriceListener(onGiftCardPriceListener: OnGiftCardPriceListener?) {
        priceListener = onGiftCardPriceListener
    }

    interface OnGiftCardPriceListener {
        fun onPriceChosen(amount: Price, printable: Boolean)
    }

    companion object {
        private const val MAX_PROGRESS = 190

        /**
         * Lower bounds of the amount ranges, used through floorEntry.
         */
        private val sentenceByAmount = TreeMap<Int, Int>().apply {
            put(0, R.string.sentence_giftcard_1_20)
            put(21, R.string.sentence_giftcard_21_30)
            put(31, R.string.sentence_giftcard_31_50)
            put(51, R.string.sentence_giftcard_51_75)
            put(76, R.string.sentence_giftcard_76_max)
            put(100, R.string.sentence_giftcard_max)
        }
        private const val TAG = "GiftCardView"
    }

}
