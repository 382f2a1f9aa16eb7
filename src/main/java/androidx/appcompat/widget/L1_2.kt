package androidx.appcompat.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.geo.country.Country
import com.lanbedor.api.v2.model.ApiCountry
import com.valnoro.polabox.R

/**
 * The app's own Compose screens under the merged name their callers use. (Members of other parts
 * stand under this name too, each added by its part.)
 */
object L1_2 {
    // checkout-payment
    /** A country of the API as the app's Country (three- and two-letter codes). */
    @JvmStatic
    fun m0(country: ApiCountry): Country = Country(country.name, country.tag, country.tagAlpha2)


    /**
     * The support screen: back, title and the ways to reach the support. The live chat row shows
     * only when the chat bot is offered ([isVisible]); a progress indicator stands in its place
     * while that is worked out ([isLoading]).
     */
    @Composable
    fun h(
        onLiveChat: () -> Any?,
        onEmail: () -> Any?,
        onWhatsApp: () -> Any?,
        onOrderInfo: () -> Any?,
        onDismiss: () -> Any?,
        isLoading: Boolean,
        isVisible: Boolean,
        modifier: Modifier?,
    ) {
        Column((modifier ?: Modifier).fillMaxWidth()) {
            IconButton(onClick = { onDismiss() }) {
                Icon(painterResource(R.drawable.ic_arrow_left_24), contentDescription = null)
            }
            Text(
                stringResource(R.string.my_account_contact_title),
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.h5,
            )
            if (isLoading) {
                CircularProgressIndicator(Modifier.padding(16.dp))
            } else if (isVisible) {
                ContactRow(R.string.my_account_contact_live_chat, R.string.my_account_contact_live_chat_desc, onLiveChat)
            }
            ContactRow(R.string.my_account_contact_send_email, R.string.my_account_contact_send_email_desc, onEmail)
            ContactRow(R.string.my_account_contact_whatsapp, R.string.my_account_contact_whatsapp_desc, onWhatsApp)
            ContactRow(
                R.string.my_account_contact_order_shipping_info,
                R.string.my_account_contact_order_shipping_info_desc,
                onOrderInfo,
            )
        }
    }

    @Composable
    private fun ContactRow(title: Int, description: Int, onClick: () -> Any?) {
        Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.subtitle1)
            Text(stringResource(description), style = MaterialTheme.typography.body2)
        }
    }
}
