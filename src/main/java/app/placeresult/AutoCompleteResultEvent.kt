/*
 * Place search event wrapping one autocomplete result, sent by PredictionsResponseHandler.
 */
package app.placeresult

import app.address.AutoCompleteResult

class AutoCompleteResultEvent(
    val autoCompleteResult: AutoCompleteResult,
) : PlaceSearchEvent()
