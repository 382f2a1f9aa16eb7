/*
 * Shows how long an order's address can still be edited and sends a tap on the edit button either
 * to the address-editing screen or to an explanatory dialog. bindOrder parses the deadline and
 * calls updateState, which picks one of three states. While editing is open, it starts a
 * CountDownTimer that writes the time left into timeView once a second. The edit button calls
 * CountdownPresenter, and showDeliveryOptions, the DeliveryListener callback, reads the shared
 * state field to decide where to go. The timer is cancelled on detach and rebuilt on reattach from
 * the stored end time.
 */
package com.valnoro.polabox.utils.countdown

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanbedor.crunchz.dialog.Dialog
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.R
import com.valnoro.polabox.datamodel.entity.payment.Address
import com.valnoro.polabox.payment.address.AddressKey
import com.valnoro.polabox.payment.shipping.ShippingMethod
import com.valnoro.polabox.shared.DateFormat
import com.valnoro.polabox.shared.DateParser
import common.core.log.Logger
import common.core.ui.feedback.Tracker
import java.text.DecimalFormat

internal class CountdownView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), DeliveryListener {

    private val presenter = CountdownPresenter(this)
    private val editButton: MaterialButton
    private val descriptionView: TextView
    private val timeView: TextView
    private val container: View
    private lateinit var state: CountdownState
    private var broadcast: Boolean? = null
    private var countdownTimer: CountDownTimer? = null
    /**
     * Absolute wall-clock end of the running countdown, kept so that onAttachedToWindow can
     * restart the timer with the time that is left.
     */
    private var countdownEnd: Long? = null

    init {
        inflate(context, R.layout.update_address_view, this)

        editButton = findViewById(R.id.btn_edit)
        descriptionView = findViewById(R.id.tv_description)
        timeView = findViewById(R.id.tv_time)
        container = findViewById(R.id.container)

        container.isSelected = true
        editButton.setOnClickListener {
            presenter.onEditClicked()
        }
    }

    /**
     * The when result is assigned after its branch runs, so in the first branch ENABLED replaces
     * the DISABLED that setViewAppearance writes. For example, with a deadline 2 hours ago,
     * currentDate is past updateDeadlineInMillis but before timerToDisableView (the deadline plus
     * one day). The view is then shown but disabled.
     */
    private fun updateState(remainingTimeMillis: Long, timerToDisableView: Long, updateDeadlineInMillis: Long, currentDate: Long) {
        countdownTimer?.cancel()
        state = when {
            // before the deadline: show the countdown and allow editing
            currentDate < updateDeadlineInMillis -> {
                setCountdown(remainingTimeMillis)
                setViewAppearance(true)
                CountdownState.ENABLED
            }
            // after the deadline but before timerToDisableView: show but don't allow editing
            currentDate < timerToDisableView -> {
                setViewAppearance(false)
                CountdownState.DISABLED
            }
            // later on: don't show
            else -> {
                visibility = GONE
                CountdownState.HIDDEN
            }
        }
    }

    private fun setCountdown(timer: Long) {
        // A new binding replaces the countdown of the previous one.
        countdownTimer?.cancel()
        countdownEnd = System.currentTimeMillis() + timer
        countdownTimer = object : CountDownTimer(timer, 1000) { // adjust the milli seconds here
            private val format = DecimalFormat("00")

            override fun onTick(timer: Long) {
                // For example, 125000 ms left gives 2 minutes and 5 seconds, shown as 02:05.
                // Minutes are not wrapped at 60, so two hours show as 120:00.
                val minutes = timer / (60 * 1000)
                val seconds = (timer - (minutes * 60 * 1000)) / 1000
                if (state == CountdownState.ENABLED) {
                    timeView.text = "${format.format(minutes)}:${format.format(seconds)}"
                }
            }

            // Ending the countdown also moves state to DISABLED through setViewAppearance, so
            // later taps show the dialog.
            override fun onFinish() {
                setViewAppearance(false)
            }
        }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // countdownEnd is only set inside setCountdown, which runs within updateState, so a
        // non-null value means state has already been assigned.
        val end = countdownEnd ?: return
        if (state == CountdownState.ENABLED) setCountdown(end - System.currentTimeMillis())
    }

    override fun onDetachedFromWindow() {
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDetachedFromWindow()
    }

    private fun setViewAppearance(enabled: Boolean) {

        visibility = VISIBLE

        editButton.isEnabled = enabled
        container.isEnabled = enabled
        descriptionView.isEnabled = enabled
        timeView.isEnabled = enabled

        if (!enabled) timeView.text = "00:00"

        // Callers that want ENABLED overwrite this afterwards, as updateState does.
        state = CountdownState.DISABLED
    }

    override fun showDeliveryOptions(deliveries: Map<AddressKey, List<ShippingMethod>>, orderId: String, address: Address) {
        val countryTag = address.country?.countryTag
        if (countryTag == null) {
            Tracker.e(R.string.error_msg_default)
            Logger.d("CountdownView", "No country tag was available for the order $orderId and the following address: $address")
            return
        }

        // Assumes the view is hosted by a FragmentActivity; any other context throws
        // ClassCastException.
        val activity = (context as FragmentActivity)
        if (state == CountdownState.ENABLED) {
            // Uses request code 1. The address is wrapped in a one-element array inside
            // AddressFragmentLoader, so the activity can build its AddressFragment from it.
            val intent = Intent(activity, UpdateAddressActivity::class.java).apply {
                val fragment = AddressFragmentLoader(arrayOf(address), deliveries)
                putExtra(UpdateAddressActivity.fragmentKey, fragment)
                putExtra(UpdateAddressActivity.orderIdKey, orderId)
                putExtra(UpdateAddressActivity.orderCountryKey, countryTag)
                putExtra(UpdateAddressActivity.broadcastKey, broadcast)
            }
            activity.startActivityForResult(intent, 1)
        } else {
            Dialog().apply {
                setup(
                    title = this@CountdownView.resources.getString(R.string.update_address_countdown_modal_title),
                    desc = this@CountdownView.resources.getString(R.string.update_address_countdown_description),
                    buttons = listOf(
                        Dialog.DialogButton(
                            type = Dialog.ButtonType.PRIMARY,
                            name = this@CountdownView.resources.getString(R.string.update_address_countdown_modal_btn)
                        )
                    )
                )
            }.show(activity.supportFragmentManager, null)
        }
    }

    fun bindOrder(updateDeadline: String?, orderNumber: String, address: Address, isAddressToBroadcast: Boolean) {
        broadcast = isAddressToBroadcast
        // Without a deadline, or when it fails to parse, the view is left unchanged; only the
        // broadcast flag is kept.
        if (updateDeadline == null)
            return
        val updateDeadlineParsed = DateParser.parse(updateDeadline, DateFormat.RFC_822_TIMEZONE)?.time
        if (updateDeadlineParsed != null) {
            val currentDate = System.currentTimeMillis()
            // Holds the time left until the deadline. For example, a deadline 30 minutes ahead
            // gives 1800000, the countdown length passed to updateState.
            val updateDeadlineInMillis = updateDeadlineParsed - currentDate
            val plusOneDay = (24 * 60 * 60 * 1000).toLong()
            val shownDeadline = updateDeadlineParsed + plusOneDay
            updateState(updateDeadlineInMillis, shownDeadline, updateDeadlineParsed, currentDate)
            // substring(2) drops the first two characters of the order number and throws
            // StringIndexOutOfBoundsException if the number is shorter than two characters.
            presenter.showOrder(orderNumber.substring(2), address)
        }
    }
}
