/*
 * Shows one album double page in the arrange screen: a template preview, page numbers and a grid
 * of draggable photo thumbnails sized from the grid's width. bindPage stores the drag delegate,
 * tags the view with the page index and posts the photo layout, so the grid is laid out before
 * photoSide reads its width. Drag events on the whole view go to the stored delegate through a
 * DragCallback. A tinted overlay shows while a photo hovers over a full grid and hides on drop.
 */
package com.valnoro.polabox.customization.album.custo.arrange

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.custo.doublepages.template.AlbumDoublePageView
import com.valnoro.polabox.customization.album.custo.drag.DragAndDropDelegate
import com.valnoro.polabox.customization.album.custo.drag.DragCallback
import com.valnoro.polabox.customization.album.custo.drag.DragEventListener
import com.valnoro.polabox.customization.album.custo.drag.DropTarget
import com.valnoro.polabox.customization.album.custo.drag.PhotoDragListener
import com.valnoro.polabox.customization.album.custo.drag.ReorganizeTarget
import com.valnoro.polabox.customization.album.model.AlbumDoublePage
import com.valnoro.polabox.customization.album.model.AlbumPhoto
import com.valnoro.polabox.customization.album.templates.AlbumTemplate
import com.valnoro.polabox.databinding.PhotoGridItemBinding
import com.valnoro.polabox.shared.dragdrop.DragAndDropHelper
import toolkit.core.image.loading.applyPhotoUri
import toolkit.core.ui.resources.getColorCompat
import toolkit.core.ui.resources.tinted

class AlbumArrangeDoublePageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), DropTarget, ReorganizeTarget {
    /**
     * Set by bindPage and null until then; while it is null, drag moves and drops are ignored.
     */
    private var dragListener: DragAndDropDelegate? = null

    private val pageNumbersView: TextView
    internal val doublePageView: AlbumDoublePageView
    private val photoGrid: GridLayout
    private val overlayView: TextView
    private val gridColumns = context.resources.getInteger(R.integer.album_customization_arrange_grid_columns)
    private val itemMarginProvider = lazy {
        context.resources.getDimensionPixelSize(R.dimen.album_customization_arrange_photo_item_margin)
    }
    private val gridHorizontalMarginProvider = lazy {
        context.resources.getDimensionPixelSize(R.dimen.album_customization_arrange_double_page_padding)
    }
    private val dragLabelHelper =
        DragAndDropHelper("com.valnoro.polabox.customization.album.custo.drag.arrangePhotoDragLabel")

    /**
     * The square thumbnail side is the grid width minus both horizontal paddings, split over the
     * columns, minus the margin on each side of an item. For example, a width of 1000, padding of
     * 20, 4 columns and a margin of 5 give (1000-40)/4-10 = 230.
     */
    private val photoSide: Int
        get() {
            val itemMargin = itemMargin * 2
            val gridMargin = gridHorizontalMargin * 2
            return ((photoGrid.width - gridMargin) / gridColumns) - itemMargin
        }

    private val gridHorizontalMargin: Int by gridHorizontalMarginProvider
    private val itemMargin: Int by itemMarginProvider

    init {
        RelativeLayout.inflate(context, R.layout.album_customization_arrange_page_layout, this)
        pageNumbersView = findViewById(R.id.album_customization_arrange_page_numbers)
        doublePageView = findViewById(R.id.album_customization_arrange_page_layout)
        photoGrid = findViewById(R.id.album_customization_arrange_pages_photogrid)
        overlayView = findViewById(R.id.album_customization_arrange_page_overlay_full)
        overlayView.background = AppCompatResources.getDrawable(context, R.drawable.bg_item_album_page_surface)?.tinted(
            context.getColorCompat(R.color.error) + context.getColorCompat(R.color.opacity3)
        )

        val dragListenerDelegate = object : DragCallback {
            override fun onDragMoved(destLeft: Int, destTop: Int) {
                dragListener?.onDragMoved(destLeft, destTop)
            }

            // A drop hides the overlay whatever the delegate does, so it does not stay visible
            // after the drag.
            override fun onDrop(dragViewIdentifier: Any?) {
                dragListener?.onDrop(dragViewIdentifier)
                overlayView.visibility = View.GONE
            }
        }
        setOnDragListener(DragEventListener(dragListenerDelegate))
    }

    private fun arrangePhotos(photos: ArrayList<AlbumPhoto>, photoDragListener: PhotoDragListener) {
        clearPhotos()
        addPhotoViews(photos, photoDragListener)
    }

    private fun bindDoublePage(template: AlbumTemplate, isEmpty: Boolean) {
        doublePageView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        doublePageView.bindTemplate(template)
    }

    fun bindPage(
        albumDoublePage: AlbumDoublePage,
        positionInList: Int,
        template: AlbumTemplate,
        onDragAndDropListener: DragAndDropDelegate,
        photoDragListener: PhotoDragListener
    ) {
        // A page with no photos hides the template preview but keeps its page numbers.
        val isEmpty = albumDoublePage.photoCount == 0
        dragListener = onDragAndDropListener

        // The tag is replaced on each bind, so a reused view carries the index of the page it now
        // shows.
        this.tag = albumDoublePage.pageIndex

        bindDoublePage(template, isEmpty)
        showPageNumbers(positionInList)

        // Posted so the grid has been measured before photoSide reads its width.
        post { arrangePhotos(albumDoublePage.photos, photoDragListener) }
    }

    fun showPageNumbers(positionInList: Int) {
        val pageNumbers = computePageNumbers(positionInList)
        pageNumbersView.text = resources.getString(
            R.string.customization_albums_double_page_numbers,
            pageNumbers[0].toString(),
            pageNumbers[1].toString()
        )
    }

    private fun bindPhoto(binding: PhotoGridItemBinding, photo: AlbumPhoto, photoDragListener: PhotoDragListener) {
        if (this.width == 0) {
            // This view is not measured yet: retry on the next loop.
            this.post { bindPhoto(binding, photo, photoDragListener) }
            return
        }

        val photoView = binding.root
        val foregroundView = binding.foregroundView
        // Registers the thumbnail as draggable under the photo id. The first lambda clears the
        // listener's drag tag and shows the foreground view, and the second adds the photo id as
        // an extra under the drag key.
        dragLabelHelper.makeDraggable(
            photoView,
            photo.photoId,
            {
                photoDragListener.setDragTag(null)
                foregroundView.visibility = View.VISIBLE
            },
            { putExtra("com.valnoro.polabox.customization.album.custo.drag.photoIdKey", photo.photoId) },
        )

        binding.ivPhoto.applyPhotoUri(photo.uri, R.drawable.img_loading_progress, 5)
    }

    private fun clearPhotos() {
        photoGrid.removeAllViews()
    }

    private fun addPhotoViews(photos: ArrayList<AlbumPhoto>, photoDragListener: PhotoDragListener) {
        // Photo i goes to row i / columns and column i % columns; with 4 columns, photo 5 lands at
        // row 1, column 1.
        val l = photos.size
        for (i in 0 until l) {
            val binding = PhotoGridItemBinding.inflate(LayoutInflater.from(context), photoGrid, false)
            val photoSize = photoSide
            val photoParams = binding.root.layoutParams as GridLayout.LayoutParams
            photoParams.rowSpec = GridLayout.spec(i / gridColumns)
            photoParams.columnSpec = GridLayout.spec(i % gridColumns)
            photoParams.width = photoSize
            photoParams.height = photoSize
            photoGrid.addView(binding.root, photoParams)

            bindPhoto(binding, photos[i], photoDragListener)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is fixed from the width: picto height plus one padding, plus half the width, plus
        // two more paddings. With a width of 1000, a picto of 60 and padding of 20, that gives
        // 60+20+500+40 = 620.
        val desiredheight = context.resources.getDimensionPixelSize(R.dimen.album_arrange_page_picto_height) +
                gridHorizontalMargin
        val finalH = desiredheight + MeasureSpec.getSize(widthMeasureSpec) / 2 + gridHorizontalMargin * 2
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(finalH, MeasureSpec.EXACTLY))

    }

    /**
     * Turns a zero-based list position into the two page numbers of its spread: position 0 gives 1
     * and 2, and position 3 gives 7 and 8.
     */
    private fun computePageNumbers(pageIndex: Int): IntArray {
        val index = pageIndex + 1
        return intArrayOf(index * 2 - 1, index * 2)
    }

    fun setRemoveActivated(isActivated: Boolean) {
        this.isSelected = isActivated
    }

    /**
     * The grid counts as full at eight thumbnails, and only then does a hovering drag show the
     * overlay.
     */
    private fun isGridFull(): Boolean = photoGrid.childCount >= 8

    fun setReorganizeEnabled(reorganizeEnabled: Boolean) {
        // Runs on a later loop pass and animates the elevation over 200 ms, to 10 while
        // reorganizing and back to 0 otherwise.
        post {
            val destinationElevation = if (reorganizeEnabled) 10f else 0f
            animate().z(destinationElevation).setDuration(200).start()
        }
    }

    override fun hideOverlay() {
        overlayView.visibility = View.GONE
    }

    /**
     * The dragged tag is not used; the overlay depends only on how full the grid is.
     */
    override fun showDropOverlay(draggedViewTag: Any) {
        if (isGridFull()) {
            overlayView.visibility = View.VISIBLE
        }
    }
}
