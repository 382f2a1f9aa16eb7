package app.gallery

import android.app.Application
import app.gallery4.PhotoSelectionViewModel
import com.lanbedor.model.photo.PhotoProvider

class HostViewModel(application: Application) : PhotoSelectionViewModel(application) {

    private val tag: String = "ExampleHostViewModel"

    private val photoProvider: PhotoProvider = PhotoProvider.FOTOM

    /**
     * The screen name is the fixed tag; the provider matches the fragment's FOTOM.
     */
    public override fun getScreenName(): String {
        return tag
    }

    public override fun getPhotoProvider(): PhotoProvider {
        return photoProvider
    }
}
