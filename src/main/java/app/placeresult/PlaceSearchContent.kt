/*
 * Renders the address search screen inside the app theme, passing AddressScreen the activity's
 * view model, its finish action, and handlers for a tapped suggestion and for a custom address.
 */
package app.placeresult

import androidx.compose.runtime.Composable
import app.theme.ThemedContent
import app.ui.util.AddressScreen
import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity

@Composable
fun PlaceSearchContent(activity: PlaceAutoCompleteActivity) {
    ThemedContent {
        AddressScreen(
            activity.viewModel,
            activity::finish,
            { location: AddressViewModel -> activity.onUserAddressClicked(location) },
            {
                activity.onCustomAddressClicked()
            },
        )
    }
}
