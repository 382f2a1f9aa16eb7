package visuals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Stand-in images shown where a picture is not loaded. */
object Placeholders {
    /** A [size] dp square in a light tone of the surface's text colour. */
    @Suppress("UNCHECKED_CAST")
    fun thumbnail(size: Int, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            val base = if (defaults and 2 == 0 && modifier != null) modifier else Modifier
            Box(base.size(size.dp).background(MaterialTheme.colors.onSurface.copy(alpha = 0.12f), RoundedCornerShape(4.dp)))
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
