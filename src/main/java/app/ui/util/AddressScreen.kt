/*
 * Renders a place search from the view model's uiState flow and sends input back to it. Each edit
 * calls updateAddress with text, selection and composition, and the field is rebuilt from the
 * state, so the view model owns the text and the cursor. Taps on a prediction or on the
 * manual-address row go only to the caller's callbacks.
 */
package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.placeresult.AddressViewModel
import app.placeresult.LoadingBodyState
import app.placeresult.PlaceSearchViewModel
import app.placeresult.ResultsBodyState
import app.resources8.StringResources

/**
 * The place search screen: a search field (back arrow, typed address), then a loader or the
 * predictions, and a row to keep the typed address as it is.
 */
@Composable
fun AddressScreen(
    viewModel: PlaceSearchViewModel,
    onBack: () -> Unit,
    onPredictionClick: (AddressViewModel) -> Unit,
    onCustomAddressClick: () -> Unit,
) {
    // Each new state from the flow recomposes the whole screen.
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            // The field shows only what the state holds: if updateAddress ignores an edit, the
            // typed character and the cursor move are undone on the next recomposition.
            TextField(
                value = TextFieldValue(state.address, state.selection, state.composition),
                onValueChange = { viewModel.updateAddress(it.text, it.selection, it.composition) },
                placeholder = { Text(state.appBarSearchHint) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The loader is drawn above the list rather than replacing it, so predictions from earlier
        // state stay visible while a search runs.
        if (state.bodyState == LoadingBodyState) {
            CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            // A tap hands the whole prediction object to the caller; the row itself does no
            // navigation.
            items(state.predictions) { prediction ->
                Column(Modifier.fillMaxWidth().clickable { onPredictionClick(prediction) }.padding(16.dp)) {
                    Text(prediction.primaryText, style = MaterialTheme.typography.bodyLarge)
                    Text(prediction.secondaryText, style = MaterialTheme.typography.bodySmall)
                }
            }
            // The no-results line needs both an empty list and ResultsBodyState, so an empty list
            // while loading or in any other state shows nothing.
            if (state.bodyState == ResultsBodyState && state.predictions.isEmpty()) {
                item {
                    Text(
                        stringResource(StringResources.places_autocomplete_no_results_for_query),
                        Modifier.padding(16.dp),
                    )
                }
            }
            // The manual row appears for any address with a non-space character, even next to
            // predictions; an address of only spaces hides it.
            if (state.address.isNotBlank()) {
                item {
                    Text(
                        stringResource(StringResources.add_address_manually),
                        Modifier.fillMaxWidth().clickable(onClick = onCustomAddressClick).padding(16.dp),
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}
