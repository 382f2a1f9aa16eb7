/*
 * Pairs an optional top page with the full list of pages.
 */
package app.album.options

import com.lanbedor.kustom.engine.model.dataholders.ContentPage

internal data class WIPPages(
  val topPage: ContentPage?,
  val allPages: List<ContentPage>,
)
