package app.telrozo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import screens.PhotoSelectionScreen

// Restarts PhotoSelectionScreen when its scope recomposes.
fun TelroZoScreenLambda(
    cover: CoverData,
    layouts: List<*>,
    selectedPage: Int,
    pageCount: Int,
    header: @Composable () -> Unit,
    onPageChanged: (Any?) -> Unit,
    onLayoutChanged: (Any?) -> Unit,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    footer: @Composable () -> Unit,
    state: Q.G_2,
    sheetContent: @Composable () -> Unit,
    dialogContent: @Composable () -> Unit,
    changed: Int,
    changed1: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    PhotoSelectionScreen(
        cover,
        layouts,
        selectedPage,
        pageCount,
        header,
        onPageChanged,
        onLayoutChanged,
        onBack,
        onConfirm,
        onDismiss,
        footer,
        state,
        sheetContent,
        dialogContent,
        composer,
        updateChangedFlags(changed or 1),
        updateChangedFlags(changed1),
    )
}
