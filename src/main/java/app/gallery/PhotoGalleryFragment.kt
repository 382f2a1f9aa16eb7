/*
 * Gallery fragment that creates its HostViewModel lazily from this fragment's own view-model
 * store, creation extras and factory, and sends a screen-tracking event on each resume when hosted
 * by a gallery activity.
 */
package app.gallery

import analytics2.Tracker
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.editor.compose.AppUiHelpers
import app.gallery3.GalleryHost
import app.gallery4.GalleryHostFragment
import app.gallery4.PhotoSelectionViewModel
import com.lanbedor.gallery.GalleryActivity
import com.lanbedor.model.photo.PhotoProvider

class PhotoGalleryFragment : GalleryHostFragment() {

    private val viewModel: Lazy<HostViewModel>

    private val photoProvider: PhotoProvider = PhotoProvider.FOTOM

    init {
        // Kind 0 returns this fragment, so the lazily resolved owner below is the fragment itself.
        val fragmentOwner = FragmentOwnerLambda(this, 0)
        val lazyOwner = AppUiHelpers.createLazy(LazyThreadSafetyMode.NONE, fragmentOwner)
        // Kind 0 of the store lambda yields the store and kind 1 the creation extras; the factory
        // lambda falls back to this fragment's default factory.
        val createLazy = createViewModelLazy(
            HostViewModel::class,
            { ViewModelStoreLambda(lazyOwner, 0)() as ViewModelStore },
            { ViewModelStoreLambda(lazyOwner, 1)() as CreationExtras },
            { ViewModelFactoryLambda(this, lazyOwner, 0)() as ViewModelProvider.Factory },
        )
        // Nothing is created until the first read of value, which must happen after the fragment
        // is attached, because its view-model store is not available before then.
        this.viewModel = createLazy
    }

    public override fun getPhotoSelectionViewModel(): PhotoSelectionViewModel {
        return viewModel.value
    }

    override fun onResume() {
        super.onResume()
        val activity = getActivity()
        val host = (activity as? GalleryHost)
        // Activities that aren't a GalleryHost skip tracking; a host is then cast to
        // GalleryActivity to read the article from its state.
        if (host != null) {
            val article = (host as GalleryActivity).getState().trackingArticle
            Tracker.trackScreenArticle("gallery", article)
        }
    }

    public override fun getPhotoProvider(): PhotoProvider {
        return photoProvider
    }
}
