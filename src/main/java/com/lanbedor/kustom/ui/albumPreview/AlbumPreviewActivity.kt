package com.lanbedor.kustom.ui.albumPreview

import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.O1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import activity.BaseActivity
import com.bumptech.glide.d_2
import com.lanbedor.kustom.R
import com.google.android.material.button.MaterialButton
import insets.ApiLevel26InsetsController
import insets.ApiLevel30InsetsController
import insets.LegacyInsetsController
import keyboard.SoftKeyboardController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.article.PageChangeListenerHub
import album.preview.AlbumPreviewAdapter
import album.preview.AlbumPreviewClickListener
import album.preview.AlbumPreviewSupplier
import album.preview.AlbumPreviewUpdater
import album.preview.PagePreviewViewModel
import transform.PagerTransformer
import utils.BitUtils

/**
 * Shows the pages of an album in a horizontal [ViewPager2].
 */
class AlbumPreviewActivity : BaseActivity() {

    lateinit var binding: O1_2

    var pageChangeCallback: PageChangeListenerHub? = null

    val listLazy = lazy(AlbumPreviewSupplier(this, 1))

    val indexLazy = lazy(AlbumPreviewSupplier(this, 0))

    val viewModel: PagePreviewViewModel by viewModels(factoryProducer = AlbumPreviewSupplier(this, 2))

    /**
     * This getter only works after onCreate has set the binding and the adapter. An earlier call
     * fails on the lateinit binding.
     */
    val previewAdapter: AlbumPreviewAdapter
        get() = (binding.g as ViewPager2).adapter as AlbumPreviewAdapter

    /**
     * Each required view is looked up in turn, and id always holds the last one tried. If a lookup
     * returns null, the exception below names that missing view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_album_preview, null, false)
        var id = R.id.btn_close
        val closeButton = d_2.W(view, id) as MaterialButton?
        if (closeButton != null) {
            id = R.id.btn_next_page
            val nextPageButton = d_2.W(view, id) as MaterialButton?
            if (nextPageButton != null) {
                id = R.id.btn_previous_page
                val previousPageButton = d_2.W(view, id) as MaterialButton?
                if (previousPageButton != null) {
                    id = R.id.pages
                    val pages = d_2.W(view, id) as ViewPager2?
                    if (pages != null) {
                        id = R.id.tv_album_title
                        val albumTitle = d_2.W(view, id) as TextView?
                        if (albumTitle != null) {
                            id = R.id.tv_page_number
                            val pageNumber = d_2.W(view, id) as TextView?
                            if (pageNumber != null) {
                                val root = view as ConstraintLayout
                                binding = O1_2(root, closeButton, nextPageButton, previousPageButton, pages, albumTitle, pageNumber)
                                setContentView(root)
                                BitUtils.setDecorFitsSystemWindows(window, false)

                                // Pick the insets controller matching the running API level
                                val currentWindow = window
                                val keyboardController = SoftKeyboardController(binding.b as ConstraintLayout)
                                val sdkInt = Build.VERSION.SDK_INT
                                val insetsController: b_2
                                // Window.insetsController exists only from API 30, so only this
                                // branch passes it. The window is then set on the controller after
                                // construction.
                                if (sdkInt >= 30) {
                                    val controller = ApiLevel30InsetsController(currentWindow.insetsController, keyboardController)
                                    insetsController = controller
                                    controller.window = currentWindow
                                } else if (sdkInt >= 26) {
                                    insetsController = ApiLevel26InsetsController(currentWindow, keyboardController)
                                } else {
                                    insetsController = LegacyInsetsController(currentWindow, keyboardController)
                                }
                                insetsController.I(7)
                                insetsController.b0()

                                with(binding.g as ViewPager2) {
                                    val albumAdapter = AlbumPreviewAdapter()
                                    adapter = albumAdapter
                                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                                    setPageTransformer(PagerTransformer(16))

                                    // The instance is kept in a field so that onDestroy can
                                    // unregister this same callback.
                                    val cb = PageChangeListenerHub(this@AlbumPreviewActivity, 3)
                                    registerOnPageChangeCallback(cb)
                                    pageChangeCallback = cb
                                }

                                with(binding) {
                                    (e as MaterialButton).setOnClickListener(AlbumPreviewClickListener(this@AlbumPreviewActivity, 0))
                                    (f as MaterialButton).setOnClickListener(AlbumPreviewClickListener(this@AlbumPreviewActivity, 1))
                                    (c as MaterialButton).setOnClickListener(AlbumPreviewClickListener(this@AlbumPreviewActivity, 2))
                                }

                                // Collection stops when the lifecycle drops below STARTED and
                                // restarts when it reaches STARTED again.
                                viewModel.viewState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                                    .onEach(AlbumPreviewUpdater(this, null))
                                    .launchIn(lifecycleScope)
                                // Returning here skips the throw. The throw is reached only when
                                // one of the lookups above returned null.
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        // The field is still null if onCreate threw before registering. In that case the lateinit
        // binding is never touched here.
        pageChangeCallback?.let {
            (binding.g as ViewPager2).unregisterOnPageChangeCallback(it)
        }
        super.onDestroy()
    }
}
