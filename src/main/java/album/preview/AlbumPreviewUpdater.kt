/*
 * Applies an AlbumPreviewScreen to the activity: it copies cover settings and pages into the
 * preview adapter, redraws every item, and then sets the title text.
 */
package album.preview

import com.lanbedor.kustom.ui.albumPreview.AlbumPreviewActivity

class AlbumPreviewUpdater(
    private val activity: AlbumPreviewActivity,
) : suspend (AlbumPreviewScreen) -> Unit {

    override suspend fun invoke(screen: AlbumPreviewScreen) {
        activity.previewAdapter.apply {
            // The Int width is divided by a Double ratio, giving a Double, for example 300 / 1.5 =
            // 200.0; a zero ratio gives Infinity instead of throwing.
            coverHeight = (screen.coverWidth / screen.coverRatio)
            coverRatio = screen.coverRatio
            coverColor = screen.coverColor
            pages = screen.pages
            showSpiral = screen.showSpiral
            // Called after every field is assigned, so the rebinding it triggers sees the complete
            // new state.
            notifyDataSetChanged()
        }
        activity.binding.title.text = screen.title
    }
}
