/*
 * Holds one snapshot of the search screen: the typed text with its cursor selection and optional
 * IME composition range, the prediction rows, the app bar hint and the body state.
 */
package app.placeresult

import androidx.compose.ui.text.TextRange
import app.ui.helpers.BodyState

data class PlaceSearchUiState(
    val address: String,
    val selection: TextRange,
    val composition: TextRange?,
    val predictions: List<AddressViewModel>,
    val appBarSearchHint: String,
    val bodyState: BodyState,
) {
    /**
     * Prints the label UiState rather than the class name, in the usual data class field format.
     */
    override fun toString(): String =
        "UiState(address=" +
            this.address +
            ", selection=" +
            this.selection +
            ", composition=" +
            this.composition +
            ", predictions=" +
            this.predictions +
            ", appBarSearchHint=" +
            this.appBarSearchHint +
            ", bodyState=" +
            this.bodyState +
            ")"
}
