/*
 * Hosts one provider's gallery pages. onViewCreated copies the selection settings into the view
 * model and picks the parent gallery's data source for the provider. If the source has a result
 * handler, it registers an activity-result launcher; then it reloads and observes UI events.
 * showState swaps child pages by provider-tagged tags and shows a progress container while
 * loading, and onResume re-registers the back callback.
 */
package app.gallery4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import app.album.AlbumList
import app.album.ErrorState
import app.album.SelectionState
import app.gallery3.GalleryFragment
import app.gallery.R
import app.licenses.ObserverWrapper
import com.lanbedor.model.photo.PhotoProvider

abstract class GalleryHostFragment : Fragment() {

    private var progressContainer: ViewGroup? = null

    private var backCallback: PhotoPickerBackCallback? = null

    abstract fun getPhotoSelectionViewModel(): PhotoSelectionViewModel

    abstract fun getPhotoProvider(): PhotoProvider

    /**
     * Final so subclasses keep the layout that holds the progress and page containers.
     */
    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val viewGroup = inflater.inflate(R.layout.fragment_gallery_host, container, false)
        progressContainer = viewGroup.findViewById(R.id.fragment_gallery_host_progress)
        return viewGroup
    }

    override fun onResume() {
        super.onResume()
        // Without the remove, every resume would stack another callback on the dispatcher; the new
        // one is also tied to viewLifecycleOwner.
        backCallback?.remove()
        requireActivity()
                .also { activity ->
                    activity
                            .onBackPressedDispatcher
                            .addCallback(
                                    viewLifecycleOwner,
                                    PhotoPickerBackCallback(this@GalleryHostFragment, activity)
                                            .also { backCallback = it }
                            )
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        // Missing strings become empty, and a missing or non-positive max count becomes null, e.g.
        // 0 gives null while 5 stays 5.
        val id = arguments.getString("selection_id").orEmpty()
        val label = arguments.getString("article_id").orEmpty()
        val maxPhotoCount = arguments.getInt("max_photo_count").takeIf { it > 0 }
        val canUnselect = arguments.getBoolean("can_unselect")
        val viewModel = getPhotoSelectionViewModel()
        with(viewModel) {
            selectionId = id
            this.label = label
            this.maxCount = maxPhotoCount
            this.canUnselect = canUnselect
        }
        // This fragment must be a child of GalleryFragment, or the cast throws ClassCastException.
        val galleryFragment = parentFragment as GalleryFragment
        val photoProvider = getPhotoProvider()
        val galleryViewModel = galleryFragment.viewModel
        // The chosen provider's source must already be set on the gallery view model, and Facebook
        // has no page in this host, so it fails.
        val dataSource = when (photoProvider) {
            PhotoProvider.LOCAL ->
                requireNotNull(galleryViewModel.localGalleryProvider) { "`${photoProvider.name}` is null" }
            PhotoProvider.GOOGLE_PHOTOS ->
                requireNotNull(galleryViewModel.googleGalleryProvider) { "`${photoProvider.name}` is null" }
            PhotoProvider.FOTOM ->
                requireNotNull(galleryViewModel.fotomGalleryProvider) { "`${photoProvider.name}` is null" }
            PhotoProvider.FACEBOOK -> throw IllegalArgumentException("`${photoProvider.name}` has no page here")
        }
        getPhotoSelectionViewModel().repository = dataSource
        dataSource
                .activityResultHandler()
                ?.let {
                    val startActivityForResult = registerForActivityResult(
                            ActivityResultContracts.StartActivityForResult(),
                            FunctionCallbackWrapper(it)
                    )
                    // The source gets the launcher, and results come back through the wrapped
                    // handler.
                    dataSource.setAuthListener(startActivityForResult)
                }
        // Settings and repository are set before reload, so the load runs with them.
        viewModel.reload()
        viewModel
                .uiEvents
                .observe(viewLifecycleOwner, ObserverWrapper(4, ::showState))
    }

    /**
     * Loading shows the progress only. An error, the album list or an open album shows its page; tags include the provider, so
     * each provider keeps its own page for each state.
     */
    private fun showState(state: Any?) {
        // E.g. an AlbumList gives "fragment_albums|" plus the provider's string form. Any other
        // state, null included, only shows progress and leaves the pages as they are.
        val provider = getPhotoProvider()
        val tag = when (state) {
            is ErrorState -> "fragment_error|$provider"
            is SelectionState -> "fragment_photos|$provider"
            is AlbumList -> "fragment_albums|$provider"
            else -> {
                progressContainer?.visibility = View.VISIBLE
                return
            }
        }
        progressContainer?.visibility = View.GONE
        // An album's page is stacked over the album list, so Back takes the list back; the list or an error unstacks it.
        if (state !is SelectionState) childFragmentManager.popBackStackImmediate()
        // An existing page with this tag, one whose commit is still pending included, is reused before a new one is created.
        childFragmentManager.executePendingTransactions()
        // Only a newly created page gets arguments; a found page keeps the ones it was created
        // with.
        val fragment = childFragmentManager.findFragmentByTag(tag)
            ?: when (state) {
                is ErrorState -> GalleryErrorFragment()
                is AlbumList -> GalleryAlbumListFragment()
                else -> GalleryPhotosFragment()
            }.apply {
                // The provider travels as its enum ordinal.
                arguments = Bundle().apply { putInt("photo_provider", provider.ordinal) }
            }
        // A page that is already added is left alone. Otherwise it replaces the container's page,
        // and only an album's page is put on the back stack.
        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_gallery_host_container, fragment, tag)
                .apply { if (state is SelectionState) addToBackStack(tag) }
                .commit()
        }
    }

}
