/*
 * Shows a countdown to a date given as a string and hides itself once that date is past.
 * bindCountdown stores the absolute target time and starts a CountdownTicker through setCountdown.
 * Detaching cancels the ticker and reattaching restarts it from the stored target, so the
 * remaining time follows the clock, not time spent on screen.
 */
package com.lanbedor.feature.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.ColorTone
import com.lanbedor.R
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.address.DeliveryMethodType
import com.google.android.material.button.MaterialButton
import app.countdown.AddressNoOpLambda
import app.countdown.CountdownTicker
import app.util2.toDate
import dates.DateFormatPattern as DateFormats

class CountdownView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    val viewBinding: UpdateAddressViewBinding
    lateinit var addressInfo: AddressState
    /**
     * Invoked by the edit button's click handler set in init; null means clicks do nothing.
     */
    var listener: (() -> Unit)? = null
    /** Called when the countdown runs out, after the view is hidden. */
    var finishListener: (() -> Unit)? = null
    var deliveryType: (
        (
        orderNumber: String,
        DeliveryMethodType,
        address: Address
    ) -> Unit
    )? = AddressNoOpLambda.instance
    private var ticker: CountdownTicker? = null
    /**
     * Absolute end time in epoch milliseconds; 0 means no countdown is pending, which
     * onAttachedToWindow checks before restarting.
     */
    private var countdownTarget = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.update_address_view, this)
        // Look up the inflated views; the id of the first missing one is reported.
        var id = R.id.btn_edit
        val btnEdit = ColorTone.findChildViewById(this, id) as MaterialButton?
        var tvTime: TextView? = null
        if (btnEdit != null) {
            id = R.id.container
            if (ColorTone.findChildViewById(this, id) as ConstraintLayout? != null) {
                id = R.id.tv_description
                if (ColorTone.findChildViewById(this, id) as TextView? != null) {
                    id = R.id.tv_time
                    tvTime = ColorTone.findChildViewById(this, id) as TextView?
                }
            }
        }
        // Only the button and time views are kept; the other two lookups just check presence.
        if (btnEdit == null || tvTime == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        }
        viewBinding = UpdateAddressViewBinding(this, btnEdit, tvTime)
        viewBinding.btnEdit.setOnClickListener {
            listener?.invoke()
        }
    }

    /**
     * Cancels any running ticker first so at most one counts down at a time; timer is the
     * remaining time in milliseconds.
     */
    private fun setCountdown(timer: Long) {
        ticker?.cancel()
        ticker = CountdownTicker(timer, this).also { it.start() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A countdown that ran out while detached gets a non-positive time and so finishes at
        // once, hiding the view; one that already finished left the view hidden.
        if (ticker == null && countdownTarget != 0L && visibility == VISIBLE) {
            setCountdown(countdownTarget - System.currentTimeMillis())
        }
    }

    override fun onDetachedFromWindow() {
        // Nulling the ticker lets onAttachedToWindow see that it must start a new one.
        ticker?.cancel()
        ticker = null
        super.onDetachedFromWindow()
    }

    fun bindCountdown(
        dateString: String?,
        orderNumber: String,
        address: Address?,
        email: String,
        onAddressUpdate: ((
        orderNumber: String,
        DeliveryMethodType,
        address: Address
    ) -> Unit)?,
        onEditClick: (() -> Unit)?
    ) {
        // A null or unparsable date returns before any state, visibility or callback is changed.
        if (dateString == null) {
            return
        }
        val date = dateString.toDate(DateFormats.RFC_822_TIMEZONE) ?: return
        val target = date.time
        val current = System.currentTimeMillis()
        // A target of 10:00:05 with the clock at 10:00:00 gives 5000 ms; equal times fall to the
        // else branch and hide the view.
        val remaining = target - current
        if (current < target) {
            countdownTarget = target
            setCountdown(remaining)
            visibility = VISIBLE
        } else {
            countdownTarget = 0L
            ticker?.cancel()
            ticker = null
            visibility = GONE
        }
        deliveryType = onAddressUpdate
        // A null address throws here, after the countdown and visibility above have already been
        // set.
        addressInfo = AddressState(requireNotNull(address), email, orderNumber)
        listener = onEditClick
    }
}
