/*
 * An ImageView that loads an image from a file path through Glide, optionally capped in size and
 * run through an ImageTransformation, and clips what it draws to a shape given as an SVG path
 * description. setImage stores the path and shape, builds the transformation from the crop data,
 * the filter resource and the shared GPUImage, and then starts the load. onDraw reads the stored
 * shape on every draw. Both setBackgroundAsDrawable overloads clear that shape, so backgrounds are
 * drawn unclipped.
 */
package com.lanbedor.kustom.view.page.images

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.lanbedor.kustom.utils.path.PathManager
import jp.co.cyberagent.android.gpuimage.GPUImage

class KustoImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
  /**
   * Created on first access and then shared by every ImageTransformation this view builds.
   */
  private val gpuImage: GPUImage by lazy { GPUImage(context.applicationContext) }
  private var imagePath: String? = null
  private var transformation: ImageTransformation? = null
  private var shapeSvgDescription: String? = null

  data class CropData(val cropX: Int, val cropY: Int, val cropWidth: Int, val cropHeight: Int, val rotation: Double)

  private fun loadImage(transformation: ImageTransformation?, imageMaxSize: Point?) {
    val requestBuilder = Glide.with(context)
        .load(imagePath)
        .signature(ObjectKey(getImageSignatureHash()))
        .diskCacheStrategy(DiskCacheStrategy.a_4)
    /**
     * When a maximum size is given, Glide decodes to at most imageMaxSize.x by imageMaxSize.y;
     * when it is null, no size override is added here.
     */
    if (imageMaxSize != null) {
      requestBuilder.apply(RequestOptions()
          .override(imageMaxSize.x, imageMaxSize.y)
      )
    }
    transformation?.let {
      requestBuilder.b0(it)
    }
    requestBuilder.into(this)
  }

  /**
   * The signature is the path text itself, and a null path gives the string "null".
   */
  private fun getImageSignatureHash(): String = imagePath.toString()

  fun release() {
    gpuImage.b()
    transformation = null
  }

  fun setImage(path: String, imageMaxSize: Point?, shapeSvgDescription: String?, cropData: CropData?, filterRes: Int?) {
    // The path must be stored before loadImage runs, because both the Glide load and the signature
    // read this field.
    imagePath = path
    transformation = ImageTransformation(cropData, filterRes, gpuImage, resources)
    this.shapeSvgDescription = shapeSvgDescription
    loadImage(transformation, imageMaxSize)
  }

  override fun onDraw(canvas: Canvas) {
    // Restricts drawing to the shape described by the SVG path, when one is set
    shapeSvgDescription?.let {
      // The clip path is rebuilt for the current width and height on each draw, so it follows
      // layout size changes.
      canvas.clipPath(PathManager.toPath(it, width, height))
    }
    super.onDraw(canvas)
  }

  fun setBackgroundAsDrawable(displayableAssetId: Int) {
    shapeSvgDescription = null
    setImageResource(displayableAssetId)
  }

  fun setBackgroundAsDrawable(displayableAssetPath: String) {
    shapeSvgDescription = null
    Glide.with(context).load(displayableAssetPath).diskCacheStrategy(DiskCacheStrategy.a_4).into(this)
  }

}
