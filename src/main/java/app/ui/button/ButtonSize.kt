package app.ui.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** The measures of an [app.ui.components.AppButton]. */
data class ButtonSize(
    val height: Dp,
    val iconSize: Dp,
    val iconSpacing: Dp,
    val lineHeight: TextUnit,
    val fontSize: TextUnit,
    val paddingHorizontal: Dp,
    val paddingVertical: Dp,
)

/** How an [app.ui.components.AppButton] is drawn: Primary is filled, Secondary is outlined. */
enum class ButtonType {
    Primary,
    Secondary,
}
