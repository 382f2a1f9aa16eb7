/*
 * Shows a cropped, rotated and filtered photo and overlays a tappable warning icon when print
 * quality comes out BAD. bindImage starts the load and decides the warning's visibility. Showing
 * the warning posts a pass that sizes the icon and pins it inside the image's top-right corner,
 * both scaled to the layout's longer side. reset drops the image and hides the icon.
 */
package com.valnoro.polabox.fragments.custom.crop

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.quality.CustoSummary
import com.valnoro.polabox.customization.quality.PrintQualityChecker
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.fragments.custom.basic.QualityWarningListener
import com.valnoro.polabox.image.loader.CropRequest
import com.valnoro.polabox.image.loader.ImageSize
import kotlin.math.max

class CroppedImageLayout(context: Context, attributes: AttributeSet?)
  : ConstraintLayout(context, attributes) {

  /**
   * Icon side and margin are these fractions of the layout's larger dimension.
   */
  private val iconRatio = .15f
  private val marginRatio = .03f
  /**
   * Used as a minimum pixel size per side for loading.
   */
  private val printDpi = 300

  private val croppedImageView: SimpleDraweeView
  private val qualityWarningView: ImageView

  init {
    ViewGroup.inflate(context, R.layout.cropped_image_layout, this)

    croppedImageView = findViewById(R.id.sdv_cropped_image)
    qualityWarningView = findViewById(R.id.iv_quality_warning)
  }

  private fun loadImage(image: CroppableImage) {
    // Posted so width and height are measured; before layout they are 0 and the floor applies,
    // e.g. a 200x400 view loads at 300x400.
    post {
      // Load at no less than printDpi pixels per side
      val size = ImageSize(max(width, printDpi), max(height, printDpi))
      val cropRequest = CropRequest(image.crop.params, image.rotation, image.filter)
      size.load(croppedImageView, image.photo.path, cropRequest, image.crop.shape)
    }
  }

  private fun getWarningSize(): Int = computeSizeFromRatio(iconRatio)

  private fun updateWarningVisibility(image: CroppableImage, warningDpi: Int) {
    val source = image.photo
    val size = image.crop.printSize
    val params: CropParams? = image.crop.params
    // Without crop params the scale is taken as 1.
    val quality = PrintQualityChecker.computeQuality(source.size, size, params?.scale ?: 1f, warningDpi)
    setWarningVisibility(quality == CustoSummary.BAD)
  }

  /**
   * Example: a 1000x600 layout gives a 150 px icon and a 30 px margin.
   */
  private fun computeSizeFromRatio(ratio: Float): Int =
    ((listOf(width, height).maxOrNull() ?: 0) * ratio)
    .toInt()

  private fun layoutChildren() {
    sizeWarning()
    positionWarning()
  }

  private fun positionWarning() {
    val margin = computeSizeFromRatio(marginRatio)
    val iconSize = getWarningSize()

    // Gap between the image's right edge and the layout's right edge.
    val fromRightEdge = width - (croppedImageView.x + croppedImageView.width)
    val fromTopEdge = croppedImageView.y

    // Example: width 1000, icon 150, margin 30, right gap 50 gives x = 770, so the icon ends 30 px
    // inside the image's right edge.
    qualityWarningView.x = (width - iconSize - margin - fromRightEdge).toFloat()
    qualityWarningView.y = (fromTopEdge + margin).toFloat()
  }

  private fun sizeWarning() {
    val warningSize = getWarningSize()

    qualityWarningView.layoutParams = qualityWarningView.layoutParams.apply {
      height = warningSize
      width = warningSize
    }
  }

  private fun setWarningVisibility(isVisible: Boolean) {
    if (isVisible) {
      qualityWarningView.visibility = View.VISIBLE
      // Posted so sizing and positioning run after the view is laid out and sizes are known.
      post { layoutChildren() }
    } else {
      qualityWarningView.visibility = View.GONE
    }
  }

  fun reset() {
    // Clearing the controller detaches the current image request.
    croppedImageView.controller = null
    setWarningVisibility(false)
  }

  fun bindImage(image: CroppableImage, warningDpi: Int) {
    loadImage(image)
    updateWarningVisibility(image, warningDpi)
  }

  fun setQualityWarningListener(qualityWarningListener: QualityWarningListener) {
    // Replaces any click listener set earlier on the icon.
    qualityWarningView.setOnClickListener(QualityWarningClickListener(qualityWarningListener))
  }

}
