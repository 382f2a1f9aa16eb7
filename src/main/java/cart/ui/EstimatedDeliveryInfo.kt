/*
 * Renders a delivery estimate from a CustoRepository as a subtitle followed by one row for
 * standard delivery and one for express delivery. The private DeliveryLine draws each row from an
 * icon resource, a title and a date text.
 */
package cart.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cart.CustoRepository

/** The estimated delivery: its title, then the standard and the express line, each with its icon. */
@Composable
fun EstimatedDeliveryInfo(info: CustoRepository, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(info.estimatedDeliveryString, style = MaterialTheme.typography.subtitle2)
        DeliveryLine(info.standardIconRes, info.standardDeliveryString, info.standardDelivery)
        DeliveryLine(info.expressIconRes, info.expressDeliveryString, info.expressDelivery)
    }
}

@Composable
private fun DeliveryLine(icon: Int, title: String, dates: String) {
    Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon has a null description, so screen readers skip it; the text beside it carries
        // the meaning.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp))
        // The title and dates are joined as "title: dates", so "Standard" and "3–5 days" give
        // "Standard: 3–5 days".
        Text("$title: $dates", Modifier.padding(start = 8.dp), style = MaterialTheme.typography.body2)
    }
}
