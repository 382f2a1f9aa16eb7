package buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** The measures of a button: its height and paddings, its text and its icon. */
data class ButtonSize(
    val height: Dp,
    val horizontalPadding: Dp,
    val iconSpacing: Dp,
    val lineHeight: TextUnit,
    val fontSize: TextUnit,
    val iconSize: Dp,
    val iconPadding: Dp,
)
