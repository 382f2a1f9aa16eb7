/*
 * Shows an image loaded from a file path through a Glide bitmap request that applies a GPU-backed
 * filter transformation. setFilter stores the path, builds a FilterTransformation around one
 * GPUImage instance shared for the life of the view, and starts the load. clearFilter works on
 * that same GPUImage and drops the stored transformation. The request listener sets the bitmap on
 * the view itself and reports both success and failure as handled.
 */
package com.lanbedor.kustom.view.page.images

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import jp.co.cyberagent.android.gpuimage.GPUImage

class FilterImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var imagePath: String? = null
    private var transformation: FilterTransformation? = null

    /**
     * The GPUImage is created only on first use, and it is built from the application context
     * rather than the view's context.
     */
    private val gpuImageLazy = lazy { GPUImage(context.applicationContext) }
    private val gpuImage by gpuImageLazy

    /**
     * The cache signature is built from the path alone, so a null path gives the key "null".
     */
    private val imageSignatureHash: String
        get() = "$imagePath"

    private fun loadImage(transformation: FilterTransformation) {
        Glide.with(context)
            .asBitmap()
            .load(imagePath)
            .signature(ObjectKey(imageSignatureHash))
            .diskCacheStrategy(DiskCacheStrategy.a_4)
            .f0(transformation)
            .u0(object : RequestListener<Bitmap> {
                // Returning true marks the result as handled, so Glide does not also pass it to
                // the target given to into; the bitmap shown is the one set here.
                override fun onResourceReady(bitmap: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    setImageBitmap(bitmap)
                    return true
                }

                // Returning true on failure keeps Glide from telling the target, so the view keeps
                // whatever it showed before.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    return true
                }
            })
            .into(this)
    }

    fun clearFilter() {
        // Because gpuImage is lazy, calling this before any setFilter creates the GPUImage.
        gpuImage.b()
        transformation = null
    }

    fun setFilter(path: String, filterRes: Int?) {
        imagePath = path
        transformation = FilterTransformation(null, filterRes, gpuImage, resources)
        // Passes the new transformation to loadImage, so each call starts a fresh request.
        transformation?.run(::loadImage)
    }
}
