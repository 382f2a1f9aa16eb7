/*
 * Photo-selection view model bound to the FOTOM provider that reports its constant tag as the
 * screen name.
 */
package app.gallery

import android.app.Application
import app.gallery4.PhotoSelectionViewModel
import com.lanbedor.model.photo.PhotoProvider

class HostViewModel(application: Application) : PhotoSelectionViewModel(application) {

    private val tag: String = "ExampleHostViewModel"

    override val photoProvider: PhotoProvider = PhotoProvider.FOTOM

    override val screenName: String get() = tag
}
