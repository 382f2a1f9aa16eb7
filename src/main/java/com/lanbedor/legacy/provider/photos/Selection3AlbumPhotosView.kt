/*
 * Shows an album's photos in a four-column grid, which a PhotosPresenter switches between loading,
 * error and list states through the PhotosView methods. Only one of the list, the progress bar and
 * the error text is visible at a time. A separate bar marks the loading of further pages.
 * Scrolling reaches the presenter through loadMore, and photo state and click updates are
 * forwarded to the adapter supplied through setAdapter.
 */
package com.lanbedor.legacy.provider.photos

import albumphotos.PhotosAdapter
import albumphotos.PhotosPresenter
import albumphotos.PhotosView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import selection.IdRes
import selection.LayoutIds
import selection.PaginationListener
import selection.Photo
import selection.PhotoClickedPair

internal class Selection3AlbumPhotosView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), PhotosView {

    /**
     * Runs before the properties below so that their findViewById lookups see the inflated layout.
     */
    init {
        View.inflate(context, LayoutIds.selection3_album_photo, this)
    }

    private var presenter: PhotosPresenter? = null
    private val recyclerView: RecyclerView = findViewById(IdRes.recycler_view)
    private val errorText: TextView = findViewById(IdRes.tv_error)
    private val progressBar: ProgressBar = findViewById(IdRes.progress_bar)
    private val loadingMoreProgressBar: ProgressBar = findViewById(IdRes.loading_more_progress_bar)

    /**
     * This is null until setAdapter runs, so calls made through it before then do nothing.
     */
    private val photosAdapter: PhotosAdapter?
        get() = (recyclerView.adapter as PhotosAdapter?)

    init {
        // Each pagination callback asks the current presenter for the next page. It is ignored
        // while no presenter is set.
        recyclerView.addOnScrollListener(PaginationListener { presenter?.loadMore() })
        // Four columns, scrolling vertically and not reversed.
        recyclerView.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
    }

    // Shows only the given view among the list, the progress bar and the error text.
    private fun setOnlyVisible(view: View) {
        recyclerView.setVisibleIf(view)
        progressBar.setVisibleIf(view)
        errorText.setVisibleIf(view)
    }

    /**
     * Example: with errorText as the argument, the list and the progress bar become GONE and take
     * no space, and only the error text is VISIBLE.
     */
    private fun View.setVisibleIf(visibleView: View) {
        val visibility = if (this == visibleView) View.VISIBLE else View.GONE
        this.visibility = visibility
    }

    override fun showError() {
        setOnlyVisible(errorText)
    }

    override fun showProgress() {
        setOnlyVisible(progressBar)
    }

    /**
     * Unlike the photosAdapter calls, this requires setAdapter to have run first, because the cast
     * below is not null-safe.
     */
    override fun showPhotos(photos: List<Photo>) {
        setOnlyVisible(recyclerView)
        (recyclerView.adapter as PhotosAdapter).setPhotos(photos)
    }

    override fun bindPhotoState(getPhotoState: (String) -> PhotoClickedPair) {
        photosAdapter?.setPhotoStateProvider(getPhotoState)
    }

    override fun setLoadingMore(isLoading: Boolean) {
        // This bar is not part of setOnlyVisible, so it can show alongside the list.
        loadingMoreProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun notifyPhotoClicked(pos: Int, photoClickedPair: PhotoClickedPair) {
        photosAdapter?.notifyPhotoClicked(pos, photoClickedPair)
    }

    override fun getPresenter(): PhotosPresenter? = presenter

    override fun setAdapter(adapter: PhotosAdapter) {
        recyclerView.adapter = adapter
    }

    override fun setPresenter(presenter: PhotosPresenter) {
        this.presenter = presenter
    }

}
