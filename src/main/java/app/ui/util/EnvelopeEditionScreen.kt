package app.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.envelope2.EnvelopeEditionViewModel
import app.envelope2.SaveAndNotifyCoroutine
import app.envelope2.SaveContentPageCoroutine
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.shared.custo.model.DisplayType
import com.valnoro.polabox.R
import kotlinx.coroutines.launch

/**
 * The envelope text screen: the front of the envelope and its editable texts; a text opens the
 * text editor (through the view model's EditTextEvent), validating saves and closes the screen.
 */
@Composable
fun EnvelopeEditionScreen(viewModel: EnvelopeEditionViewModel, finish: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val envelope = state.envelope
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = {},
            navigationIcon = { IconButton(onClick = finish) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "back") } },
        )
        if (envelope != null) {
            val background = runCatching { Color(android.graphics.Color.parseColor(envelope.backgroundColor)) }.getOrDefault(Color.White)
            Column(
                Modifier.fillMaxWidth().padding(16.dp).aspectRatio(envelope.pageRatio.toFloat())
                    .background(background).border(1.dp, Color.Gray).padding(8.dp),
            ) {
                // Top-level texts carry no cell; a cell's texts carry its identifier.
                val texts = envelope.texts.map { "" to it } + envelope.cells.flatMap { cell -> cell.texts.map { cell.identifier to it } }
                texts.forEach { (cellId, text) ->
                    val slot = text.textModel as? ContentTextSlot.Editable ?: return@forEach
                    Text(
                        text.interpolatedText ?: slot.content.text.ifEmpty { slot.preFilledText },
                        Modifier.fillMaxWidth().clickable {
                            viewModel.viewModelScope.launch {
                                val page = viewModel.getContent().extractFirstPage(DisplayType.FRONT_ENVELOPE) ?: return@launch
                                SaveContentPageCoroutine(viewModel, page, cellId, slot.identifier)()
                            }
                        }.padding(8.dp),
                    )
                }
            }
        }
        Button(
            onClick = { viewModel.viewModelScope.launch { SaveAndNotifyCoroutine(viewModel)() } },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stringResource(R.string.validate_button)) }
    }
}
