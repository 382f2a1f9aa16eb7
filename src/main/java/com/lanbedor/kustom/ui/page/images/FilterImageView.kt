/*
 * Shows an image loaded by Glide from a path and passed through a FilterRequest transformation
 * that is built around one lazily created b_2 instance. setImage stores the path and a new
 * request, then starts the load. The listener places the bitmap itself, and clear() calls b() on
 * the shared instance and drops the request.
 */
package com.lanbedor.kustom.ui.page.images

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import db.FilterRequest
import oy.b_2
import w5.a_2

class FilterImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    /**
     * Created on first use, from the application context rather than the view's context, and kept
     * for the life of the view, so every request shares this one instance.
     */
    private val gpuImageLazy: Lazy<b_2> = lazy { b_2(context.applicationContext) }

    private var imagePath: String? = null
    private var request: FilterRequest? = null

    private fun loadImage(imageRequest: FilterRequest) {
        Glide.with(context)
            .asBitmap()
            .load(imagePath)
            .signature(ObjectKey(getImageSignatureHash()))
            .diskCacheStrategy(a_2.a)
            .transform(imageRequest)
            .listener(object : RequestListener<Bitmap> {
                // Returning true tells Glide the resource was handled, so the target does not set
                // it again; the bitmap is applied here.
                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    setImageBitmap(resource)
                    return true
                }
                // Returning true consumes the failure, so no error drawable is applied and the
                // view keeps what it already showed.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean = true
            })
            .into(this)
    }

    private fun getGpuImage() = gpuImageLazy.value

    /**
     * The cache key is the path text alone; setImage always assigns imagePath before loading, so
     * the key is never the text of a null path in that flow.
     */
    private fun getImageSignatureHash() = imagePath.toString()

    fun clear() {
        // Reading getGpuImage() forces the lazy value, so calling clear() before any setImage
        // still creates the instance before calling b() on it.
        getGpuImage().b()
        request = null
    }

    fun setImage(path: String, filterRes: Int?) {
        this.imagePath = path
        // A new FilterRequest is made on each call, but it wraps the same shared b_2 instance.
        this.request = FilterRequest(null, filterRes, getGpuImage(), resources)
        loadImage(request!!)
    }
}
