/*
 * Shows the opening hours of one pickup point and returns the validated shipping and billing
 * addresses to the caller. onCreate must parse the point before the view model is first touched,
 * because the view model factory reads the lateinit pickupLocation. Events from hoursFlow reach
 * collectContactEvent only while the lifecycle is at least STARTED. onAddressValidated ends the
 * screen with RESULT_OK and both addresses as JSON.
 */
package com.lanbedor.feature.payment.pickup.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lanbedor.feature.cart.model.Address
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.pickup.schedule.OpeningHoursScreen
import app.pickup.schedule.PickupOpeningHoursViewModel
import app.pickup.schedule.collectContactEvent
import com.lanbedor.feature.payment.pickup.PickupLocation.Location
import kotlinx.coroutines.flow.launchIn
import lifecycle.JsonUtils
import kotlinx.coroutines.flow.onEach

class PickupOpeningHoursActivity : FragmentActivity() {
    /**
     * Set only in onCreate; reading it earlier, including through the view model, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickupLocation: Location
    // The view model is built for the point that PickupsActivity hands on as "pickup_location".
    internal val viewModel: PickupOpeningHoursViewModel by viewModels {
        viewModelFactory { initializer { PickupOpeningHoursViewModel(application, pickupLocation) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "pickup_location" extra or a parse that yields null throws
        // IllegalArgumentException, so the screen never runs without a point.
        pickupLocation = requireNotNull(JsonUtils.fromJson(Location::class.java, requireNotNull(intent.getStringExtra("pickup_location"))))
        setContent { OpeningHoursScreen(viewModel, ::finish) }

        // flowWithLifecycle stops collecting when the activity is stopped and restarts on start,
        // so events are not handled in the background.
        viewModel.hoursFlow
            .flowWithLifecycle(lifecycle)
            .onEach { event -> collectContactEvent(this, event) }
            .launchIn(lifecycleScope)
    }

    /** The contact form validated the point: its shipping address and the billing address go back to the pickup search. */
    fun onAddressValidated(shippingAddress: Address, billingAddress: Address) {
        // The result keys "shipping_address" and "billing_address" are what the pickups screen's
        // result callback receives.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("shipping_address", JsonUtils.toJson(shippingAddress))
            .putExtra("billing_address", JsonUtils.toJson(billingAddress)))
        finish()
    }
}
