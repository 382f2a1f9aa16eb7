package payment.pickup.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanbedor.feature.payment.pickup.pickups.PickupsActivity
import payment.R

/**
 * The pickup points found around the searched address. Tapping the address searches again, and
 * tapping a point goes on to its opening hours.
 */
@Composable
fun PickupsScreen(viewModel: PickupsViewModel, onBackPress: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val activity = LocalContext.current as? PickupsActivity
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = {
                Text(state.fullAddress, maxLines = 1, modifier = Modifier.clickable { activity?.launchAutoComplete() })
            },
            navigationIcon = {
                IconButton(onClick = onBackPress) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            },
        )
        when (state.bodyState) {
            LoadingBodyState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            SuccessBodyState -> LazyColumn(Modifier.fillMaxSize()) {
                items(state.locations) { location ->
                    Column(
                        Modifier.fillMaxWidth().clickable { activity?.onPickupLocationSelected(location) }.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(location.name)
                        Text(location.fullAddress)
                        location.distanceM?.let { Text(if (it < 1000) "$it m" else "%.1f km".format(it / 1000f)) }
                    }
                    Divider()
                }
            }
            ErrorBodyState -> Text(stringResource(R.string.pickups_error), Modifier.padding(16.dp))
            else -> if (state.isAddressDisplayed) Text(stringResource(R.string.pickups_empty), Modifier.padding(16.dp))
        }
    }
}
