package customizer

import app.geometry.PackedSize
import app.logging.Logger2
import kotlin.jvm.internal.Lambda

/**
 * Size callback that logs only the height, as an integer, under the Drawer tag.
 */
internal class DrawerHeightLogger : Lambda<Unit>(1), (PackedSize) -> Unit {
    companion object {
        val Default = DrawerHeightLogger()
    }

    override fun invoke(size: PackedSize) {
        // The height is stored in the lower 32 bits
        Logger2.log("Drawer", "Drawer height = " + (size.packedValue and 4294967295L).toInt())
    }
}
