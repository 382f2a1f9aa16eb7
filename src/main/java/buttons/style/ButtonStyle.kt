package buttons.style

import androidx.compose.ui.unit.sp
import buttons.ButtonSize
import theme.appDimens

/** How a button is drawn: filled with its colour, or outlined. */
enum class ButtonStyle { FILLED, OUTLINED }

/** The standard button measures, from the app's dimensions. */
fun defaultButtonSize(): ButtonSize = appDimens().let {
    ButtonSize(it.buttonHeightLarge, it.buttonHorizontalPadding, it.buttonIconPadding, 20.sp, 16.sp, it.buttonIconSize, it.buttonIconPadding)
}
