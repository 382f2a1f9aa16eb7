package gallery

import Gi.E_2
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.t_2
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.crop.DispatchingTouchListener
import app.gallery3.DrawableRes
import app.gallery3.PhotoZoomView
import app.gallery3.StringResources
import app.layout.SwitchClickListener
import app.licenses.ClickHandler
import app.licenses.LoadingViewHolder
import app.page.view.LongClickHandler
import app.page.view.PageDiffCallback
import app.ui.util.UiUtils
import app.ui.util2.AppHelpers
import chat.date.DateSeparator
import chat.date.PhotoHolder
import chat.date.PhotoItemState
import gallery2.DateViewHolder
import gallery2.PhotoViewHolder
import util.BitUtils

internal const val VIEW_TYPE_PHOTO = 1

internal const val VIEW_TYPE_DATE = 2

internal const val VIEW_TYPE_LOADING = 3

internal class PhotosListAdapter(
    scope: t_2,
    selectionHandler: SelectionHandler,
    val selectionEnabled: Boolean,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    val scope: E_2 = scope
    var selectionHandler: SelectionHandler? = selectionHandler
    var listener: PhotoZoomView? = null

    companion object {
        val DIFF_CALLBACK: PageDiffCallback = PageDiffCallback(5)
    }

    init {
        // Links the handler back to this adapter; this runs before refreshTask below is
        // initialized.
        selectionHandler.adapter = this
    }

    val refreshTask = DispatchingTouchListener(this, 4)

    /**
     * Any other item type yields -1, which onCreateViewHolder rejects by throwing.
     */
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
        // Nothing is bound once selectionHandler has been set to null.
        val handler = selectionHandler ?: return
        val item = getItem(position)
        when (item) {
            is PhotoItemState -> {
                val photoHolder = holder as PhotoViewHolder
                val photoView = photoHolder.photo
                AppHelpers.loadImageWithPlaceholder(photoView, item.uri, DrawableRes.img_loading_progress)
                // Example: 10000 x 9000 gives 90,000,000, above the 80,000,000 default, so the
                // photo is treated as too large.
                val pixelCount = item.width * item.height
                // Default pixel limit, overridden by a positive configured value
                var maxPhotoSize = 80000000L
                // A failed lookup leaves the default in place.
                try {
                    val configured = UiUtils.getInstance().getLong("maxPhotoSize")
                    if (configured > 0L) {
                        maxPhotoSize = configured
                    }
                } catch (e: Exception) {
                }
                val selectedOverlay = photoHolder.selectedOverlay
                val checkIcon = photoHolder.checkIcon
                val tooLargeOverlay = photoHolder.tooLargeOverlay
                // Too-large photos are dimmed, never show as selected, and route taps to a
                // separate listener.
                if (pixelCount > maxPhotoSize) {
                    photoView.alpha = 0.3f
                    selectedOverlay.visibility = View.GONE
                    checkIcon.visibility = View.GONE
                    tooLargeOverlay.visibility = View.VISIBLE
                    photoHolder.itemView.setOnClickListener(SwitchClickListener(23, handler, photoHolder))
                    photoHolder.itemView.isLongClickable = false
                } else {
                    photoView.alpha = 1.0f
                    selectedOverlay.visibility = if (item.selected) View.VISIBLE else View.GONE
                    checkIcon.visibility = if (item.selected) View.VISIBLE else View.GONE
                    tooLargeOverlay.visibility = View.GONE
                    photoHolder.itemView.setOnClickListener(ClickHandler(handler, item, photoHolder, 5))
                    // setOnLongClickListener makes the view long-clickable again, undoing the
                    // false left on this recycled holder by an earlier too-large photo.
                    photoHolder.itemView.setOnLongClickListener(LongClickHandler(1, handler, photoHolder))
                }
            }
            is DateSeparator -> {
                val dateHolder = holder as DateViewHolder
                val resources = dateHolder.itemView.resources
                val selectTitle = resources.getString(StringResources.gallery_selection_by_date_button_title)
                val deselectTitle = resources.getString(StringResources.gallery_deselection_by_date_button_title)
                dateHolder.date.text = item.label
                // The button offers the opposite of the section's current state.
                dateHolder.selectButton.text = if (item.selected) deselectTitle else selectTitle
                dateHolder.itemView.setOnClickListener(SwitchClickListener(24, handler, dateHolder))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The default super implementation performs the full bind, so the scale animation runs on
        // top of a complete rebind.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.any { it == SelectionPayload }) {
            val photoViewHolder = holder as? PhotoViewHolder
            if (photoViewHolder != null) {
                ObjectAnimator.ofPropertyValuesHolder(
                    photoViewHolder.photo,
                    PhotoViewHolder.SCALE_X_HOLDER,
                    PhotoViewHolder.SCALE_Y_HOLDER,
                ).apply {
                    duration = 200L
                    start()
                }
            }
        }
    }

    fun toggleSelection(position: Int, photos: List<Any>) {
        val item = getItem(position)
        val photo = item as? PhotoItemState
        // Blocks only deselecting a selected photo while selectionEnabled is false; any other item
        // still goes through.
        if (photo == null || !photo.selected || selectionEnabled) {
            // Non-photo items are not flipped, but still get the payload notification and the
            // section recount.
            photo?.let { it.selected = !it.selected }
            notifyItemChanged(position, SelectionPayload)
            // Find the date separator heading the section of this position
            var dateIndex = 0
            if (position != 0) {
                var index = position - 1
                // Also stops if position lies beyond the photos list passed in.
                while (index >= 0 && index < photos.size) {
                    if (photos[index] is DateSeparator) {
                        dateIndex = index
                        break
                    }
                    index--
                }
            }
            val sectionEnd = BitUtils.findSectionEnd(position, photos)
            // An empty photos list throws here.
            val dateSeparator = photos[dateIndex] as? DateSeparator
            if (dateSeparator != null) {
                // The separator counts as selected only when no item in its section is unselected.
                dateSeparator.selected = !BitUtils.containsUnselected(BitUtils.sectionItems(dateIndex, sectionEnd, photos))
                notifyItemChanged(dateIndex)
            }
        }
    }

    suspend fun loadPhoto(value: PhotoItemState, position: Int, loadImage: suspend (PhotoItemState) -> Unit) {
        val previousValue = value.selected
        loadImage(value)
        // Rebinds only if loadImage changed selected, e.g. false before and true after.
        if (value.selected != previousValue) {
            notifyItemChanged(position)
        }
    }
}
