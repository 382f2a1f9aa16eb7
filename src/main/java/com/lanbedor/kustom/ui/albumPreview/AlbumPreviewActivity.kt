/*
 * Builds the album preview screen by hand: it inflates the layout, looks up each required child
 * view and fails with the missing view's name if any lookup returns null, then assembles the
 * binding. After that it hides the system bars and sets up the pager with an adapter and a page
 * callback that keeps the page title and arrow buttons in step with the position. Finally it wires
 * the three buttons and collects the view model's UI state while the screen is started. The page
 * callback is kept in a field so onDestroy can unregister it.
 */
package com.lanbedor.kustom.ui.albumPreview

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import activity.BaseActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.MarginPageTransformer
import android.view.View
import com.lanbedor.kustom.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import album.preview.AlbumPreviewBinding
import album.preview.AlbumPreviewAdapter
import album.preview.AlbumPreviewClickListener
import album.preview.AlbumPreviewSupplier
import album.preview.AlbumPreviewUpdater
import album.preview.PagePreviewViewModel

/**
 * Shows the pages of an album in a horizontal [ViewPager2].
 */
class AlbumPreviewActivity : BaseActivity() {

    /**
     * Assigned only after every required child view was found, so reading it before that point
     * throws.
     */
    lateinit var binding: AlbumPreviewBinding

    /**
     * Stays null until the callback is registered in onCreate, which happens after binding is set;
     * onDestroy relies on this order.
     */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    val listLazy = lazy(AlbumPreviewSupplier(this, 1))

    val indexLazy = lazy(AlbumPreviewSupplier(this, 0))

    /**
     * The delegate creates the view model on first access, which is the uiState collection at the
     * end of onCreate.
     */
    val viewModel: PagePreviewViewModel by viewModels(factoryProducer = AlbumPreviewSupplier(this, 2) as () -> ViewModelProvider.Factory)

    /**
     * The cast holds only after onCreate has set an AlbumPreviewAdapter on the pager.
     */
    val previewAdapter: AlbumPreviewAdapter
        get() = binding.viewPager.adapter as AlbumPreviewAdapter

    /** The start arguments; listLazy holds the intent's extras. */
    val bundle: Bundle
        get() = listLazy.value as Bundle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, because the root is passed to setContentView
        // afterwards.
        val view = layoutInflater.inflate(R.layout.activity_album_preview, null, false)
        // id is reassigned before each lookup, so when a lookup fails it still names that view,
        // e.g. R.id.btn_next_page if the next button is absent.
        var id = R.id.btn_close
        val closeButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
        if (closeButton != null) {
            id = R.id.btn_next_page
            val nextPageButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
            if (nextPageButton != null) {
                id = R.id.btn_previous_page
                val previousPageButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
                if (previousPageButton != null) {
                    id = R.id.pages
                    val pages = ViewBindings.findChildViewById<View>(view, id) as ViewPager2?
                    if (pages != null) {
                        id = R.id.tv_album_title
                        val albumTitle = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (albumTitle != null) {
                            id = R.id.tv_page_number
                            val pageNumber = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (pageNumber != null) {
                                // The layout root must be a ConstraintLayout; any other root type
                                // fails this cast.
                                val root = view as ConstraintLayout
                                binding = AlbumPreviewBinding(root, closeButton, nextPageButton, previousPageButton, pages, albumTitle, pageNumber)
                                setContentView(root)
                                // Lets the content draw behind the system bars, which are then
                                // hidden below.
                                WindowCompat.setDecorFitsSystemWindows(window, false)

                                // The compat controller picks the implementation matching the
                                // running API level; the system bars hide and come back on swipe.
                                val currentWindow = window
                                val insetsController = WindowCompat.getInsetsController(currentWindow, binding.rootView)
                                insetsController.hide(WindowInsetsCompat.Type.systemBars())
                                insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

                                with(binding.viewPager) {
                                    val albumAdapter = AlbumPreviewAdapter()
                                    adapter = albumAdapter
                                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                                    // MarginPageTransformer takes its margin in pixels, so pages
                                    // are separated by 16 px regardless of screen density.
                                    setPageTransformer(MarginPageTransformer(16))

                                    val cb = object : ViewPager2.OnPageChangeCallback() {
                                        override fun onPageSelected(position: Int) {
                                            // The title is read from the adapter's pages;
                                            // getOrNull gives null for a position beyond the list,
                                            // which empties the text.
                                            binding.pageNumber.post {
                                                binding.pageNumber.text = previewAdapter.pages.getOrNull(position)?.title
                                            }
                                            // With 3 pages, position 0 hides only the previous
                                            // arrow and position 2 hides only the next arrow; with
                                            // a single page both are hidden.
                                            binding.previousPageButton.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                                            binding.nextPageButton.visibility =
                                                if (position == previewAdapter.itemCount - 1) View.INVISIBLE else View.VISIBLE
                                        }
                                    }
                                    registerOnPageChangeCallback(cb)
                                    // Kept so the same instance can be unregistered in onDestroy.
                                    pageChangeCallback = cb
                                }

                                with(binding) {
                                    nextPageButton.setOnClickListener(AlbumPreviewClickListener(this@AlbumPreviewActivity, 0))
                                    previousPageButton.setOnClickListener(AlbumPreviewClickListener(this@AlbumPreviewActivity, 1))
                                    closeButton.setOnClickListener(AlbumPreviewClickListener(this@AlbumPreviewActivity, 2))
                                }

                                // flowWithLifecycle collects only while the activity is at least
                                // STARTED and restarts collection on return; launchIn on
                                // lifecycleScope ends it when the activity is destroyed.
                                viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                                    .onEach(AlbumPreviewUpdater(this))
                                    .launchIn(lifecycleScope)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName gives the full
        // resource name of that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        // If onCreate threw before registering the callback, the field is null and binding is
        // never touched here.
        pageChangeCallback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
        super.onDestroy()
    }
}
