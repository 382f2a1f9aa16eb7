package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.lanbedor.kustom.ui.page.images.KustoImageView

/**
 * The views of image_element_layout: the snapshot shown while the image is dragged, the overlay
 * (status icon or drop tint) and the photo itself.
 */
class ImageElementBinding(
    val rootView: FrameLayout,
    val imageSnap: ImageView,
    val overlay: ImageView,
    val userCustomizedImage: KustoImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
