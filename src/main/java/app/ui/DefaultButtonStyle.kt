package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.button.ButtonSize

/** The measures of a plain full-size button. */
@Composable
fun defaultButtonStyle(): ButtonSize = ButtonSize(48.dp, 16.dp, 8.dp, 24.sp, 14.sp, 16.dp, 12.dp)
