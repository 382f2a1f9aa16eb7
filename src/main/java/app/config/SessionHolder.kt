package app.config

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

/** The pointer a gesture follows: its id while one is pressed (null once all are up) and where it was. */
interface SessionHolder {
    var key: PointerId?
    var offset: Offset
}
