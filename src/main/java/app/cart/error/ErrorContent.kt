package app.cart.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources8.StringResources

/** The cart could not be loaded: the message [error] (a string resource) and a retry. */
@Composable
internal fun ErrorContent(error: Int, onReload: () -> Unit, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(StringResources.cart_error_service_unavailable_title), style = MaterialTheme.typography.h6)
        Text(stringResource(error))
        Button(onClick = onReload) { Text(stringResource(StringResources.cart_retry)) }
    }
}

/** The cart could not be loaded, with no message from the server: title, hint and a retry. */
@Composable
internal fun LoadErrorContent(onReload: () -> Unit, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(StringResources.cart_failed_load_title), style = MaterialTheme.typography.h6)
        Text(stringResource(StringResources.cart_failed_load_subtitle))
        Button(onClick = onReload) { Text(stringResource(StringResources.cart_failed_load_btn)) }
    }
}
