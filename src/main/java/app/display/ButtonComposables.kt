/*
 * Draws the notifications inbox in Compose from an InboxViewModel's notificationsState flow. The
 * flow is collected as Compose state, so each new value recomposes the screen. What appears under
 * the top bar depends on isLoading and on the item list. Row taps and the back arrow are passed
 * out through the callbacks.
 */
package app.display

import androidx.compose.foundation.clickable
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.inbox.InboxViewModel
import app.inbox.NotificationItem
import com.valnoro.polabox.R

object ButtonComposables {

    /**
     * The notifications inbox: a bar with a way back ([onBack]) above the fetched notifications
     * in the order fetched, each a title and body; unread ones are bold. A tap hands the item to [onItemClick].
     */
    @Composable
    fun ActionButtons(
        onBack: () -> Unit,
        onItemClick: (NotificationItem) -> Unit,
        modifier: Modifier = Modifier,
        viewModel: InboxViewModel = viewModel(),
    ) {
        // The default viewModel() call returns the same instance across recompositions, so the
        // collected state is not reset.
        val state by viewModel.notificationsState.collectAsState()
        Column(modifier = modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(text = stringResource(R.string.notifications_inbox_title)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } },
            )
            // Loading comes first, so the spinner shows while isLoading is true even if items are
            // already present. After loading, an empty list shows the empty text in place of the
            // list.
            when {
                state.isLoading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
                state.items.isEmpty() -> Text(text = stringResource(R.string.notifications_inbox_empty), modifier = Modifier.padding(16.dp))
                else -> LazyColumn {
                    // Keying rows by id keeps each row's composition with its item when the list
                    // reorders or changes size. Ids must be unique, because LazyColumn throws on a
                    // duplicate key.
                    items(state.items, key = { it.id }) { item ->
                        Column(modifier = Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(16.dp)) {
                            Text(text = item.title, fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold)
                            Text(text = item.body, style = MaterialTheme.typography.body2)
                        }
                        // A divider follows every row, including the last one.
                        Divider()
                    }
                }
            }
        }
    }
}
