/*
 * Place search screen whose view model is built from the caller's extras. Results leave by two
 * paths. Picking a prediction fetches that place's details and feeds the converted result to
 * PredictionsResponseHandler. Keeping the typed text sends an AddressInputEvent on the view
 * model's channel. Events on eventFlow are handed to handlePlaceResult only while the activity is
 * at least STARTED.
 */
package com.lanbedor.feature.payment.place

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.placeresult.AddressInputEvent
import app.placeresult.AddressViewModel
import app.placeresult.PlaceSearchContent
import app.placeresult.PlaceSearchViewModel
import app.placeresult.PredictionsResponseHandler
import app.placeresult.handlePlaceResult
import app.placeresult.toAutoCompleteResult
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PlaceAutoCompleteActivity : ComponentActivity() {
    // The search is set up from the caller's extras: pickup hint, initial text, forced country.
    internal val viewModel: PlaceSearchViewModel by viewModels {
        viewModelFactory {
            initializer {
                // Missing extras fall back to pickup mode off, an empty starting text and no
                // forced country.
                PlaceSearchViewModel(
                    application,
                    intent.getBooleanExtra("is_pickup", false),
                    intent.getStringExtra("address").orEmpty(),
                    intent.getStringExtra("forced_country_tag"),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PlaceSearchContent(this)
        }

        // Collection is tied to lifecycleScope, so it ends when the activity is destroyed.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle)
            .onEach { event -> handlePlaceResult(this, event) }
            .launchIn(lifecycleScope)
    }

    /** Fetches the picked prediction's place; its address comes back as an AutoCompleteResultEvent. */
    fun onUserAddressClicked(location: AddressViewModel) {
        // Only the name, coordinates and address components are requested, so the fetched Place
        // carries just these fields for toAutoCompleteResult.
        val fields = listOf(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)
        // The handler is built before the request and called later from the success listener, once
        // the fetch completes.
        val handler = PredictionsResponseHandler(viewModel, 1)
        // The request uses the prediction's placeId, and nothing is done on the view model until
        // the fetch succeeds.
        viewModel.placesClient.fetchPlace(FetchPlaceRequest.newInstance(location.placeId, fields))
            .addOnSuccessListener { handler(it.place.toAutoCompleteResult()) }
    }

    /** Keeps the typed text as the address. */
    fun onCustomAddressClicked() {
        // trySend returns at once instead of suspending, so it can run from a click handler
        // outside a coroutine; it sends the address text currently held in the UI state.
        viewModel.events.trySend(AddressInputEvent(viewModel.uiState.value.address))
    }
}
