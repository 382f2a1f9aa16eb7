package app.gallery

import Wg.g_2
import analytics2.Tracker
import app.branch.BranchPreferences
import app.common.createViewModelLazy
import app.editor.compose.AppUiHelpers
import app.gallery3.GalleryHost
import app.gallery4.GalleryHostFragment
import app.gallery4.PhotoSelectionViewModel
import app.preview.CallbackWrapper
import com.lanbedor.gallery.GalleryActivity
import com.lanbedor.model.photo.PhotoProvider

class PhotoGalleryFragment : GalleryHostFragment() {

    private val viewModel: BranchPreferences

    private val photoProvider: PhotoProvider = PhotoProvider.FOTOM

    init {
        // Kind 0 returns this fragment, so the view model uses the fragment's own store.
        val fragmentOwner = FragmentOwnerLambda(this, 0)
        val lazyOwner = AppUiHelpers.createLazy(g_2.NONE, CallbackWrapper(8, fragmentOwner))
        // Kind 0 (even) supplies the store, kind 1 (odd) the creation extras.
        val createLazy = createViewModelLazy(
            this,
            HostViewModel::class,
            ViewModelStoreLambda(lazyOwner, 0),
            ViewModelStoreLambda(lazyOwner, 1),
            ViewModelFactoryLambda(this, lazyOwner, 0),
        )
        this.viewModel = createLazy
    }

    public override fun getViewModel(): PhotoSelectionViewModel {
        // Cast holds because HostViewModel is the class passed to createViewModelLazy.
        return (viewModel.getValue() as HostViewModel)
    }

    override fun onResume() {
        super.onResume()
        val activity = getActivity()
        // Activities that are not a GalleryHost skip tracking; a GalleryHost that is not a
        // GalleryActivity throws at the cast.
        val host = (activity as? GalleryHost)
        if (host != null) {
            val article = (host as GalleryActivity).getState().article
            // Runs on every resume, not only the first.
            Tracker.trackScreenArticle("gallery", article)
        }
    }

    public override fun getPhotoProvider(): PhotoProvider {
        return photoProvider
    }
}
