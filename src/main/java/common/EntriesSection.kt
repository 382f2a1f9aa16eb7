/*
 * The section composes nothing for null entries. Otherwise it draws a header and one tappable row
 * per entry. On a tap it dispatches a copy of the same EntriesData with its list cut to the tapped
 * entry, so the receiver gets the title and subtitle along with it.
 */
package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanbedor.fentezo.page.action.EntriesData

/**
 * The entries of a sheet: its title and subtitle, then one row per entry (image, text, price,
 * discount). A tap hands [onDispatch] the entries narrowed to the one tapped.
 */
@Composable
fun EntriesSection(entries: EntriesData?, onDispatch: (EntriesData) -> Unit) {
    // With nothing to show, the section takes no space at all.
    entries ?: return
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(entries.title, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.h6)
        entries.subtitle?.let { Text(it, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.body2) }
        entries.entries.forEach { entry ->
            Row(Modifier.fillMaxWidth().clickable { onDispatch(entries.copy(entries = listOf(entry))) }.padding(16.dp)) {
                // Without an image the text column still keeps its 12dp start padding.
                entry.image?.let { AsyncImage(model = it, contentDescription = entry.text, modifier = Modifier.size(48.dp)) }
                Column(Modifier.padding(start = 12.dp)) {
                    Text(entry.text, style = MaterialTheme.typography.subtitle1)
                    // Any null of price or discount is left out; both null give an empty line.
                    Text(listOfNotNull(entry.price, entry.discount).joinToString("  "), style = MaterialTheme.typography.body2)
                }
            }
        }
    }
}
