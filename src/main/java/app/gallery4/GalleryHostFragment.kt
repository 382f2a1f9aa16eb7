package app.gallery4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.Z_2
import app.callbacks.FragmentCallbacks
import app.extensions.getStringOrEmpty
import app.gallery3.GalleryFragment
import app.gallery.R
import app.licenses.ObserverWrapper
import com.lanbedor.model.photo.PhotoProvider

/**
 * Base for a single provider's page. Its parent must be a GalleryFragment, whose view model
 * supplies the data source.
 */
abstract class GalleryHostFragment : Fragment() {

    private var progressContainer: ViewGroup? = null

    abstract fun selectionViewModel(): PhotoSelectionViewModel

    abstract fun photoProvider(): PhotoProvider

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val viewGroup = inflater.inflate(R.layout.fragment_gallery_host, container, false)
        progressContainer = viewGroup.findViewById(R.id.fragment_gallery_host_progress)
        return viewGroup
    }

    /**
     * The back callback is bound to viewLifecycleOwner and is removed when the view is destroyed.
     */
    override fun onResume() {
        super.onResume()
        requireActivity()
                .also { activity ->
                    activity
                            .onBackPressedDispatcher
                            .addCallback(
                                    viewLifecycleOwner,
                                    PhotoPickerBackCallback(this@GalleryHostFragment, activity)
                            )
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val id = arguments.getStringOrEmpty("selection_id")
        val label = arguments.getStringOrEmpty("article_id")
        // Zero or a missing value means no limit and is stored as null.
        val maxPhotoCount = arguments.getInt("max_photo_count").takeIf { it > 0 }
        val canUnselect = arguments.getBoolean("can_unselect")
        val viewModel = selectionViewModel()
        with(viewModel) {
            selectionId = id
            this.label = label
            this.maxCount = maxPhotoCount
            this.canUnselect = canUnselect
        }
        val galleryFragment = parentFragment as GalleryFragment
        val photoProvider = photoProvider()
        val galleryViewModel = galleryFragment.galleryViewModel()
        // Throws IllegalArgumentException naming the provider when the gallery view model has no
        // source for it.
        val dataSource = when (photoProvider) {
            PhotoProvider.LOCAL ->
                requireNotNull(galleryViewModel.localDataSource) { "`${photoProvider.name}` is null" }
            PhotoProvider.GOOGLE_PHOTOS ->
                requireNotNull(galleryViewModel.googlePhotosDataSource) { "`${photoProvider.name}` is null" }
            PhotoProvider.FOTOM ->
                requireNotNull(galleryViewModel.fotomDataSource) { "`${photoProvider.name}` is null" }
        }
        selectionViewModel().repository = dataSource
        // Only a source that returns a result handler gets a launcher, registered against this
        // fragment.
        dataSource
                .activityResultHandler()
                ?.let {
                    val startActivityForResult = registerForActivityResult(
                            Z_2(4),
                            FunctionCallbackWrapper(it)
                    )
                    dataSource.setActivityResultLauncher(startActivityForResult)
                }
        // Stays after the repository and selection settings are assigned, so loading starts with
        // them in place.
        viewModel.load()
        viewModel
                .items
                .observe(viewLifecycleOwner, ObserverWrapper(4, FragmentCallbacks(this, 17)))
    }

}
