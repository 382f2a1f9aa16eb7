/*
 * Shows the album's unplaced photos as a strip of thumbnails that the user can drag onto pages,
 * kept in step with the shared customization view model. The constructor gets the view model from
 * the hosting fragment, attaches the adapter and registers an observer that replays added, removed
 * and cleared photo events into the adapter. Drag events from the adapter and the layout's drag
 * listener go to an outer PhotoDragListener and the view model. The presenters are looked up when
 * the view is attached and released when it is detached, together with the observer, which is
 * registered only once, in the constructor.
 */
package com.valnoro.polabox.customization.album.custo.arrange

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.valnoro.polabox.R
import com.valnoro.polabox.article.ArticleHost
import com.valnoro.polabox.customization.album.custo.AlbumDataListener
import com.valnoro.polabox.customization.album.custo.arrange.photos.PhotoDragListener
import com.valnoro.polabox.customization.album.custo.arrange.photos.PhotoSelectionAdapter
import com.valnoro.polabox.customization.album.custo.doublepages.AlbumCustoSelectableDraweeView
import com.valnoro.polabox.customization.album.custo.drag.DragCallback
import com.valnoro.polabox.customization.album.custo.drag.DragEventListener
import com.valnoro.polabox.customization.album.custo.selection.SelectionPresenter
import com.valnoro.polabox.customization.album.model.AlbumDoublePage
import com.valnoro.polabox.customization.album.model.AlbumPhoto
import com.valnoro.polabox.customization.album.model.cover.AlbumCover
import com.valnoro.polabox.customization.common.AlbumCustoHost
import com.valnoro.polabox.customization.common.CustoChangeType
import com.valnoro.polabox.customization.common.PhotoChangeEvent
import com.valnoro.polabox.customization.common.album.AlbumCustoViewModel
import com.valnoro.polabox.databinding.ViewAlbumSelectionBinding
import com.valnoro.polabox.image.loading.ImageLoader
import com.valnoro.polabox.image.loading.ImageSize
import toolkit.common.log.Logger
import toolkit.common.ui.view.ScreenMetrics

class AlbumSelectionView : ConstraintLayout, AlbumDataListener, PhotoDragListener {
    private val binding = ViewAlbumSelectionBinding.inflate(LayoutInflater.from(context), this)
    private val viewModel: AlbumCustoViewModel
    private val photoAdapter: PhotoSelectionAdapter
    private var photoDragListener: PhotoDragListener? = null
    private var selectionPresenter: SelectionPresenter? = null

    /**
     * A null event, or any type not listed, does nothing; ADDED and REMOVED events must carry a
     * photo, or the !! throws.
     */
    private val selectionObserver = object : Observer<PhotoChangeEvent> {
        override fun onChanged(change: PhotoChangeEvent?) {
            when (change?.type) {
                CustoChangeType.ADDED -> addPhoto(change.photo!!)
                CustoChangeType.REMOVED -> removePhoto(change.photo!!)
                CustoChangeType.CLEARED -> clearPhotos()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The view can only be inflated inside an ArticleHost whose hostFragment is an
        // AlbumCustoHost; any other context fails with a ClassCastException.
        viewModel = ((context as ArticleHost).hostFragment as AlbumCustoHost).custoViewModel
        photoAdapter = PhotoSelectionAdapter(createThumbnailSize(), this)
        binding.recyclerView.adapter = photoAdapter

        // observeForever is not bound to a lifecycle, so this observer stays registered until
        // onDetachedFromWindow removes it.
        viewModel.photoChanges.observeForever(selectionObserver)
        setOnDragListener(DragEventListener(createDragCallback()))

        binding.layoutSelectionButton.setOnClickListener { onAddMoreClicked() }
    }

    override fun onDragStarted() {
        photoDragListener?.onDragStarted()
    }


    /**
     * Intentionally empty: the end of a drag is not forwarded to photoDragListener, unlike its
     * start.
     */
    override fun onDragEnded() {
    }


    private fun addPhoto(photo: AlbumPhoto) {
        photoAdapter.addPhoto(photo)
        // The presenter is refreshed after the adapter changes so that it reads the updated
        // selection; clearPhotos does not refresh.
        selectionPresenter?.refreshSelection()
    }

    private fun removePhoto(photo: AlbumPhoto) {
        photoAdapter.removePhoto(photo)
        selectionPresenter?.refreshSelection()
    }

    private fun clearPhotos() {
        photoAdapter.clear()
    }

    private fun onAddMoreClicked() {
        selectionPresenter?.openAddMorePhotos()
    }

    fun setSelectionButtonEnabled(enable: Boolean) {
        listOf(binding.layoutSelectionButtonImage, binding.layoutSelectionButtonText)
            .forEach { it.isSelected = enable }
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so with 5 items this returns the
     * third visible child, with 2 items the second, and with none null.
     */
    fun getDropTargetView(): View? =
        when {
            photoAdapter.itemCount >= 3 -> binding.recyclerView.getChildAt(2)
            photoAdapter.itemCount == 0 -> null
            else ->
                binding.recyclerView.getChildAt(photoAdapter.itemCount - 1)
        }


    private fun createDragCallback(): DragCallback {
        return object : DragCallback {
            override fun onItemDragged(position: Int) {
                // Tells the view model which adapter position is being dragged, so the drop side
                // can look up that photo.
                viewModel.setDraggedPhoto(position)
            }

            override fun onDragFinished(item: Any?) {
                // Positions whose view holder is not currently bound return null and are skipped,
                // so only on-screen items get their foreground hidden.
                for (i in 0 until photoAdapter.itemCount) {
                    (binding.recyclerView.findViewHolderForAdapterPosition(i)?.itemView as? AlbumCustoSelectableDraweeView)?.foregroundView?.visibility =
                        View.GONE
                }
            }
        }
    }

    private fun createThumbnailSize(): ImageLoader {
        // Square cells sized to one grid column, for example a 1080 px wide screen with 3 columns
        // gives 360 × 360.
        val thumbWidth = ScreenMetrics.getScreenSize(context).x / resources.getInteger(R.integer.album_customization_arrange_grid_columns)
        return ImageSize(thumbWidth, thumbWidth)
    }

    fun setSelectionButtonVisible(show: Boolean) {
        binding.layoutSelectionButton.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun onAlbumLoaded(cover: AlbumCover, doublePages: Collection<AlbumDoublePage>, unplacedPhotos: Collection<AlbumPhoto>) {
        // Only the unplaced photos are used; the cover and double pages are ignored here.
        setPhotoList(ArrayList(unplacedPhotos))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ((context as? AppCompatActivity)?.supportFragmentManager?.fragments?.lastOrNull()
            ?.childFragmentManager
            ?.findFragmentByTag("fragment_album_custo") ?: run {
            Logger.warning(
                TAG,
                "Can't find an AlbumCustoFragment, the listeners that should be in this view won't work"
            )
            null
        })?.let { fragment ->
            if (fragment is SelectionPresenter) {
                // The fragment may implement SelectionPresenter, ArrangePresenter, both or
                // neither, and each role is wired on its own.
                selectionPresenter = fragment
            }

            (fragment as? ArrangePresenter)?.let { arrangePresenter ->
                photoAdapter.setAddMorePhotosAction { arrangePresenter.onAddMorePhotosClicked() }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Drops everything set in the constructor and in onAttachedToWindow, so the view keeps no
        // reference to the fragment or the view model's observer list.
        viewModel.photoChanges.removeObserver(selectionObserver)
        selectionPresenter = null
        photoAdapter.setAddMorePhotosAction(null)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored and the height is fixed at 40% of the screen, for
        // example 800 px on a 2000 px tall screen.
        val maxHeight =
            (ScreenMetrics.getScreenSize(context).y * 0.4).toInt()
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        )
    }

    fun setPhotoDragListener(listener: PhotoDragListener) {
        photoDragListener = listener
    }

    fun setPhotoList(albumPhotos: List<AlbumPhoto>) {
        photoAdapter.setPhotos(albumPhotos)
    }

    override fun onPhotoDragged(photoId: Int) {
        photoDragListener?.onPhotoDragged(photoId)
    }

    companion object {
        private const val TAG = "AlbumSelectionView"
    }
}
