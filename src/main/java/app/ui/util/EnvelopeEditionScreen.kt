package app.ui.util

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.envelope2.DecrementPagesCoroutine
import app.envelope2.EnvelopeEditionViewModel
import app.envelope2.InfoIconLambda
import app.envelope2.SaveAndNotifyCoroutine
import app.envelope2.SaveContentPageCoroutine
import app.envelope2.TopAppBarButtonContent
import app.ui.lambdas.PagesRepository
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.shared.custo.model.DisplayType
import com.valnoro.polabox.R
import kotlinx.coroutines.launch

/**
 * The envelope text screen, on the steps of the first commit's EnvelopeTextEditionScreen (left out
 * in UiUtilsComposablesAndCopies.kt, see README): the envelope's editable texts page by page under an "X/Y" title,
 * the front's, then the back's when both sides are editable;
 * Next turns the page and Validate, on the last one, saves and closes; back turns to the previous
 * page, and closes from the first; the page's text, or the edit button, opens the text editor
 * (through the view model's EditTextEvent); a notice tells when the card has no text inside.
 */
@Composable
fun EnvelopeEditionScreen(viewModel: EnvelopeEditionViewModel, finish: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val envelope = state.envelope
    // The back of the envelope comes after the front when it has texts too; it is read from the
    // content, which the return of each text edit replaces.
    val back = if (state.bothSideEditable) viewModel.content?.extractFirstPage(DisplayType.BACK_ENVELOPE) else null
    // One page a text: the front's top-level ones (no cell), the front cells' ones, then the back's.
    val texts = envelope?.let { page ->
        (page.texts.map { "" to it } + page.cells.flatMap { cell -> cell.texts.map { cell.identifier to it } })
            .mapNotNull { (cellId, text) ->
                val slot = text.textModel as? ContentTextSlot.Editable ?: return@mapNotNull null
                EnvelopeText(DisplayType.FRONT_ENVELOPE, cellId, slot.identifier, slot.content.text.ifEmpty { slot.preFilledText })
            }
    }.orEmpty() + back?.layout?.let { layout ->
        (layout.textSlots.map { "" to it } + layout.dateCells.flatMap { cell -> cell.textSlots.map { cell.identifier to it } })
            .mapNotNull { (cellId, slot) ->
                (slot as? ContentTextSlot.Editable)?.let { EnvelopeText(DisplayType.BACK_ENVELOPE, cellId, it.identifier, it.content.text.ifEmpty { it.preFilledText }) }
            }
    }.orEmpty()
    val pageIndex = remember { mutableIntStateOf(0) }
    val repository = remember { PagesRepository { pageIndex.intValue = it } }
    val scope = rememberCoroutineScope()
    val currentPage = pageIndex.intValue + 1
    val onBack: () -> Unit = {
        if (pageIndex.intValue > 0) scope.launch { DecrementPagesCoroutine(repository, pageIndex.intValue)() } else finish()
    }
    BackHandler(onBack = onBack)
    val current = texts.getOrNull(pageIndex.intValue)
    val onEdit: () -> Unit = {
        current?.let { text ->
            viewModel.viewModelScope.launch {
                val page = viewModel.getContent().extractFirstPage(text.side) ?: return@launch
                SaveContentPageCoroutine(viewModel, page, text.cellId, text.slotId)()
            }
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.envelope_text_edition_title, currentPage, texts.size)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(if (currentPage == 1) Icons.Filled.Close else Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                    }
                },
                actions = {
                    TopAppBarButtonContent(currentPage, texts.size.coerceAtLeast(1), {
                        viewModel.viewModelScope.launch { SaveAndNotifyCoroutine(viewModel)() }
                    }, scope, repository)
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            if (envelope != null) {
                val background = runCatching { Color(android.graphics.Color.parseColor(envelope.backgroundColor)) }.getOrDefault(Color.White)
                Column(
                    Modifier.fillMaxWidth().padding(16.dp).aspectRatio(envelope.pageRatio.toFloat())
                        .background(background).border(1.dp, Color.Gray).padding(8.dp),
                ) {
                    current?.let { Text(it.text, Modifier.fillMaxWidth().clickable(onClick = onEdit).padding(8.dp)) }
                }
            }
            Button(onClick = onEdit, enabled = current != null, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Icon(painterResource(R.drawable.ic_pencil_16), contentDescription = null, modifier = Modifier.padding(end = 8.dp))
                Text(stringResource(R.string.envelope_text_edition_button_label))
            }
            // Only the front of the envelope has texts to write.
            if (envelope != null && !state.bothSideEditable) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    InfoIconLambda(Modifier)
                    Text(stringResource(R.string.envelope_text_edition_no_text_inside_notification_message), Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}

/** One page of the envelope text screen: a text slot of one side of the envelope, and what it shows. */
private data class EnvelopeText(val side: DisplayType, val cellId: String, val slotId: String, val text: String)
