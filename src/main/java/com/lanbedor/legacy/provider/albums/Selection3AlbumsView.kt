/*
 * A RelativeLayout implementing AlbumsView. An album presenter drives it by switching between the
 * list, a progress bar and an error message, and by handing it the list adapter. Scrolling the
 * list asks the presenter for more albums through the pagination listener, which does nothing
 * until setPresenter has been called. The loading-more indicator is toggled on its own, apart from
 * these three states.
 */
package com.lanbedor.legacy.provider.albums

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import albumlist.AlbumItem
import albumlist.AlbumsPresenter
import albumlist.AlbumsView
import legacy.IdRes
import legacy.LayoutIds
import legacy.PaginationListener

class Selection3AlbumsView(
  context: Context,
  attrs: AttributeSet
) : RelativeLayout(context, attrs), AlbumsView {

  private val recyclerView: RecyclerView
  private val errorView: TextView
  private val progressBar: ProgressBar
  private val loadingMoreProgressBar: ProgressBar

  private var presenter: AlbumsPresenter? = null

  init {
    inflate(context, LayoutIds.selection3_albums, this)
    recyclerView = findViewById(IdRes.recycler_view)
    errorView = findViewById(IdRes.tv_error)
    progressBar = findViewById(IdRes.progress_bar)
    loadingMoreProgressBar = findViewById(IdRes.loading_more_progress_bar)
    // presenter is read each time the listener fires rather than captured here, so a presenter set
    // later is still reached.
    recyclerView.addOnScrollListener(PaginationListener {
      presenter?.loadMore()
    })
    recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
  }

  /**
   * Hides every direct child of this layout and then shows v, so the most recent show call decides
   * what is visible.
   */
  private fun showOnly(v: View) {
    (0 until childCount).forEach {
      getChildAt(it).visibility = View.GONE
    }
    v.visibility = View.VISIBLE
  }

  override fun showError() = showOnly(errorView)

  override fun showProgress() = showOnly(progressBar)

  override fun setLoadingMoreVisible(visible: Boolean) {
    loadingMoreProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
  }

  override fun showList() = showOnly(recyclerView)


  fun getViewContext(): Context = context

  /**
   * The adapter is owned by the caller; this view only attaches it to the list.
   */
  override fun setAdapter(adapter: RecyclerView.Adapter<AlbumItem>) = recyclerView.setAdapter(adapter)

  override fun setPresenter(p: AlbumsPresenter) {
    presenter = p
  }
}
