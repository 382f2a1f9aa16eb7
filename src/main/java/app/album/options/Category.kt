/*
 * Wraps a layout category so it can serve as a Marker.
 */
package app.album.options

import com.lanbedor.kustom.engine.model.dataholders.LayoutCategory

data class Category(
    val category: LayoutCategory
) : Marker
