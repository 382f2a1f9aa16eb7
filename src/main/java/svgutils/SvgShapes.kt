package svgutils

import android.graphics.Path
import android.graphics.RectF
import com.lanbedor.kustom.utils.path.PathManager

/** The shape of an svg document (path, circle or rect) in the units of its own viewBox. */
fun String.parseSvgToPath(): Path = parseViewBox().let { PathManager.toPath(this, it.width(), it.height()) }

/** The size of the svg's viewBox, from the origin. */
fun String.parseViewBox(): RectF = RectF(0f, 0f, PathManager.getViewBoxWidth(this), PathManager.getViewBoxHeight(this))
