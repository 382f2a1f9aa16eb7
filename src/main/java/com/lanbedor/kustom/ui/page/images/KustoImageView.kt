/*
 * Draws Glide-loaded pictures clipped to an optional shape, with crop and color filtering applied
 * by a Glide transformation backed by the view's own GPUImage. loadImage stores the path, shape
 * and error callback on the view before starting the request, so onDraw can clip with the shape
 * and report draw failures to the same callback that receives load failures.
 * setBackgroundAsDrawable loads a plain asset with no shape and no transformation.
 */
package com.lanbedor.kustom.ui.page.images

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.lanbedor.kustom.R
import com.lanbedor.kustom.engine.model.dataholders.Shape
import app.crop.CropData
import app.crop.ImageCropTransformation
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.co.cyberagent.android.gpuimage.GPUImage
import logging.Logger

class KustoImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /**
     * When set, onDraw clips to this shape's path scaled to the current width and height; null
     * draws unclipped.
     */
    private var shape: Shape? = null
    /**
     * Set only by loadImage; used in draw-error logs and as the Glide signature key.
     */
    private var imagePath: String? = null
    private var errorListener: ((Exception) -> Unit)? = null
    /**
     * Created on first load and reused for every later transformation on this view.
     */
    private val gpuImage: GPUImage by lazy { GPUImage(context) }

    /**
     * Any exception from clipping or drawing is caught so one bad image does not break the draw
     * pass; it is logged with the path and whether a shape was used, then passed to errorListener.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            shape?.let { canvas.clipPath(it.getScaledPath(width.toFloat(), height.toFloat())) }
            super.onDraw(canvas)
        } catch (e: Exception) {
            Logger.log("KustoImageView", "Draw KustoImageView from path $imagePath")
            if (shape != null) {
                Logger.log("KustoImageView", "Use shape")
            }
            Logger.logError("KustoImageView", "Can't draw image", e)
            errorListener?.invoke(e)
        }
    }

    fun setBackgroundAsDrawable(displayableAssetPath: String) {
        // Cleared so a shape left by loadImage no longer clips this asset; errorListener and
        // imagePath are kept.
        shape = null

        Glide.with(context)
            .load(displayableAssetPath)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(this)
    }

    companion object {
        /**
         * The view's fields are assigned before the request starts, since Glide can complete a
         * memory-cached load before into returns; crop data and filter index may be null and go to
         * ImageCropTransformation as given.
         */
        fun loadImage(
            view: KustoImageView,
            imagePath: String,
            imageShape: Shape?,
            cropData: CropData?,
            colorFilterIndex: Int?,
            onLoadError: ((Exception) -> Unit)?,
        ) {
            view.imagePath = imagePath
            view.errorListener = onLoadError

            val imageCoverTransformation =
                ImageCropTransformation(
                    cropData,
                    colorFilterIndex,
                    view.gpuImage,
                    view.resources,
                )

            view.shape = imageShape
            // Disk caching is off for both the result and the source, so only the memory cache,
            // keyed with the path signature, can skip a reload.
            Glide
                .with(view.context)
                .load(view.imagePath)
                // Animated placeholder shown until the image is ready
                .thumbnail(
                    Glide
                        .with(view.context)
                        .load(R.drawable.gif_placeholder)
                        .centerCrop(),
                )
                .addListener(
                    // A failed load is handed to onLoadError; Glide still shows its error state.
                    object : RequestListener<Drawable> {
                        // A null GlideException is replaced by a generic exception naming the
                        // path, so the callback never receives null.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            onLoadError?.invoke(e ?: Exception("Can't load $imagePath"))
                            return false
                        }

                        // Returning false lets Glide set the drawable on the view itself.
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
                    },
                ).signature(
                    ObjectKey(
                        view.getImageSignatureHash(),
                    ),
                ).diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(imageCoverTransformation)
                .into(view)
        }
    }

    /**
     * Uses the path text as the key; called only from loadImage after imagePath is assigned.
     */
    private fun getImageSignatureHash(): String = imagePath.toString()
}
