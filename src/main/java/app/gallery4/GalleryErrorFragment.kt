/*
 * Shows the error screen for one photo provider. onCreateView inflates the layout and builds the
 * binding, and it fails fast if a required view is missing. onViewCreated reads the provider index
 * from the arguments, creates the view model and observes its UI events. showError reacts only to
 * ErrorState, filling in the album header, the reason and that reason's button action. The binding
 * exists only between onCreateView and onDestroyView, so events that arrive outside that window
 * change nothing.
 */
package app.gallery4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import app.binding.BranchPreferences
import app.gallery3.R
import app.licenses.ObserverWrapper
import androidx.viewbinding.ViewBindings
import app.album.ErrorState
import app.resources6.GooglePhotosGalleryProvider
import ui.click.ErrorReason
import com.lanbedor.gallery.view.GalleryProviderEmptyStatesView
import com.lanbedor.model.photo.PhotoProvider

class GalleryErrorFragment : Fragment() {
	
	/**
	 * Null outside the view's lifetime; showError checks it before touching any view.
	 */
	var binding: BranchPreferences? = null
	lateinit var viewModel: PhotoSelectionViewModel
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val rootView = inflater.inflate(R.layout.fragment_gallery_error, container, false)
		
		// Find and bind views to the binding object
		val backArrow:ImageView? = ViewBindings.findChildViewById(rootView, R.id.back_arrow)
		val galleryError:GalleryProviderEmptyStatesView? = ViewBindings.findChildViewById(rootView, R.id.gallery_provider_empty_state)
		val topBarrier:Barrier? = ViewBindings.findChildViewById(rootView, R.id.top_barrier)
		val sectionBackground:View? = ViewBindings.findChildViewById(rootView, R.id.top_section_background)
		val topSectionGroup:Group? = ViewBindings.findChildViewById(rootView, R.id.top_section_group)
		val topSectionTitle:TextView? = ViewBindings.findChildViewById(rootView, R.id.top_section_title)
		
		// Check if any view is null and throw NullPointerException
		if (galleryError == null ||
			backArrow == null ||
			topBarrier == null ||
			sectionBackground == null ||
			topSectionGroup == null ||
			topSectionTitle == null) {
			// Names only the first missing view in this order, so several missing views produce
			// one message about the earliest.
			val missingId = if (backArrow == null) {
				R.id.back_arrow
			}else if (galleryError == null) {
				R.id.gallery_provider_empty_state
			}else if(topBarrier == null){
				R.id.top_barrier
			}else if(sectionBackground == null){
				R.id.top_section_background
			}else if(topSectionGroup == null){
				R.id.top_section_group
			}else{
				R.id.top_section_title
			}
			throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
		}
		
		// Initialize the binding object
		binding = BranchPreferences(rootView as ConstraintLayout, galleryError, sectionBackground, topSectionGroup, topSectionTitle)
		return rootView
	}
	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val arguments = requireArguments()
		// A missing argument gives -1, and takeIf turns every negative value into null, so the
		// next line throws IllegalArgumentException with the message photo_provider.
		val photoProviderIndex = arguments.getInt("photo_provider", -1).takeIf { it > -1 }
		requireNotNull(photoProviderIndex) { "photo_provider" }
		
		// The index must be below the number of PhotoProvider values; a larger one throws
		// ArrayIndexOutOfBoundsException.
		viewModel = createViewModel(PhotoProvider.values()[photoProviderIndex])
		// Observed with the view's lifecycle owner, so events stop reaching showError once the
		// view is destroyed.
		viewModel.uiEvents.observe(viewLifecycleOwner, ObserverWrapper(5, ::showError))
	}

	/** Any state other than ErrorState is ignored; with no binding nothing is updated. */
	private fun showError(state: Any?) {
		val error = state as? ErrorState ?: return
		val binding = binding ?: return
		val album = error.selection
		// Without a selected album the album header is hidden. With one, its title is shown and
		// its button acts as the system back press.
		if (album == null) {
			binding.albumGroup.visibility = View.GONE
		} else {
			binding.albumButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
			binding.albumName.text = album.title
			binding.albumGroup.visibility = View.VISIBLE
		}
		binding.emptyStates.setReason(error.reason)
		// Only these reasons get a button action: retry, ask the permission again (the reload
		// asks it), or sign in to Google Photos again.
		when (error.reason) {
			ErrorReason.NO_NETWORK, ErrorReason.PERMISSION_DENIED -> binding.emptyStates.setButtonAction { viewModel.reload() }
			ErrorReason.CONNECT_TO_GOOGLE_PHOTOS -> binding.emptyStates.setButtonAction {
				(viewModel.repository as? GooglePhotosGalleryProvider)?.signOutGoogle()
			}
			else -> {}
		}
	}

}
