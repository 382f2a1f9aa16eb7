/*
 * Ties the shared gallery host screen to Google Photos. It hands the base fragment a
 * photo-selection view model scoped to this fragment, and on every resume inside an activity that
 * implements OptionsSaveEvent it reports a screen view to analytics.
 */
package google.photos.host

import analytics2.Tracker
import androidx.fragment.app.viewModels
import app.gallery3.OptionsSaveEvent
import app.gallery4.GalleryHostFragment
import app.gallery4.PhotoSelectionViewModel
import com.lanbedor.gallery.GalleryActivity
import com.lanbedor.model.photo.PhotoProvider

class GoogleHostFragment: GalleryHostFragment() {
    private val photoProvider = PhotoProvider.GOOGLE_PHOTOS
    val viewModel by viewModels<GoogleHostViewModel>()

    override fun getPhotoProvider() = photoProvider

    override fun getPhotoSelectionViewModel(): PhotoSelectionViewModel = viewModel

    override fun onResume() {
        super.onResume()

        (activity as? OptionsSaveEvent)?.let {
            // The tracking article is read from the activity's current state, so each resume
            // reports whatever article is current at that moment.
            Tracker.trackScreenArticle("gallery", (it as GalleryActivity).getState().trackingArticle)
        }
    }
}
