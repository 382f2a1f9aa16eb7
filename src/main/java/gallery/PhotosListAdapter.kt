/*
 * Shows a date-sectioned photo grid: PhotoItemState cells under DateSeparator headers, plus
 * PhotoHolder loading cells. Binding sets each photo's selection overlays or, above a pixel limit,
 * a dimmed warning state, and routes clicks to selectionHandler. toggleSelection flips a photo's
 * selected flag, sends a SelectionPayload update that plays the scale animation, then recomputes
 * its section header's select-all state. Items are mutable objects compared by equals, so state
 * changes reach the screen only through these explicit notifyItemChanged calls.
 */
package gallery

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gallery3.DrawableRes
import app.gallery3.PhotoZoomView
import app.gallery3.StringResources
import app.layout.SwitchClickListener
import app.licenses.LoadingViewHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.util2.AppHelpers
import chat.date.DateSeparator
import chat.date.PhotoHolder
import chat.date.PhotoItemState
import gallery2.DateViewHolder
import gallery2.PhotoViewHolder
import kotlinx.coroutines.CoroutineScope

/**
 * View type values; 3 for loading equals PhotosAdapter's loading type, and the -1 from
 * getItemViewType makes onCreateViewHolder throw.
 */
internal const val VIEW_TYPE_PHOTO = 1

internal const val VIEW_TYPE_DATE = 2

internal const val VIEW_TYPE_LOADING = 3

internal class PhotosListAdapter(
    scope: LifecycleCoroutineScope,
    selectionHandler: GalleryFragment,
    val selectionEnabled: Boolean,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    val scope: CoroutineScope = scope
    /**
     * Nullable and mutable: once it is null, onBindViewHolder leaves holders unbound.
     */
    var selectionHandler: GalleryFragment? = selectionHandler
    var listener: PhotoZoomView? = null

    companion object {
        /** Items are the same objects, re-bound by the adapter's own notifications when their state changes. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }

    init {
        // Hands this adapter to the handler during construction, before any list is submitted.
        selectionHandler.adapter = this
    }

    /**
     * A function reference to loadPhoto, usable as a suspend function value.
     */
    val refreshTask = ::loadPhoto

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is PhotoItemState -> VIEW_TYPE_PHOTO
            is DateSeparator -> VIEW_TYPE_DATE
            is PhotoHolder -> VIEW_TYPE_LOADING
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PHOTO -> {
                PhotoViewHolder(parent)
            }
            VIEW_TYPE_DATE -> {
                DateViewHolder(parent)
            }
            VIEW_TYPE_LOADING -> {
                LoadingViewHolder(parent)
            }
            else -> throw IllegalStateException("Unknown view type for identifier: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val handler = selectionHandler ?: return
        val item = getItem(position)
        when (item) {
            is PhotoItemState -> {
                val photoHolder = holder as PhotoViewHolder
                val photoView = photoHolder.photo
                AppHelpers.loadImageWithPlaceholder(photoView, item.uri, DrawableRes.img_loading_progress)
                // Example: a 10000 x 9000 photo has 90,000,000 pixels, above the default limit, so
                // it is shown dimmed with the warning icon.
                val pixelCount = item.width * item.height
                // Default pixel limit, overridden by a positive configured value
                var maxPhotoSize = 80000000L
                // Read on every bind; any exception, or a value of zero or less, keeps the
                // default.
                try {
                    val configured = FirebaseRemoteConfig.getInstance().getLong("maxPhotoSize")
                    if (configured > 0L) {
                        maxPhotoSize = configured
                    }
                } catch (e: Exception) {
                }
                val selectedOverlay = photoHolder.whiteFilter
                val checkIcon = photoHolder.tickIcon
                val tooLargeOverlay = photoHolder.warningIcon
                if (pixelCount > maxPhotoSize) {
                    photoView.alpha = 0.3f
                    selectedOverlay.visibility = View.GONE
                    checkIcon.visibility = View.GONE
                    tooLargeOverlay.visibility = View.VISIBLE
                    // Long clicks are turned off here, and the row click goes to a
                    // SwitchClickListener instead of onPhotoClick.
                    photoHolder.itemView.setOnClickListener(SwitchClickListener(23, handler, photoHolder))
                    photoHolder.itemView.isLongClickable = false
                } else {
                    photoView.alpha = 1.0f
                    selectedOverlay.visibility = if (item.selected) View.VISIBLE else View.GONE
                    checkIcon.visibility = if (item.selected) View.VISIBLE else View.GONE
                    tooLargeOverlay.visibility = View.GONE
                    // bindingAdapterPosition is read at click time, so the position stays current
                    // even if rows moved since binding; the long click does the same and consumes
                    // the event.
                    photoHolder.itemView.setOnClickListener { handler.onPhotoClick(item, photoHolder.bindingAdapterPosition) }
                    photoHolder.itemView.setOnLongClickListener { handler.onPhotoClick(item, photoHolder.bindingAdapterPosition); true }
                }
            }
            is DateSeparator -> {
                val dateHolder = holder as DateViewHolder
                val resources = dateHolder.itemView.resources
                val selectTitle = resources.getString(StringResources.gallery_selection_by_date_button_title)
                val deselectTitle = resources.getString(StringResources.gallery_deselection_by_date_button_title)
                dateHolder.date.text = item.date
                // The button offers deselect when the section is fully selected, and select
                // otherwise.
                dateHolder.selectAll.text = if (item.isSelected) deselectTitle else selectTitle
                dateHolder.itemView.setOnClickListener(SwitchClickListener(24, handler, dateHolder))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The default implementation runs the full bind, so payload updates still refresh the
        // overlays before the animation.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.any { it == SelectionPayload }) {
            val photoViewHolder = holder as? PhotoViewHolder
            if (photoViewHolder != null) {
                ObjectAnimator.ofPropertyValuesHolder(
                    photoViewHolder.photo,
                    PhotoViewHolder.scaleXHolder,
                    PhotoViewHolder.scaleYHolder,
                ).apply {
                    duration = 200L
                    start()
                }
            }
        }
    }

    /**
     * photos must list items at the same positions as the adapter, and position must lie inside
     * it.
     */
    fun toggleSelection(position: Int, photos: List<Any>) {
        val item = getItem(position)
        val photo = item as? PhotoItemState
        // A selected photo is deselected only when selectionEnabled; non-photo positions still get
        // notified and their section recomputed.
        if (photo == null || !photo.selected || selectionEnabled) {
            photo?.let { it.selected = !it.selected }
            notifyItemChanged(position, SelectionPayload)
            // Find the date separator heading the section of this position
            var dateIndex = 0
            if (position != 0) {
                var index = position - 1
                while (index >= 0 && index < photos.size) {
                    if (photos[index] is DateSeparator) {
                        dateIndex = index
                        break
                    }
                    index--
                }
            }
            // Example: for [date, p1, p2, date, p3] and position 2, the search back finds index 0
            // and this finds 3, so the header reflects p1 and p2. The range includes photos.size,
            // so the last section ends at the list end.
            val sectionEnd = (position + 1..photos.size).first { it == photos.size || photos[it] is DateSeparator }
            val dateSeparator = photos[dateIndex] as? DateSeparator
            if (dateSeparator != null) {
                dateSeparator.isSelected = photos.subList(dateIndex + 1, sectionEnd).filterIsInstance<PhotoItemState>().all { it.selected }
                // A full rebind without payload, so the header's button title is refreshed.
                notifyItemChanged(dateIndex)
            }
        }
    }

    /** Shows the changed selection of one photo of a date's section. */
    fun onPhotoClicked(photo: IndexedPhoto) = toggleSelection(photo.index, currentList)

    /**
     * Remembers selected before the loader runs and rebinds the row only when the loader changed
     * it, e.g. from false to true.
     */
    suspend fun loadPhoto(value: PhotoItemState, position: Int, loadImage: suspend (PhotoItemState) -> Unit) {
        val previousValue = value.selected
        loadImage(value)
        if (value.selected != previousValue) {
            notifyItemChanged(position)
        }
    }
}

/** The payload of a photo's selection change, which plays its scale animation. */
internal object SelectionPayload
