package album.preview

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton

/**
 * The views of activity_album_preview: the close and page buttons, the pager of page sets, the
 * album title and the current page's name.
 */
class AlbumPreviewBinding(
    val rootView: ConstraintLayout,
    val closeButton: MaterialButton,
    val nextPageButton: MaterialButton,
    val previousPageButton: MaterialButton,
    val viewPager: ViewPager2,
    val title: TextView,
    val pageNumber: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
