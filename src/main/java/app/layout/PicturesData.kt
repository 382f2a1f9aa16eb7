/*
 * Holds a page's images as an immutable list together with the page's optional shape.
 */
package app.layout

import kotlinx.collections.immutable.ImmutableList
import com.lanbedor.kustom.engine.model.dataholders.Shape
import app.page.PrintCustoListItemImage as PageImage

data class PicturesData(val pictures: ImmutableList<PageImage>, val pageShape: Shape?)
