/*
 * Pairs the left and right content pages shown side by side.
 */
package app.album.options

import com.lanbedor.kustom.engine.model.dataholders.ContentPage

data class DoublePage(
	val leftPage: ContentPage,
	val rightPage: ContentPage
)
