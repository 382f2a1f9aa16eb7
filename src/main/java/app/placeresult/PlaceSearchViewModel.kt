/*
 * Runs a debounced address search against the Google Places autocomplete API. Every edit goes
 * through updateAddress, which stores the text in mutableUiState, cancels any pending search and
 * launches a new one that waits 300 ms, shows loading and requests address predictions biased to
 * the country geobox from settings. Each response is applied only if the address still equals the
 * query it was sent for, so late answers for old text are ignored. The screen reads uiState and
 * eventFlow, while PredictionsResponseHandler writes predictions into mutableUiState and can send
 * events.
 */
package app.placeresult

import android.app.Application
import android.content.Context
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api3.ApiGateway
import app.resources8.StringResources
import app.session.ApiStateManager
import app.ui.compose4.buildSettingsState
import com.lanbedor.api.v2.stateful.SettingsState
import com.lanbedor.model.geometry.RectF
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PlaceSearchViewModel(
    application: Application,
    private val isPickup: Boolean,
    initialAddress: String,
    private val countryCode: String?,
) : AndroidViewModel(application) {
    /**
     * Internal so PredictionsResponseHandler can write predictions and body state into it; uiState
     * is the same flow exposed read-only.
     */
    internal val mutableUiState: MutableStateFlow<PlaceSearchUiState>
    val uiState: StateFlow<PlaceSearchUiState>
    /**
     * Unlimited capacity, so trySend never fails for lack of buffer space; receiveAsFlow delivers
     * each event to just one collector.
     */
    internal val events: Channel<PlaceSearchEvent>
    val eventFlow: Flow<PlaceSearchEvent>
    internal val placesClient: PlacesClient
    /**
     * Created once per view model, so every query typed on this screen shares one autocomplete
     * session.
     */
    private val sessionToken:
        AutocompleteSessionToken
    /**
     * Coroutine from the most recent updateAddress call; null until the first call.
     */
    private var searchJob: Job? = null

    init {
        // Starts empty: no text, cursor at 0, no composition, no predictions and an idle body.
        this.mutableUiState =
            MutableStateFlow(
                PlaceSearchUiState(
                    "",
                    TextRange(
                        0,
                        0,
                    ),
                    null,
                    emptyList(),
                    "",
                    IdleBodyState,
                ),
            )
        this.uiState = this.mutableUiState
        this.events = Channel(Channel.UNLIMITED)
        this.eventFlow = this.events.receiveAsFlow()
        val context: Context =
            this@PlaceSearchViewModel.getApplication<Application>()
        this.placesClient = Places.createClient(context)
        this.sessionToken = AutocompleteSessionToken.newInstance()
        // Pickup searches get their own hint; any other search uses the autocomplete hint.
        var hint: String
        if (this.isPickup) {
            hint = this.getApplication<Application>()
                .getString(StringResources.pickup_address_hint)
        } else {
            hint = this.getApplication<Application>()
                .getString(StringResources.google_autocomplete_hint)
        }
        this.mutableUiState.value = this.mutableUiState.value.copy(
            appBarSearchHint = hint,
        )
        // This runs last because updateAddress needs the state flow and session token already
        // assigned. A nonblank address searches at once with the cursor at its end, e.g. "Main St"
        // (length 7) gives selection 7..7; a blank one keeps the idle state.
        if (!initialAddress.isBlank()) {
            val length: Int =
                initialAddress.length
            this.updateAddress(initialAddress, TextRange(length, length), null)
        }
    }

    /**
     * Called on every edit. State is written before the delay so the text field shows each
     * keystroke at once, even though the search waits for a pause.
     */
    fun updateAddress(
        address: String,
        selection: TextRange,
        composition: TextRange?,
    ) {
        this.mutableUiState.value = this.mutableUiState.value.copy(
            address = address,
            selection = selection,
            composition = composition,
        )
        // Only a search still inside its delay is dropped; a request already sent keeps its
        // listeners, which ignore a response for text that has since changed.
        val job: Job? = this.searchJob
        if (job != null) {
            job.cancel(null)
        }
        this.searchJob =
            viewModelScope.launch {
                // Debounce typing before querying the Places API.
                delay(300L)
                // Loading is shown only once the delay has passed, so an edit that cancels the job
                // never flashes the loading state.
                mutableUiState.value = mutableUiState.value.copy(
                    bodyState = LoadingBodyState,
                )
                // Falls back to buildSettingsState when the session has no settings yet.
                var settings: SettingsState? =
                    ApiStateManager.settings
                if (settings == null) {
                    settings = buildSettingsState()
                }
                val countryGeobox: RectF =
                    settings.countryGeobox
                val topLeft: LatLng =
                    LatLng(
                        countryGeobox.left.toDouble(),
                        countryGeobox.top.toDouble(),
                    )
                val bottomRight: LatLng =
                    LatLng(
                        countryGeobox.right.toDouble(),
                        countryGeobox.bottom.toDouble(),
                    )
                // Read after the delay; both listeners compare the current address against this
                // value.
                val query: String = mutableUiState.value.address
                val builder: FindAutocompletePredictionsRequest.Builder = FindAutocompletePredictionsRequest.builder()
                    .setLocationBias(RectangularBounds.newInstance(topLeft, bottomRight))
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .setSessionToken(sessionToken)
                    .setQuery(query)
                // With a country code the results are restricted to that country; without one they
                // are only biased toward the geobox.
                if (countryCode != null) {
                    builder.setCountries(countryCode)
                }

                val request: FindAutocompletePredictionsRequest = builder.build()
                val task: Task<FindAutocompletePredictionsResponse> =
                    placesClient.findAutocompletePredictions(request)
                // Kind 0 selects the branch that maps predictions into state.
                val responseHandler: PredictionsResponseHandler =
                    PredictionsResponseHandler(this@PlaceSearchViewModel, 0)
                task.addOnSuccessListener(
                    { response: FindAutocompletePredictionsResponse
                        ->
                        if (mutableUiState.value.address == query) {
                            responseHandler(response)
                        }
                    },
                )
                    .addOnFailureListener({ _: Exception ->
                        if (mutableUiState.value.address == query) {
                            mutableUiState.value = mutableUiState.value.copy(
                                predictions = emptyList(),
                                bodyState = ResultsBodyState,
                            )
                        }
                    })
            }
    }
}
