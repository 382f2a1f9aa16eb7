/*
 * Drives a paged browser over one photo source at a time. open() resets the lists, gets the source
 * from the controller, and then either shows the connect button (for storage permission, or for
 * Google or Facebook sign-in) or loads the first album page. Tapping an album selects it on the
 * source and loads its photos, and binding the last row asks for the next page of whichever list
 * is showing. The one running load is kept in loading, and switching source or album cancels it.
 * The controller owns the real selection, and the fragment only mirrors the selected ids to draw
 * rows.
 */
package lib.core.photopicker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.photo3.PhotoItem
import app.resources6.AlbumSession
import app.resources6.PhotoAlbum
import com.bumptech.glide.Glide
import com.lanbedor.api.facebook.FacebookAPI
import com.lanbedor.legacy.provider.googlephotos.GooglePhotosAuthActivity
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.provider.GalleryEmptyDataException
import com.valnoro.polabox.R
import com.valnoro.polabox.account.GoogleAccountView
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import java.io.IOException

/**
 * The photo picker of a [GallerySelectionView] screen: the device's photos, Google Photos and
 * Facebook, each as its albums and then an album's photos; a tapped photo goes into the screen's
 * selection or out of it, and the validate button ends the selection.
 */
class GalleryFragment : Fragment() {

    companion object {
        /** The request code of Google's sign-in screen, whose result the activity hands back. */
        const val REQUEST_GOOGLE_SIGN_IN = 666
        /**
         * Matched in onRequestPermissionsResult to reopen the device source once storage access is
         * granted.
         */
        private const val REQUEST_STORAGE = 667

        fun newInstance() = GalleryFragment()
    }

    private lateinit var controller: SelectionController
    /**
     * Survives view recreation as a field, so onViewCreated reopens the source shown last; the
     * first time it is LOCAL.
     */
    private var provider = PhotoProvider.LOCAL
    private var source: AlbumSession? = null
    /**
     * Null while a source's album list is shown, and set while one album's photos are shown.
     */
    private var album: PhotoAlbum? = null
    /**
     * Both lists grow page by page; rows gets a copy of one of them on each show.
     */
    private val albums = ArrayList<PhotoAlbum>()
    private val photos = ArrayList<PhotoItem>()
    /**
     * Ids drawn as selected: set from the controller for each loaded page and flipped locally
     * after each accepted tap.
     */
    private val selected = HashSet<String>()
    /**
     * The single running load; open and openAlbum cancel it, and loadMore waits while it is
     * active.
     */
    private var loading: Job? = null

    private var title: TextView? = null
    private var connect: Button? = null
    private var validate: Button? = null
    private val rows = RowsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_kustom_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must implement GallerySelectionView, and TrackingListener below as
        // well; otherwise these casts throw ClassCastException.
        controller = (requireActivity() as GallerySelectionView).createPresenter()
        view.findViewById<TextView>(R.id.kustom_gallery_feedback).text = controller.feedbackMessage(requireContext())
        title = view.findViewById<TextView>(R.id.kustom_gallery_title).apply {
            // Inside an album, the title leads back to the source's albums.
            setOnClickListener { if (album != null) showAlbums() }
        }
        connect = view.findViewById(R.id.kustom_gallery_connect)
        view.findViewById<RecyclerView>(R.id.kustom_gallery_items).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        }
        val tracking = requireActivity() as TrackingListener
        view.findViewById<View>(R.id.kustom_gallery_source_local).setOnClickListener { tracking.trackLocalSelected(); open(PhotoProvider.LOCAL) }
        view.findViewById<View>(R.id.kustom_gallery_source_google).setOnClickListener { tracking.trackGooglePhotosSelected(); open(PhotoProvider.GOOGLE_PHOTOS) }
        view.findViewById<View>(R.id.kustom_gallery_source_facebook).setOnClickListener { tracking.trackFacebookSelected(); open(PhotoProvider.FACEBOOK) }
        view.findViewById<View>(R.id.kustom_gallery_cancel).apply {
            visibility = if (controller.canCancel) View.VISIBLE else View.GONE
            setOnClickListener { requireActivity().finish() }
        }
        validate = view.findViewById<Button>(R.id.kustom_gallery_validate).apply {
            setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // validate counts the store, so it runs in a coroutine; when the count is too
                    // low, the requirement is shown again as a toast.
                    if (!controller.validate()) Toast.makeText(context, controller.feedbackMessage(context), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Each count the store emits relabels the button, but only while the view's lifecycle
        // lasts.
        controller.observeCount()
            .onEach { count -> validate?.text = getString(R.string.kustom_gallery_validate_count, getString(R.string.gallery_validation_button), count) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        controller.trackScreen()
        open(provider)
    }

    override fun onDestroyView() {
        title = null
        connect = null
        validate = null
        super.onDestroyView()
    }

    /** After a new Google account: the sources are the activity's new ones, and the selection is read again. */
    fun refreshSelection() {
        // Also handed to the source as its sign-in callback, which may arrive when there is no
        // view; open needs the view for its context and lifecycle scope.
        if (view != null) open(provider)
    }

    /** Facebook's login ended: its photos are listed once the token is valid. */
    fun onLoginSuccess() {
        // Reopens only if Facebook is still the shown source, it no longer needs sign-in and no
        // load is running, so a repeated login callback does not restart a load.
        if (view != null && provider == PhotoProvider.FACEBOOK && source?.needsSignIn() == false && loading?.isActive != true) {
            open(PhotoProvider.FACEBOOK)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial, or an empty result from an interrupted request, leaves the permission prompt
        // in place.
        if (requestCode == REQUEST_STORAGE && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            open(PhotoProvider.LOCAL)
        }
    }

    private val storagePermission: String
        get() = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    /** Shows [provider]'s albums, or what it needs first (the storage permission, a sign-in). */
    private fun open(provider: PhotoProvider) {
        // The old rows are cleared before the source is fetched, so a null source leaves an empty
        // list with no prompt.
        this.provider = provider
        loading?.cancel()
        album = null
        albums.clear()
        photos.clear()
        rows.show(emptyList())
        val source = controller.source(provider, ::refreshSelection) ?: return
        this.source = source
        val name = getString(providerName(provider))
        // Order matters: the device source checks storage permission first, any source then checks
        // sign-in, and albums are loaded only after both.
        when {
            provider == PhotoProvider.LOCAL &&
                ContextCompat.checkSelfPermission(requireContext(), storagePermission) != PackageManager.PERMISSION_GRANTED ->
                showConnect(getString(R.string.selection_provider_permission_msg, name), R.string.selection_provider_authorize_access) {
                    @Suppress("DEPRECATION")
                    requestPermissions(arrayOf(storagePermission), REQUEST_STORAGE)
                }
            source.needsSignIn() -> showConnect(name, R.string.selection_provider_log_in) { signIn(provider) }
            else -> {
                connect?.visibility = View.GONE
                // Restarts paging so that each open lists albums from the first page; albums was
                // cleared above.
                source.resetPaging()
                loadAlbums(source)
            }
        }
    }

    private fun providerName(provider: PhotoProvider): Int = when (provider) {
        PhotoProvider.GOOGLE_PHOTOS -> R.string.selection_provider_google
        PhotoProvider.FACEBOOK -> R.string.selection_provider_facebook
        else -> R.string.selection_provider_phone
    }

    private fun signIn(provider: PhotoProvider) {
        val activity = requireActivity()
        // Google's sign-in is a separate screen started on the activity, while Facebook's login
        // reports back through onLoginSuccess.
        if (provider == PhotoProvider.GOOGLE_PHOTOS) {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(Intent(activity, GooglePhotosAuthActivity::class.java), REQUEST_GOOGLE_SIGN_IN)
        } else {
            // The login's result reaches the activity, which hands it to this callback manager.
            FacebookAPI.loginWithListener(activity, (activity as ActivityResultListener).getCallbackManager(), FacebookAPI.LoginCallback(::onLoginSuccess))
        }
    }

    /**
     * One button serves both the permission prompt and the sign-in prompt; each call replaces its
     * label and click action and makes it visible.
     */
    private fun showConnect(message: String, button: Int, action: () -> Unit) {
        title?.text = message
        connect?.apply {
            setText(button)
            setOnClickListener { action() }
            visibility = View.VISIBLE
        }
    }

    private fun loadAlbums(source: AlbumSession) {
        loading = viewLifecycleOwner.lifecycleScope.launch {
            try {
                albums.addAll(source.loadAlbums())
                showAlbums()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /**
     * Called after each album page and from the title tap; it shows the full album list gathered
     * so far.
     */
    private fun showAlbums() {
        album = null
        val name = getString(providerName(provider))
        title?.text = name
        if (provider == PhotoProvider.GOOGLE_PHOTOS) {
            // The Google account the albums belong to.
            viewLifecycleOwner.lifecycleScope.launch {
                val account = requireActivity() as GoogleAccountView
                val profile = if (account.isLoggedIn()) account.getGoogleProfile() else null
                profile?.name?.let { title?.text = "$name · $it" }
            }
        }
        rows.show(albums)
    }

    private fun openAlbum(album: PhotoAlbum) {
        val source = source ?: return
        loading?.cancel()
        this.album = album
        photos.clear()
        // The source must know the album before loadPhotos asks it for that album's pages.
        source.selectAlbum(album.id)
        title?.text = album.title
        rows.show(emptyList())
        loadPhotos(source)
    }

    private fun loadPhotos(source: AlbumSession) {
        loading = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val page = source.loadPhotos()
                // Matches each new photo's drawn state to the store, so a photo already in the
                // selection shows as selected.
                for (photo in page) if (controller.isSelected(photo)) selected.add(photo.id) else selected.remove(photo.id)
                photos.addAll(page)
                rows.show(photos)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /** The next page, when the last row shows and the source has more. */
    private fun loadMore() {
        val source = source ?: return
        // A running load blocks further paging, so repeated last-row binds request at most one
        // page at a time.
        if (loading?.isActive == true) return
        // Which list is paged follows album: inside an album it loads more photos, otherwise more
        // albums, each only while the source reports there are more.
        if (album != null && source.hasMorePhotos()) loadPhotos(source)
        if (album == null && source.hasMoreAlbums()) loadAlbums(source)
    }

    private fun showError(error: Exception) {
        Logger.error("GalleryFragment", "Loading ${provider.name} failed", error)
        // The error replaces the title text, and rows already shown stay. Empty data and I/O
        // failures get their own messages; anything else gets the no-data description.
        title?.setText(
            when (error) {
                is GalleryEmptyDataException -> R.string.gallery_no_data_title
                is IOException -> R.string.gallery_newtork_error_title
                else -> R.string.gallery_no_data_description
            }
        )
    }

    private fun onPhotoClicked(photo: PhotoItem) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The store decides first. Only an accepted tap flips the local id: if remove fails,
            // the id was absent, so it is added. Then that row is redrawn.
            if (controller.onPhotoClicked(photo)) {
                if (!selected.remove(photo.id)) selected.add(photo.id)
                rows.notifyItemChanged(photos.indexOf(photo))
            } else {
                // A refusal means the selection already holds maxPhotoCount photos.
                Toast.makeText(requireContext(), R.string.gallery_max_photos_title, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The rows: a source's albums (cover, title, count) or an album's photos (picture, date, selected state). */
    private inner class RowsAdapter : RecyclerView.Adapter<RowHolder>() {
        private var items: List<Any> = emptyList()

        fun show(items: List<Any>) {
            // A copy is kept so that later appends to albums or photos reach the list only at the
            // next show.
            this.items = items.toList()
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.kustom_gallery_item, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            when (val item = items[position]) {
                is PhotoAlbum -> {
                    holder.text.text = "${item.title.orEmpty()}\n" +
                        resources.getString(R.string.gallery_album_photo_count, item.photoCount)
                    // Holders are reused between album rows and photo rows, so the activated state
                    // is reset here.
                    holder.itemView.isActivated = false
                    holder.load(item.coverPhotoPath)
                    holder.itemView.setOnClickListener { openAlbum(item) }
                }
                is PhotoItem -> {
                    val isSelected = item.id in selected
                    holder.text.text = if (isSelected) getString(R.string.kustom_gallery_photo_selected, controller.dateLabel(item))
                    else controller.dateLabel(item)
                    holder.itemView.isActivated = isSelected
                    holder.load(item.uri)
                    holder.itemView.setOnClickListener { onPhotoClicked(item) }
                }
            }
            // Posted so that the next page is requested after binding rather than during
            // RecyclerView's layout pass; loadMore decides whether there is more to load.
            if (position == items.lastIndex) holder.itemView.post { loadMore() }
        }
    }

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.kustom_gallery_item_image)
        val text: TextView = view.findViewById(R.id.kustom_gallery_item_text)

        fun load(url: String) {
            // An empty path clears the image, so a reused holder does not keep its previous
            // picture.
            if (url.isEmpty()) image.setImageDrawable(null) else Glide.with(image).load(url).into(image)
        }
    }
}
