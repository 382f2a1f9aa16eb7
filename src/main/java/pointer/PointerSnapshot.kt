package pointer

import androidx.compose.ui.geometry.Offset

/** What is kept of a pointer that is still down, until its next event: when, where on screen, down. */
class PointerSnapshot(val uptime: Long, val screenPosition: Offset, val down: Boolean)
