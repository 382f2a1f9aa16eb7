package app.gallery4

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/** The views of the photo grid page (fragment_gallery_photos) that [GalleryPhotosFragment] binds. */
class AnnotationCollector(
    val root: ConstraintLayout,
    val backArrow: MaterialButton,
    val selectAllButton: MaterialButton,
    val photoCount: TextView,
    val recyclerView: RecyclerView,
    val title: TextView,
    val kind: Int,
)
