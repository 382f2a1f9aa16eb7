/*
 * Carries everything AlbumPreviewUpdater applies in one render.
 */
package album.preview

data class AlbumPreviewScreen(
    val title: String,
    val coverWidth: Int,
    val coverRatio: Double,
    val coverColor: Int,
    val pages: List<PageSet>,
    val showSpiral: Boolean,
)
