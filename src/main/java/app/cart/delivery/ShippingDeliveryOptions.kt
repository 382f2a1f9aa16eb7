/*
 * Shows two tappable rows in a column, one for home delivery and one for a pickup point, each
 * built by DeliveryOption from a label resource, an optional price and a click callback. As an
 * extension on PageComposables, it is called from that scope.
 */
package app.cart.delivery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import app.ui.pages.PageComposables

/** The two ways to receive the order, home or a pickup point, each with its price when known. */
@Composable
fun PageComposables.ShippingDeliveryOptions(
    homeDeliveryPrice: String?,
    pickupDeliveryPrice: String?,
    onHomeClick: () -> Unit,
    onPickupClick: () -> Unit,
) {
    Column(Modifier.padding(vertical = 8.dp)) {
        DeliveryOption(stringResource(R.string.recap_home_delivery), homeDeliveryPrice, onHomeClick)
        DeliveryOption(stringResource(R.string.recap_pickup_delivery), pickupDeliveryPrice, onPickupClick)
    }
}

@Composable
private fun DeliveryOption(label: String, price: String?, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row, including its 16 dp padding, answers taps.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(label, Modifier.weight(1f))
        // A null price leaves only the label; an empty string would still add an empty text.
        price?.let { Text(it) }
    }
}
