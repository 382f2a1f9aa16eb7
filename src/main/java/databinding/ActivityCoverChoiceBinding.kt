/*
 * Inflates activity_cover_choice and finds its toolbar, photo list, add-photo button and
 * bottom-sheet views once, so screens use typed fields instead of repeated lookups. The bottom
 * sheet gets its own binding over its included subtree.
 */
package databinding

import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.lanbedor.kustom.R

/** The views of layout activity_cover_choice. */
class ActivityCoverChoiceBinding private constructor(
    private val root: CoordinatorLayout,
    val toolbar: Toolbar,
    val photosRecycler: RecyclerView,
    val fabAddPhotoForPreview: ExtendedFloatingActionButton,
    val bottomSheetUserPhotos: BottomSheetUserPhotosBinding,
) : ViewBinding {
    /**
     * Returned as the concrete CoordinatorLayout type.
     */
    override fun getRoot(): CoordinatorLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCoverChoiceBinding {
            // The layout is inflated without a parent. The cast throws ClassCastException if the
            // layout's root is not a CoordinatorLayout.
            val root = inflater.inflate(R.layout.activity_cover_choice, null, false) as CoordinatorLayout
            return ActivityCoverChoiceBinding(
                root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.photos_recycler),
                root.findViewById(R.id.fab_add_photo_for_preview),
                BottomSheetUserPhotosBinding.bind(root.findViewById(R.id.bottom_sheet_user_photos)),
            )
        }
    }
}
