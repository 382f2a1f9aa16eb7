package app.fentezo.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

// Moved out of FentezoComposeKt.kt (same package) so that the screens built before it can use it.

var cachedArrowBackIcon: ImageVector? = null

fun getArrowBackIcon(): ImageVector {
    // The icon is built on the first call and reused afterwards.
    cachedArrowBackIcon?.let { return it }
    val builder = ImageVector.Builder(
        name = "Filled.ArrowBack",
        defaultWidth = 24.0f.dp,
        defaultHeight = 24.0f.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false,
    )
    val pathBuilder = PathBuilder()
    // Worked path in the 24x24 viewport: the shaft runs from x 20 to 7.83 between y 11 and y 13.
    // The head's tip is at 12 - 8, 4 + 8 = (4, 12).
    pathBuilder.moveTo(20.0f, 11.0f)
    pathBuilder.horizontalLineTo(7.83f)
    pathBuilder.lineToRelative(5.59f, -5.59f)
    pathBuilder.lineTo(12.0f, 4.0f)
    pathBuilder.lineToRelative(-8.0f, 8.0f)
    pathBuilder.lineToRelative(8.0f, 8.0f)
    pathBuilder.lineToRelative(1.41f, -1.41f)
    pathBuilder.lineTo(7.83f, 13.0f)
    pathBuilder.horizontalLineTo(20.0f)
    pathBuilder.verticalLineToRelative(-2.0f)
    pathBuilder.close()
    builder.addPath(pathBuilder.nodes, fill = SolidColor(Color.Black))
    val icon = builder.build()
    cachedArrowBackIcon = icon
    return icon
}
