/*
 * The mode is fixed by the picker argument that newInstance puts in the fragment's arguments. In
 * picker mode onViewCreated gets a SelectionController from the host activity, and the list shows
 * device photos, which are loaded once and then kept in devicePhotos. In the other mode the list
 * shows the host's photoStore and no controller exists. Each redraw goes through reloadSelection,
 * and every tap in picker mode goes to the controller first, so the marks shown come from
 * controller.selectedIds() and not from the checkbox's own toggle.
 */
package com.valnoro.polabox.ui.custo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.albums.AlbumRepository
import app.photo3.PhotoItem
import com.valnoro.polabox.R
import com.valnoro.polabox.article.BaseCustoActivity
import kotlinx.coroutines.launch
import lib.core.selection.SelectionController

/**
 * A customizer's gallery. As the picker it lists the device's photos, marks those of its
 * controller's selection and validates it; otherwise it shows the customizer's photos and opens
 * the picker to add more.
 */
class GalleryFragment : Fragment() {

    /**
     * Throws ClassCastException when the fragment sits in any other activity, since the gallery
     * relies on that activity's selection controller, photo store and openGallery.
     */
    private val host get() = requireActivity() as BaseCustoActivity
    private val picker get() = requireArguments().getBoolean(ARG_PICKER)
    /**
     * Non-null only in picker mode; it is the test every other method uses to tell the two modes
     * apart.
     */
    private var controller: SelectionController? = null
    /**
     * Stays empty until the first picker redraw fills it. A device with no photos leaves it empty,
     * so every redraw loads the albums again.
     */
    private val devicePhotos = mutableListOf<PhotoItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_custo_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val action = view.findViewById<Button>(R.id.custo_gallery_action)
        if (picker) {
            // The controller is kept in the field so that reloadSelection and the photo rows can
            // reach it.
            val controller = host.createSelectionController().also { controller = it }
            action.setText(R.string.custo_gallery_validate)
            action.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { controller.validate() } }
        } else {
            action.setText(R.string.custo_gallery_add_photos)
            action.setOnClickListener { host.openGallery() }
        }
        // Draws the list a first time once the view exists, which reloadSelection needs.
        reloadSelection()
    }

    /** Shows the photos again: the device's with the selection's marks, or the customizer's. */
    fun reloadSelection() {
        // Returns before the view is created or after it is destroyed, because viewLifecycleOwner
        // would throw then.
        val view = view ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Copied to a local so the mode chosen here holds for the whole coroutine, across the
            // suspending load below.
            val controller = controller
            val photos: List<PhotoItem>
            val picked: Set<String>
            if (controller != null) {
                if (devicePhotos.isEmpty()) devicePhotos += loadDevicePhotos()
                photos = devicePhotos
                picked = controller.selectedIds()
            } else {
                photos = host.photoStore.toList()
                picked = emptySet()
            }
            val list = view.findViewById<LinearLayout>(R.id.custo_gallery_photos)
            list.removeAllViews()
            photos.forEach { photo -> list.addView(photoView(photo, photo.id in picked)) }
            // The count is the number of picked photos in picker mode and the number of photos
            // shown otherwise: 3 picked out of 40 device photos gives 3.
            view.findViewById<TextView>(R.id.custo_gallery_count).text =
                getString(R.string.custo_gallery_count, if (controller != null) picked.size else photos.size)
        }
    }

    private fun photoView(photo: PhotoItem, picked: Boolean): View {
        val row = CheckBox(requireContext())
        row.text = photo.uri
        row.isChecked = picked
        // Outside picker mode the rows only show the photos and can't be toggled.
        row.isEnabled = controller != null
        row.setOnClickListener {
            val controller = controller ?: return@setOnClickListener
            viewLifecycleOwner.lifecycleScope.launch {
                // The checkbox has already flipped itself; the redraw that follows replaces it
                // with the controller's answer.
                controller.togglePhoto(photo)
                reloadSelection()
            }
        }
        return row
    }

    private suspend fun loadDevicePhotos(): List<PhotoItem> {
        val repository = AlbumRepository(requireContext().applicationContext)
        // The albums are loaded before one of them can be selected.
        repository.loadAlbums()
        repository.selectAlbum(ALL_PHOTOS)
        val photos = mutableListOf<PhotoItem>()
        // The do-while asks for at least one page even when hasMorePhotos would already be false,
        // then keeps going until the repository has no more.
        do photos += repository.loadPhotos() while (repository.hasMorePhotos())
        return photos
    }

    companion object {
        private const val ARG_PICKER = "picker"
        /**
         * The album id passed to selectAlbum, so that the picker lists the photos of that album.
         */
        private const val ALL_PHOTOS = "ALL_PHOTOS_EMULATED_BUCKET"

        fun newInstance(picker: Boolean) = GalleryFragment().apply { arguments = bundleOf(ARG_PICKER to picker) }
    }
}
