package systembar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/** Lays the scrim color over the given color. */
class ScrimBlend private constructor() : (Color) -> Color {
    override fun invoke(other: Color): Color {
        // Example: the 30% black scrim over opaque white gives about 0.7 per channel, fully
        // opaque.
        return SystemBarsState.scrimColor.compositeOver(other);
    }

    companion object {
        /**
         * Single shared instance; the constructor is private and the class holds no state.
         */
        val instance = ScrimBlend()
    }
}
