package app.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.lanbedor.gallery.view.GalleryProviderEmptyStatesView

/** The gallery's error page: the album it failed in (a row that leads back) and the empty state. */
class BranchPreferences(
    private val root: ConstraintLayout,
    val emptyStates: GalleryProviderEmptyStatesView,
    val albumButton: View,
    val albumGroup: Group,
    val albumName: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
