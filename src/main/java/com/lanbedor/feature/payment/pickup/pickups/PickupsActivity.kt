/*
 * Runs the pickup-point search flow. On first creation it opens the place autocomplete at once,
 * then shows PickupsScreen; a chosen point is forwarded to PickupOpeningHoursActivity with the
 * caller's billing address, email and contact. Both launchers use PickupsResultCallback, told
 * apart by the tag 0 for the autocomplete and 1 for the opening hours. Back press either leaves
 * the flow or reopens the search, depending on whether the view model holds a selected address.
 */
package com.lanbedor.feature.payment.pickup.pickups

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity
import com.google.android.libraries.places.api.Places
import app.webview2.StringTriple
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.pickup.PickupLocation
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity
import lifecycle.JsonUtils
import logging.Logger2
import payment.pickup.ui.PickupsResultCallback
import payment.pickup.ui.PickupsScreen
import payment.pickup.ui.PickupsViewModel
import res.R

class PickupsActivity : ComponentActivity() {
    internal val viewModel: PickupsViewModel by viewModels()

    /**
     * Activity Result launchers must be registered before the activity reaches STARTED, so they
     * are created as field initializers rather than inside the methods that launch them.
     */
    private val autoCompleteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickupsResultCallback(this, 0))
    private val pickupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickupsResultCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The place search opens immediately on first creation, before the Compose content is set.
        if (savedInstanceState == null) {
            launchAutoComplete()
        }

        setContent {
            PickupsScreen(
                viewModel = viewModel,
                onBackPress = ::onBackPressed,
            )
        }
    }

    /**
     * Also called from onBackPressed, so each call starts a fresh search screen with the same
     * extras.
     */
    fun launchAutoComplete() {
        val launcher = autoCompleteLauncher
        val context = applicationContext
        // Places is initialized only once per process with the key from resources; later calls
        // skip this step.
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getString(R.string.api_place))
        }
        try {
            val intent = Intent(context, PlaceAutoCompleteActivity::class.java)
            // These extras are read by PlaceAutoCompleteActivity: pickup mode on, an empty
            // starting text and no forced country, since a null extra reads back as null there.
            intent.putExtra("is_pickup", true)
            intent.putExtra("address", "")
            intent.putExtra("forced_country_tag", null as String?)
            launcher.launch(intent)
        } catch (e: Throwable) {
            Logger2.error("AutoComplete.kt", "launchAutoComplete()", e)
        }
    }

    override fun onBackPressed() {
        // With no address chosen yet there is nothing to show, so back leaves; otherwise back
        // returns to the search so another place can be picked.
        if (viewModel.selectedAddress == null) {
            finish()
        } else {
            launchAutoComplete()
        }
    }

    /** Opens the chosen point's opening hours, handing on the billing address, email and contact. */
    fun onPickupLocationSelected(location: PickupLocation.Location) {
        // The billing address and contact are parsed from this activity's own intent and turned
        // back into JSON only to pass them on; an absent extra gives null here.
        val billingAddress = intent.getStringExtra("billing_address")?.let { JsonUtils.fromJson(Address::class.java, it) }
        val contact = intent.getStringExtra("contact")?.let { JsonUtils.fromJson(StringTriple::class.java, it) }
        val hoursIntent = Intent(this, PickupOpeningHoursActivity::class.java).apply {
            putExtra("pickup_location", JsonUtils.toJson(location))
            putExtra("billing_address", JsonUtils.toJson(billingAddress))
            // The email is passed on as the raw string extra, without any JSON step.
            putExtra("email", intent.extras?.getString("email"))
            putExtra("contact", JsonUtils.toJson(contact))
        }
        pickupLauncher.launch(hoursIntent)
    }
}
