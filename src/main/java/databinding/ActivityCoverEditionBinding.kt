/*
 * Holds the typed views of the cover edition screen and of the two layouts it includes: the page
 * buttons and the user-photo bottom sheet. The outer binding inflates the whole screen. The nested
 * ones only bind a view that is already inflated, finding their children within that view's
 * subtree. Each lookup happens once, at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lanbedor.kustom.R
import com.lanbedor.kustom.ui.coverEdition.CoverPageView

/** The views of layout activity_cover_edition. */
class ActivityCoverEditionBinding private constructor(
    private val root: CoordinatorLayout,
    val toolbar: Toolbar,
    val tvValidate: TextView,
    val contentLayout: ConstraintLayout,
    val pages: ConstraintLayout,
    val cover: CoverPageView,
    val spine: CoverPageView,
    val btnCover: View,
    val pageButtons: PageButtonsBinding,
    val tvTitle: TextView,
    val tvTitleOnCover: MaterialTextView,
    val tvTitleOnSpine: MaterialTextView,
    val tvTitleOnFlyleaf: MaterialTextView,
    val bottomSheetUserPhotos: BottomSheetUserPhotosBinding,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCoverEditionBinding {
            // No parent is given, so the returned root is not attached anywhere. The cast requires
            // a CoordinatorLayout root.
            val root = inflater.inflate(R.layout.activity_cover_edition, null, false) as CoordinatorLayout
            // Arguments follow the constructor's order. cover and spine are both CoverPageView and
            // differ only by id, so swapping them here would not be caught by type.
            return ActivityCoverEditionBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tv_validate),
                root.findViewById(R.id.content_layout),
                root.findViewById(R.id.pages),
                root.findViewById(R.id.cover),
                root.findViewById(R.id.spine),
                root.findViewById(R.id.btn_cover),
                PageButtonsBinding.bind(root.findViewById(R.id.page_buttons)),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_title_on_cover),
                root.findViewById(R.id.tv_title_on_spine),
                root.findViewById(R.id.tv_title_on_flyleaf),
                BottomSheetUserPhotosBinding.bind(root.findViewById(R.id.bottom_sheet_user_photos)),
            )
        }
    }
}

/** The views of layout page_buttons. */
class PageButtonsBinding private constructor(
    private val root: View,
    val btnOptions: MaterialButton,
    val btnAddPhoto: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = root

    /**
     * bind takes the root of an included page_buttons view and searches only inside it, so buttons
     * with the same ids elsewhere on the screen are not picked up.
     */
    companion object {
        @JvmStatic
        fun bind(root: View) = PageButtonsBinding(root, root.findViewById(R.id.btn_options), root.findViewById(R.id.btn_add_photo))
    }
}

/** The views of layout bottom_sheet_user_photos. */
class BottomSheetUserPhotosBinding private constructor(
    private val root: View,
    val photos: ComposeView,
) : ViewBinding {
    override fun getRoot(): View = root

    /**
     * The bottom sheet uses the same pattern; photos is a ComposeView, and nothing here sets its
     * content.
     */
    companion object {
        @JvmStatic
        fun bind(root: View) = BottomSheetUserPhotosBinding(root, root.findViewById(R.id.photos))
    }
}
