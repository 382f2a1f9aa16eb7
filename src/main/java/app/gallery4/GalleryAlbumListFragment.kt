/*
 * Shows one provider's albums in a two-column grid. onCreateView binds the layout, and
 * onViewCreated reads the provider ordinal, builds the view model, wires spacing, layout and
 * adapter, and observes album events and the loading flag. Google Photos also gets a span lookup,
 * a scroll listener, a profile header load and a disconnect action. onDestroyView unhooks the
 * adapter before dropping the binding.
 */
package app.gallery4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GalleryAlbumListBinding
import app.gallery.R
import gallery.PhotosAdapter
import app.licenses.ObserverWrapper
import app.pagination.LoadMoreScrollListener
import app.orders.SpacingItemDecoration
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.launch

class GalleryAlbumListFragment : Fragment() {

    internal val albumsAdapter: PhotosAdapter = PhotosAdapter()

    internal var binding: GalleryAlbumListBinding? = null

    internal lateinit var viewModel: PhotoSelectionViewModel

    private lateinit var photoProvider: PhotoProvider

    internal lateinit var gridLayoutManager: GridLayoutManager

    init {
        albumsAdapter.items = emptyList()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_gallery_album_list, container, false)
        val layout = view as CoordinatorLayout
        val recyclerViewId = R.id.recycler_view
        // The recycler view is required; without it, creating the view fails with its resource
        // name in the message.
        val recyclerView = com.bumptech.glide.ColorTone.findChildViewById(view, recyclerViewId) as RecyclerView?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(recyclerViewId)
                )
        binding = GalleryAlbumListBinding(3, layout, recyclerView)
        return layout
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view, so its callbacks and its link to the
        // recycler view are cleared before the binding is dropped.
        albumsAdapter.albumClickListener = null
        albumsAdapter.disconnectListener = null
        (binding?.recyclerView as RecyclerView?)?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument reads as -1 and becomes null, so checkNotNull fails with
        // "photo_provider". Otherwise, e.g. 1 picks the second PhotoProvider constant, so the
        // value must be a valid ordinal.
        val argumentPhotoProvider = requireArguments().getInt("photo_provider", -1)
                .takeIf { it > -1 }
        val providers = PhotoProvider.values()
        checkNotNull(argumentPhotoProvider) { "photo_provider" }
        photoProvider = providers[argumentPhotoProvider!!]
        viewModel = createViewModel(photoProvider)
        (binding?.recyclerView as RecyclerView?)?.let { recyclerView ->
            val paddingInner = recyclerView.resources.getDimensionPixelSize(R.dimen.padding_inner_album_item)
            val paddingOuter = recyclerView.resources.getDimensionPixelSize(
                    R.dimen.padding_outer_album_item
            )
            recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                            paddingInner,
                            paddingOuter,
                            1
                    )
            )
            // Two columns; for Google Photos, the span lookup set below decides how many columns
            // each item takes.
            gridLayoutManager = GridLayoutManager(recyclerView.context, 2)
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = albumsAdapter

            if (photoProvider == PhotoProvider.GOOGLE_PHOTOS) {
                gridLayoutManager.spanSizeLookup = AlbumSpanSizeLookup(albumsAdapter)
                recyclerView.addOnScrollListener(LoadMoreScrollListener(this, 3))
            }
        }
        if (photoProvider == PhotoProvider.GOOGLE_PHOTOS) {
            // The header load runs in lifecycleScope, so it is cancelled if the fragment is
            // destroyed first.
            lifecycleScope.launch {
                ProfileHeaderLoader(this@GalleryAlbumListFragment).load()
            }
        }
        // Album taps go to the view model, and the disconnect action logs out of Google Photos in
        // a coroutine.
        viewModel.also { viewModel ->
            albumsAdapter.albumClickListener =
                    viewModel::onAlbumSelected
            albumsAdapter.disconnectListener =
                    ::logOutFromGooglePhotos
            // Both observers are tied to viewLifecycleOwner, so they stop with the view and a
            // recreated view subscribes afresh.
            viewModel
                    .uiEvents
                    .observe(viewLifecycleOwner, ObserverWrapper(3, AlbumChangeHandler(this, 0)))
            viewModel
                    .loading
                    .observe(viewLifecycleOwner, ObserverWrapper(3, AlbumChangeHandler(this, 1)))
        }
    }

    private fun logOutFromGooglePhotos() {
        lifecycleScope.launch { AlbumSyncCoroutine(this@GalleryAlbumListFragment).sync() }
    }
}
