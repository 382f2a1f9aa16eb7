/*
 * Builds a composable that receives content padding and renders EnvelopeEditionContent with the
 * given page, x2_2 state, view state, callbacks and enabled flag, applying that padding as its
 * modifier.
 */
package app.envelope2

import Q.x2_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.envelope.data.EditionViewState
import app.page.PageViewData
import app.ui.util.EnvelopeEditionContent

/**
 * The returned lambda captures every argument when it is created, so a new lambda is needed
 * whenever any of them changes.
 */
internal fun EditionPaddingLambda(
    page: PageViewData,
    state: x2_2,
    viewState: EditionViewState,
    onEvent: (Any?, Any?) -> Unit,
    onChange: (Any?) -> Unit,
    enabled: Boolean,
): @Composable (PaddingValues) -> Unit = { contentPadding ->
    EnvelopeEditionContent(
        page,
        state,
        viewState,
        onEvent,
        onChange,
        enabled,
        Modifier.padding(contentPadding)
    )
}
