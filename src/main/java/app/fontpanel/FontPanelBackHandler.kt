package app.fontpanel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.custo.ui.TextEditionViewModel
import app.gesture.FontPanelState
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot

/**
 * The text edition screen: one field per editable text of the page, each change written into the
 * content. Validating saves and closes; back does the same, as from the back button; the close
 * icon runs [onBack].
 */
@Composable
fun FontPanelBackHandler(
    fontPanelState: MutableState<FontPanelState>,
    title: String,
    viewModel: TextEditionViewModel,
    hideKeyboard: () -> Unit,
    onBack: () -> Unit,
    validate: (Boolean) -> Unit,
) {
    val state = viewModel.screenState.collectAsState().value
    BackHandler { validate(true) }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(title) },
            navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Filled.Close, null) } },
            actions = {
                TextButton(onClick = {
                    hideKeyboard()
                    fontPanelState.value = FontPanelState.HIDDEN
                    validate(false)
                }) { Text(stringResource(R.string.title_edition_validate)) }
            },
        )
    }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp)) {
            state.textItemModels.forEach { item ->
                val slot = item.textModel as ContentTextSlot.Editable
                val text = remember(slot.identifier) { mutableStateOf(slot.content.text) }
                OutlinedTextField(
                    value = text.value,
                    onValueChange = {
                        text.value = it
                        viewModel.onTextModified(slot.identifier, it)
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
