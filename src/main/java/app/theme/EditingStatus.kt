package app.theme

import androidx.compose.ui.unit.Dp

/** The spacing scale and surface metrics that the themed screens read from [ThemeProvider]. */
interface EditingStatus {
    val small: Dp
    val medium: Dp
    val large: Dp
    val padding: Dp
    val cornerRadius: Dp
    val elevation: Dp
}
