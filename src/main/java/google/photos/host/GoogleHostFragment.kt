package google.photos.host

import analytics2.Tracker
import androidx.fragment.app.viewModels
import app.gallery3.OptionsSaveEvent
import app.gallery4.GalleryHostFragment
import com.lanbedor.gallery.GalleryActivity
import com.lanbedor.model.photo.PhotoProvider

class GoogleHostFragment: GalleryHostFragment() {
    override val photoProvider = PhotoProvider.GOOGLE_PHOTOS
    override val viewModel by viewModels<GoogleHostViewModel>()

    override fun onResume() {
        super.onResume()

        (activity as? OptionsSaveEvent)?.let {
            Tracker.trackScreenArticle("gallery", (it as GalleryActivity).state.article)
        }
    }
}
