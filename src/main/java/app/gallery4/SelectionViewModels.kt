package app.gallery4

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.flags.GalleryViewModel
import app.gallery.HostViewModel
import com.lanbedor.model.photo.PhotoProvider
import google.photos.host.GoogleHostViewModel

/** The selection view model of [provider]'s page, which the page's host fragment owns. */
fun Fragment.createViewModel(provider: PhotoProvider): PhotoSelectionViewModel =
    ViewModelProvider(requireParentFragment())[
        when (provider) {
            PhotoProvider.LOCAL -> GalleryViewModel::class.java
            PhotoProvider.GOOGLE_PHOTOS -> GoogleHostViewModel::class.java
            PhotoProvider.FOTOM -> HostViewModel::class.java
            PhotoProvider.FACEBOOK -> throw IllegalArgumentException("`${provider.name}` has no page here")
        }
    ]
