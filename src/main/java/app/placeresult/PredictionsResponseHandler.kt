/*
 * Turns a Places predictions response into screen state for PlaceSearchViewModel, or forwards an
 * autocomplete result as an event. The view model creates it with kind 0 and calls it from its
 * success listener. The argument is cast to the type its kind expects, so a mismatched argument
 * throws ClassCastException.
 */
package app.placeresult

import app.address.AutoCompleteResult
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import kotlin.jvm.internal.Lambda

// Kind 0 handles a predictions response; any other kind forwards an autocomplete result as an event.
internal class PredictionsResponseHandler(private val viewModel: PlaceSearchViewModel, private val `value`: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        if (this@PredictionsResponseHandler.`value` != 0) {
            // The result of trySend is ignored; the channel is unlimited.
            this@PredictionsResponseHandler.viewModel.events.trySend(
                AutoCompleteResultEvent(argument as AutoCompleteResult),
            )
        } else {
            // Each prediction becomes one row of place id, primary text and secondary text,
            // converted to strings with no styling applied.
            val predictions = (argument as FindAutocompletePredictionsResponse).autocompletePredictions
                .map(
                    { prediction: AutocompletePrediction
                        ->
                        AddressViewModel(
                            prediction.placeId,
                            prediction.getPrimaryText(null).toString(),
                            prediction.getSecondaryText(null).toString(),
                        )
                    },
                )
            val uiState = this@PredictionsResponseHandler.viewModel.mutableUiState
            // Predictions and the results body are set in one write, so the screen never shows the
            // new list under a loading body.
            uiState.value = uiState.value.copy(
                predictions = predictions,
                bodyState = ResultsBodyState,
            )
        }
    }
}
