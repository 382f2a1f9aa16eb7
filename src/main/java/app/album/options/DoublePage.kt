/*
 * Groups two content pages, one as the top and one as the bottom.
 */
package app.album.options

import com.lanbedor.kustom.engine.model.dataholders.ContentPage

data class DoublePage(
    val topPage: ContentPage,
    val bottomPage: ContentPage
)
