/*
 * Specializes the shared photo-selection view model for Google Photos by fixing its provider and
 * the screen name it reports.
 */
package google.photos.host

import android.app.Application
import app.gallery4.PhotoSelectionViewModel
import com.lanbedor.model.photo.PhotoProvider

class GoogleHostViewModel(application: Application): PhotoSelectionViewModel(application) {
    override val photoProvider = PhotoProvider.GOOGLE_PHOTOS
    override val screenName = "GoogleHostViewModel"
}
