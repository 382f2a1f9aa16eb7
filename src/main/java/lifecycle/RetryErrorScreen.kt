/*
 * Shows a full-screen column for a failed step that the user can retry or leave. Neither callback
 * is run here: the close icon hands off to closeActivity and the retry button to retryUpload.
 */
package lifecycle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources8.StringResources

/** A failed step that can be tried again: [title], [description], a retry button and a close button. */
@Composable
fun ComposeHelpers.RetryErrorScreen(title: String, description: String, retryUpload: () -> Unit, closeActivity: () -> Unit) {
    // The 16 dp padding frames the content, and the 12 dp spacing separates the four children,
    // which appear in the order written.
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The close icon comes first and uses the back string as its content description, so
        // screen readers announce it as going back.
        IconButton(onClick = closeActivity) { Icon(Icons.Filled.Close, stringResource(StringResources.back)) }
        Text(title, style = MaterialTheme.typography.h6)
        Text(description, color = MaterialTheme.colors.error)
        // The retry button spans the full width and shows the shared retry label instead of a
        // caller-given text.
        Button(onClick = retryUpload, modifier = Modifier.fillMaxWidth()) { Text(stringResource(StringResources.cta_retry)) }
    }
}
