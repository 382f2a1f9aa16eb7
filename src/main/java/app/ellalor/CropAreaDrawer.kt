package app.ellalor

import android.graphics.Path
import app.drawing.DrawActions
import app.delegates.DelegatingHandler

// Draws the mask around the crop area in its own layer, then a border where the crop path and the outline intersect.
class CropAreaDrawer(
    val density: DelegatingHandler,
    val scaleX: Float,
    val scaleY: Float,
    val cropArea: PageData,
    val color: Long,
    val fillBrush: q0.n_2,
) : (s0.e_2) -> Unit {

    override fun invoke(drawScope: s0.e_2) {
        val pathStyle = density.createPath(Zg.a_2.g(scaleX, scaleY))
        val shape = cropArea.pageShape
        // Crop size in draw units. For example, scale 2 by 1.5 on a 100×80 page gives 200×120.
        val packArea = Zg.a_2.g(
            scaleX * cropArea.pageWidth,
            scaleY * cropArea.pageHeight,
        )
        // Null when there is no shape or when the shape returns no scaled path.
        var path: Path? = shape?.getScaledPath(p0.f_2.d(packArea), p0.f_2.b(packArea))
        if (path == null) {
            // No shape or no scaled path: fall back to a rectangle of the crop size.
            val width = p0.f_2.d(packArea)
            val height = p0.f_2.b(packArea)
            path = Path()
            path.moveTo(0f, 0f)
            path.lineTo(width, 0f)
            path.lineTo(width, height)
            path.lineTo(0f, height)
            path.close()
            path.transform(Ze.a_2.d0(0f, 0f))
        }
        val shapeStyle = q0.g_2(path)
        // Moves the path to the scaled page position. For example, scaleX 2 with pageX 10 shifts
        // it 20 along x.
        shapeStyle.g(Ze.a_2.p(scaleX * cropArea.pageX, scaleY * cropArea.pageY))
        val maskDrawer = DrawActions(pathStyle, fillBrush, shapeStyle, 8)
        val canvas = q0.d_2.a(drawScope.V().p())
        // The mask is drawn inside its own layer, which is restored before the border is drawn.
        val saveLayer = canvas.saveLayer(null, null)
        maskDrawer.invoke(drawScope)
        canvas.restoreToCount(saveLayer)
        val border = q0.G_2.h()
        // If the two paths cannot be combined, drawing stops with an exception.
        if (!border.d(shapeStyle, pathStyle, 1)) {
            throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
        }
        val stroke = s0.i_2(drawScope.S(1), 0f, 0, 0, null, 30)
        s0.d_2.j(drawScope, border, color, 0f, stroke, 0, 52)
    }
}
