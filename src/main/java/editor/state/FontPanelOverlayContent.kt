/*
 * Adapts title-edition inputs for d_2.F. It turns the font panel state into a visibility flag and
 * adds a click handler that opens the panel. The content fills the available space inside the
 * given padding.
 */
package editor.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.gesture.FontPanelState
import com.bumptech.glide.d_2
import com.lanbedor.kustom.engine.model.dataholders.TextFont

@Composable
fun FontPanelOverlayContent(
    title: String,
    message: String?,
    maxCharCount: Int,
    showFontSheet: MutableState<FontPanelState>,
    fontOptions: List<TextFont>,
    fontRes: Int,
    onFontSelected: (TextFont) -> Unit,
    paddingValues: PaddingValues,
) {
    // Only VISIBLE counts as visible; any other panel state passes false.
    val isFontSheetVisible = showFontSheet.value == FontPanelState.VISIBLE
    // The lambda is remembered against showFontSheet, so recompositions reuse it until a different
    // state holder is passed.
    val onFontButtonClick: () -> Unit = remember(showFontSheet) {
        { showFontSheet.value = FontPanelState.VISIBLE }
    }

    d_2.F(
        title,
        message,
        maxCharCount,
        isFontSheetVisible,
        fontOptions,
        fontRes,
        onFontSelected,
        onFontButtonClick,
        Modifier.padding(paddingValues).fillMaxSize(),
    )
}
