package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.ButtonSize
import app.ui.button.ButtonType
import app.ui.components.AppButton

/** A button of the row's [style] (its measures) and [type]: the app's [AppButton]. */
@Composable
fun ButtonRow(text: String, onClick: () -> Unit, modifier: Modifier, style: ButtonSize, type: ButtonType) =
    AppButton(text, onClick, modifier, style, type)
