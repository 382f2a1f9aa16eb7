/*
 * Tracks one pointer per gesture in a shared SessionHolder. The first down sets its key and
 * offset, and each later event updates them from the tracked pointer or, if that pointer lifted,
 * from the last one still pressed. Once no pointer is pressed, the key is cleared and the last
 * offset is kept.
 */
package app.config

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope

class SessionEventHandler(private val sessionHolder: SessionHolder) {
    // Follows the tracked pressed pointer and its position until every pointer is released.
    suspend fun handle(scope: PointerInputScope) {
        scope.awaitEachGesture {
            // Passing requireUnconsumed = false also starts tracking on downs that other handlers
            // have already consumed.
            val notification = awaitFirstDown(requireUnconsumed = false)
            sessionHolder.key = notification.id
            sessionHolder.offset = notification.position

            var snapshot = awaitPointerEvent()
            while (true) {
                val pressed = snapshot.changes.filter { it.pressed }
                val entry = pressed.firstOrNull { it.id == sessionHolder.key }
                    ?: pressed.lastOrNull()

                if (entry != null) {
                    sessionHolder.key = entry.id
                    sessionHolder.offset = entry.position
                }

                if (pressed.isEmpty()) {
                    sessionHolder.key = null
                    return@awaitEachGesture
                }

                snapshot = awaitPointerEvent()
            }
        }
    }
}
