/*
 * Size callback that logs the reported height under the "Drawer" tag. Default is a single shared
 * instance.
 */
package customizer

import androidx.compose.ui.unit.IntSize
import app.logging.Logger2
import kotlin.jvm.internal.Lambda

internal class DrawerHeightLogger : Lambda<Unit>(1), (IntSize) -> Unit {
    companion object {
        val Default = DrawerHeightLogger()
    }

    override fun invoke(size: IntSize) {
        Logger2.log("Drawer", "Drawer height = " + size.height)
    }
}
