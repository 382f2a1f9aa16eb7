/*
 * Hosts the album list screen as a compound view that shows exactly one of a list, an error text
 * or a full progress bar, with a separate footer spinner for loading more. A presenter, injected
 * after construction, drives it through the contract methods and also supplies the list adapter.
 * Scrolling the list is wired to the presenter's retry, so setPresenter must run before scroll
 * events can reach it.
 */
package com.valnoro.polabox.selection.embedded.albums

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnoro.polabox.R
import com.valnoro.polabox.shared.EndlessScrollListener

class Selection3AlbumsView
constructor(
    context: Context,
    attrs: AttributeSet)
    : RelativeLayout(context, attrs), AlbumsContractView {

    // Null until setPresenter is called, so the scroll callback does nothing before then.
    private var presenter: AlbumsContractPresenter? = null

    private val recyclerView: RecyclerView
    private val errorView: TextView
    private val progressBar: ProgressBar
    private val loadingMoreProgressBar: ProgressBar

    init {
        View.inflate(context, R.layout.selection3_albums, this)
        recyclerView = findViewById(R.id.recycler_view)
        errorView = findViewById(R.id.tv_error)
        progressBar = findViewById(R.id.progress_bar)
        loadingMoreProgressBar = findViewById(R.id.loading_more_progress_bar)

        // The lambda reads the presenter field at call time rather than capturing it here, so a
        // presenter set later is still reached.
        recyclerView.addOnScrollListener(EndlessScrollListener({ presenter?.retry() }))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private fun showOnly(viewToShow: View) {
        // Hides every child of the layout, not only the three state views, so the loading-more bar
        // is hidden too and must be shown again through setLoadingMoreVisible.
        for (i in 0..childCount - 1) {
            getChildAt(i).visibility = View.GONE
        }
        viewToShow.visibility = View.VISIBLE
    }

    override fun showError() {
        showOnly(errorView)
    }

    override fun showProgress() {
        showOnly(progressBar)
    }

    override fun setLoadingMoreVisible(visible: Boolean) {
        loadingMoreProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showContent() {
        showOnly(recyclerView)
    }

    override fun getViewContext(): Context = context

    override fun setAdapter(adapter: RecyclerView.Adapter<AlbumViewHolder>) {
        recyclerView.adapter = adapter
    }

    override fun setPresenter(presenter: AlbumsContractPresenter) {
        this.presenter = presenter
    }
}
