/*
 * Shows the photos of one album from one provider in a three-column grid. onCreateView binds the
 * views. onViewCreated creates the view model and adapter, wires the back button, grid, spacing
 * and endless scrolling, and sends SelectionState updates to showAlbum. onResume re-checks the
 * selected state of the listed photos, and onDestroyView drops the binding and the adapter's
 * callbacks.
 */
package app.gallery4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.SelectionState
import app.gallery3.R
import app.licenses.ObserverWrapper
import app.holder.TaggedHolder
import app.resources6.PhotoAlbum
import chat.date.PhotoItemState
import com.bumptech.glide.ColorTone
import com.lanbedor.model.photo.PhotoProvider
import com.google.android.material.button.MaterialButton
import gallery.GalleryFragment
import gallery.PhotosListAdapter
import kotlinx.coroutines.launch

class GalleryPhotosFragment : Fragment() {
	
	/**
	 * Set in onCreateView and cleared in onDestroyView; showAlbum and the setup in onViewCreated
	 * skip their work while it is null.
	 */
	var binding: AnnotationCollector? = null
	internal lateinit var photosAdapter: PhotosListAdapter
	lateinit var viewModel: PhotoSelectionViewModel
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val rootView = inflater.inflate(R.layout.fragment_gallery_photos, container, false)
		
		// Find and bind views to the binding object
		val backArrow:MaterialButton? = ColorTone.findChildViewById(rootView, R.id.back_arrow) as MaterialButton?
		val selectAllButton:MaterialButton? = ColorTone.findChildViewById(rootView, R.id.btn_select_all) as MaterialButton?
		val emptyStateStub:ViewStub? = ColorTone.findChildViewById(rootView, R.id.empty_state_stub) as ViewStub?
		val photoCount:TextView? = ColorTone.findChildViewById(rootView, R.id.photo_count) as TextView?
		val recyclerView:RecyclerView? = ColorTone.findChildViewById(rootView, R.id.recycler_view) as RecyclerView?
		val titleTextView:TextView? = ColorTone.findChildViewById(rootView, R.id.top_section_title) as TextView?
		
		// Check if any view is null and throw NullPointerException
		if (backArrow == null || selectAllButton == null || emptyStateStub == null || photoCount == null || recyclerView == null || titleTextView == null) {
			// Reports only the first missing view in this order, so two missing views give one
			// message naming the earlier one.
			val missingId = when {
				backArrow == null -> R.id.back_arrow
				selectAllButton == null -> R.id.btn_select_all
				emptyStateStub == null -> R.id.empty_state_stub
				photoCount == null -> R.id.photo_count
				recyclerView == null -> R.id.recycler_view
				else -> R.id.top_section_title
			}
			throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
		}
		
		// Initialize the binding object
		binding = AnnotationCollector(rootView as ConstraintLayout, backArrow, selectAllButton, photoCount, recyclerView, titleTextView, 1)
		
		return rootView
	}
	
	override fun onDestroyView() {
		binding = null
		// photosAdapter is a fragment field that outlives the view, so its two callbacks are
		// cleared here along with the binding.
		photosAdapter.apply {
			listener = null
			selectionHandler = null
		}
		super.onDestroyView()
	}
	
	override fun onResume() {
		super.onResume()
		val adapter = photosAdapter
		val updateSelectedState = viewModel::checkPicture
		// Refresh the selected state of every photo currently in the list
		for (position in 0 until adapter.itemCount) {
			// Items that are not PhotoItemState are skipped. Each photo gets its own coroutine
			// that runs loadPhoto with checkPicture for its position.
			val photo = adapter.currentList[position] as? PhotoItemState ?: continue
			adapter.scope.launch {
				adapter.loadPhoto(photo, position, updateSelectedState)
			}
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val arguments = requireArguments()
		val photoProviderIndex = arguments.getInt("photo_provider", -1).takeIf { it > -1 }
		// A missing or negative photo_provider becomes null here and throws IllegalStateException;
		// an index past the PhotoProvider values throws on the next line.
		checkNotNull(photoProviderIndex) { "photo_provider" }
		
		viewModel = createViewModel(PhotoProvider.values()[photoProviderIndex])
		val fragmentCallback = GalleryFragment(selectPhoto = viewModel::onPhotoClicked, photosProvider = viewModel::getCurrentPhotos)
		photosAdapter = PhotosListAdapter(lifecycleScope, fragmentCallback, viewModel.selectable)
		
		binding?.let {
			// The back arrow uses the reset handler, which clears the view model's photos, albums
			// and paging and then loads again.
			val refreshClick = GalleryClickHandler(this, 0)
			it.backArrow.setOnClickListener(refreshClick)
		
			it.recyclerView.apply {
				val loadMore = GalleryPageCheck(this@GalleryPhotosFragment, 0)
				val reload = GalleryPageCheck(this@GalleryPhotosFragment, 1)
				val photoPaddings = resources.getDimensionPixelSize(R.dimen.padding_photo_item)
				
				adapter = photosAdapter
				layoutManager = GridLayoutManager(context, 3).apply {
					spanSizeLookup = ApplyLayoutContinuation(photosAdapter, 1)
				}
				addItemDecoration(
					SpacingItemDecoration(spacingPx = photoPaddings, spanSize = 5)
				)
				// The kind 0 check (hasMorePhotos) serves as emptyCheck and kind 1 (loadMore) as
				// the loader. At the bottom of a non-empty list, loadMore runs only while more
				// photos remain; an empty list always loads.
				addOnScrollListener(EndlessScrollListener(photosAdapter, loadMore, reload))
				// With splitting off, a multi-touch gesture stays with the child first touched, so
				// a second finger cannot press another photo at the same time.
				setMotionEventSplittingEnabled(false)
			}
		}
		
		//subscribe
		viewModel.uiEvents.observe(viewLifecycleOwner, ObserverWrapper(6, ::showAlbum))
	}

	/** The open album's title, photo count and photos; the host shows the other states. */
	private fun showAlbum(state: Any?) {
		// Anything but a SelectionState holding a TaggedHolder is ignored. The holder's first
		// value must be a PhotoAlbum and its second the item list, or the casts fail.
		val holder = (state as? SelectionState)?.content as? TaggedHolder ?: return
		val album = holder.first as PhotoAlbum
		val binding = binding ?: return
		binding.title.text = album.title
		binding.photoCount.visibility = if (album.photoCount > 0) View.VISIBLE else View.GONE
		binding.photoCount.text = getString(R.string.gallery_album_photo_count, album.photoCount)
		photosAdapter.submitList(holder.second as List<Any>)
	}
}
