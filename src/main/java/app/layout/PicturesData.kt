package app.layout

import kotlinx.collections.immutable.ImmutableList as b_2
import com.lanbedor.kustom.engine.model.dataholders.Shape
import app.page.PrintCustoListItemImage as PageImage

/**
 * pageShape is nullable, so consumers must handle pages without a shape.
 */
data class PicturesData(val pictures: b_2<PageImage>, val pageShape: Shape?)
