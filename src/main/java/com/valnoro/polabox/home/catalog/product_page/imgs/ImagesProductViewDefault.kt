/*
 * Shows a product's images in a recycler view inflated from its layout. setImagePaths swaps in a
 * new adapter for the given paths, and setIndicator ties an optional page indicator to the same
 * recycler view.
 */
package com.valnoro.polabox.home.catalog.product_page.imgs

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q
import com.valnoro.polabox.R
import com.valnoro.polabox.home.catalog.product_page.imgs.adapter.ImagesAdapter
import com.valnoro.polabox.views.prod.indic.CirclePageIndicator

class ImagesProductViewDefault @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val mRecyclerView: RecyclerView

    init {
        inflate(context, R.layout.product_page_images_product, this)
        mRecyclerView = findViewById(R.id.images_product)
        q().b(mRecyclerView)
    }

    fun setImagePaths(imagePaths: List<String>) {
        mRecyclerView.adapter = ImagesAdapter(imagePaths)
    }

    /**
     * A null indicator is ignored, so callers can pass one that may be absent.
     */
    fun setIndicator(indic: CirclePageIndicator?) {
        indic?.apply {
            setRecyclerViewPager(mRecyclerView)
        }
    }
}
