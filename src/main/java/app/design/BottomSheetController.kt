package app.design

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a screen's bottom sheet (the article's photos) is open; the screen recomposes when it changes. */
class BottomSheetController {
    var isExpanded by mutableStateOf(false)
}
