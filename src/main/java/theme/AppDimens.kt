package theme

import androidx.compose.ui.unit.dp

/** The app's spacing, corner, button and elevation sizes, read through [appDimens]. */
object AppDimens {
    val spacingXxs = 4.dp
    val spacingXs = 8.dp
    val spacingS = 12.dp
    val spacingM = 16.dp
    val spacingL = 24.dp
    val spacingXl = 32.dp
    val cornerRadius = 12.dp
    val buttonHeight = 40.dp
    val buttonHeightLarge = 48.dp
    val buttonHorizontalPadding = 16.dp
    val buttonIconSize = 16.dp
    val buttonIconPadding = 8.dp
    val elevationNone = 0.dp
    val elevationLow = 2.dp
}

fun appDimens(): AppDimens = AppDimens
