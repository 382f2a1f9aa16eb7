/*
 * Holds a crop ratio together with a crop shape that may be null.
 */
package app.ellalor

import com.lanbedor.kustom.engine.model.dataholders.Shape

data class CropArea(
    val cropRatio: Double,
    val cropShape: Shape?,
)
