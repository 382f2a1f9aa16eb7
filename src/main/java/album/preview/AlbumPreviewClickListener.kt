/*
 * Runs one of three actions on the preview activity, chosen by action: 0 moves the pager forward
 * one page, 1 moves it back one, and any other value triggers back navigation.
 */
package album.preview

import android.view.View
import com.lanbedor.kustom.ui.albumPreview.AlbumPreviewActivity

class AlbumPreviewClickListener(
    private val activity: AlbumPreviewActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val nextIndex = activity.binding.viewPager.currentItem + 1
                // Out-of-range moves do nothing: with 5 pages, item 4 plus 1 gives 5, which is
                // rejected.
                if (nextIndex < activity.previewAdapter.pages.size)
                    activity.binding.viewPager.currentItem = nextIndex
            }
            1 -> {
                val previousIndex = activity.binding.viewPager.currentItem - 1
                if (previousIndex >= 0)
                    activity.binding.viewPager.currentItem = previousIndex
            }
            else -> activity.onBackPressed()
        }
    }
}
