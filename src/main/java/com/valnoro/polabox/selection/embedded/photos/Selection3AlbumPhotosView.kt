/*
 * Hosts the photo grid of one album, switching among the grid, an error text and a full progress
 * bar, with a separate footer spinner for loading more. The presenter and a
 * Selection3AlbumPhotosAdapter are injected after construction. Photo lists, per-photo state
 * updates and the state lookup function are passed on to that adapter. Scrolling asks the
 * presenter to reload.
 */
package com.valnoro.polabox.selection.embedded.photos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnoro.polabox.R
import com.valnoro.polabox.photo.PhotoState
import com.valnoro.polabox.photo.model.Photo
import com.valnoro.polabox.shared.EndlessScrollListener

class Selection3AlbumPhotosView
constructor(
    context: Context,
    attrs: AttributeSet)
    : RelativeLayout(context, attrs), AlbumPhotosContractView {

    private var presenter: Selection3AlbumPhotosPresenter? = null
    private val recyclerView: RecyclerView
    private val errorView: TextView
    private val progressBar: ProgressBar
    private val loadingMoreProgressBar: ProgressBar

    init {
        View.inflate(context, R.layout.selection3_album_photo, this)
        recyclerView = findViewById(R.id.recycler_view)
        errorView = findViewById(R.id.tv_error)
        progressBar = findViewById(R.id.progress_bar)
        loadingMoreProgressBar = findViewById(R.id.loading_more_progress_bar)

        // Reads the presenter field when the callback fires, so a presenter set after construction
        // is used.
        recyclerView.addOnScrollListener(EndlessScrollListener({ presenter?.reload() }))
        // Four columns, so a 1080 px wide list gives cells about 270 px wide and, through the
        // square item view, about 270 px tall.
        recyclerView.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
    }

    // Returns null while no adapter is set, so the callers that use ?. do nothing before
    // setAdapter.
    private fun getPhotoAdapter()
            = recyclerView.adapter as Selection3AlbumPhotosAdapter?

    private fun showOnly(viewToShow: View) {
        // Only these three views are switched, so the loading-more bar keeps whatever visibility
        // setLoadingMoreVisible last gave it.
        updateVisibility(recyclerView, viewToShow)
        updateVisibility(progressBar, viewToShow)
        updateVisibility(errorView, viewToShow)
    }

    private fun updateVisibility(target: View, viewToShow: View) {
        // Compares by equality, which for views is identity, so exactly the passed view becomes
        // visible.
        target.visibility = if (target == viewToShow) View.VISIBLE else View.GONE
    }

    override fun showError() {
        showOnly(errorView)
    }

    override fun showProgress() {
        showOnly(progressBar)
    }

    // Shows the grid first, then hands the full list to the adapter. Unlike the other forwarding
    // methods, this one requires the adapter to be set already.
    override fun showPhotos(photos: List<Photo>) {
        showOnly(recyclerView)
        (recyclerView.adapter as Selection3AlbumPhotosAdapter).setPhotos(photos)
    }

    override fun setPhotoStateGetter(getPhotoState: (String) -> PhotoState) {
        getPhotoAdapter()?.setPhotoStateGetter(getPhotoState)
    }

    override fun setLoadingMoreVisible(visible: Boolean) {
        loadingMoreProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The index and state are passed through unchanged, so the index must match the position in
    // the list last given to showPhotos.
    override fun updatePhoto(photoIndex: Int, photoClickedPair: PhotoState) {
        getPhotoAdapter()?.updatePhoto(photoIndex, photoClickedPair)
    }

    override fun getPresenter() = presenter

    override fun setAdapter(adapter: Selection3AlbumPhotosAdapter) {
        recyclerView.adapter = adapter
    }

    override fun setPresenter(presenter: Selection3AlbumPhotosPresenter) {
        this.presenter = presenter
    }
}
