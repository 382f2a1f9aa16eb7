/*
 * Draws a full-page error state: a back icon button above a centred message and retry button. The
 * page holds no state and only passes taps on to the two lambdas.
 */
package errorscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valnoro.polabox.R

/** A page that could not be shown: a back button, the default error message and a retry button. */
@Composable
fun ErrorContent(
    onRetryPressed: () -> Unit,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
) {
    // Both children sit in one box. The back button keeps the box's default top-start place, while
    // the column fills the box and centres its content both ways.
    Box(modifier.fillMaxSize()) {
        IconButton(onClick = onBackPressed) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
        }
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.error_msg_default))
            // Only the retry tap reaches the caller, through onRetryPressed; the 16dp top padding
            // sets it apart from the message.
            Button(onClick = onRetryPressed, modifier = Modifier.padding(top = 16.dp)) {
                Text(stringResource(R.string.cta_retry))
            }
        }
    }
}
