/*
 * Shows a fixed screen when a gallery provider has nothing to show. The constructor inflates its
 * layout into this view and keeps the title, description, button and image. setReason picks the
 * image, texts and button state by the ErrorReason's ordinal. setButtonAction sets what the button
 * does. Each branch sets only the properties it names, so settings from an earlier call stay.
 */
package com.lanbedor.gallery.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import app.gallery3.CompatibleLayoutContinuation
import app.gallery3.DrawableRes
import app.gallery3.ItemResult
import app.gallery3.LayoutIds
import app.gallery3.StringResources
import app.resources6.GooglePhotosGalleryProvider
import ui.click.ClickListener
import ui.click.ErrorReason
import androidx.core.content.ContextCompat

class GalleryProviderEmptyStatesView : ConstraintLayout {

  private val titleView: TextView
  private val descriptionView: TextView
  private val ctaButton: MaterialButton
  private val imageView: ImageView

  /**
   * Only this constructor is declared, the one used when the view is inflated from XML with
   * attributes.
   */
  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs) {
    // Passing this as root attaches the layout's children directly; a missing id fails in the
    // lookups below, during construction.
    View.inflate(context, LayoutIds.view_gallery_empty_providers, this)
    val findViewById: View = findViewById(ItemResult.gallery_title)
    titleView = findViewById as TextView
    val findViewById2: View = findViewById(ItemResult.gallery_description)
    descriptionView = findViewById2 as TextView
    val findViewById3: View = findViewById(ItemResult.gallery_cta)
    ctaButton = findViewById3 as MaterialButton
    val findViewById4: View = findViewById(ItemResult.gallery_image)
    imageView = findViewById4 as ImageView
  }

  /**
   * Replaces any earlier listener on the button; the action runs on each click.
   */
  fun setButtonAction(action: Function0<Unit>) {
    val clickListener = ClickListener(0, action)
    ctaButton.setOnClickListener(clickListener)
  }

  fun setReason(reason: ErrorReason) {
    // Branches go by ordinal, so reordering ErrorReason's constants changes which screen shows; an
    // ordinal above 3 leaves the view as it was.
    val ordinal: Int = reason.ordinal
    if (ordinal == 0) {
      // Reasons 0 and 1 hide the button. Reasons 2 and 3 make it visible again.
      ctaButton.setVisibility(View.GONE)
      imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableRes.img_search_bicolors_72))
      titleView.setText(StringResources.gallery_no_data_title)
      descriptionView.setText(StringResources.gallery_no_data_description)
    } else if (ordinal == 1) {
      ctaButton.setVisibility(View.GONE)
      imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableRes.img_wifi_bicolors_72))
      titleView.setText(StringResources.gallery_newtork_error_title)
      descriptionView.setText(StringResources.gallery_network_error_description)
    } else if (ordinal == 2) {
      ctaButton.setVisibility(View.VISIBLE)
      imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableRes.img_access_bicolors_72))
      ctaButton.setText(StringResources.gallery_need_authorization_button_title_2)
      titleView.setText(StringResources.gallery_need_authorization_title_2)
      descriptionView.setText(StringResources.gallery_need_authorization_description_2)
    } else if (ordinal == 3) {
      // Only this branch sets the icon, tints, stroke and ripple, and reason 2 does not reset them
      // if it follows on the same view.
      ctaButton.setVisibility(View.VISIBLE)
      imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableRes.img_clients_bicolors_72))
      ctaButton.setIcon(
        ContextCompat.getDrawable(ctaButton.getContext(), GooglePhotosGalleryProvider.iconColorResId)
      )
      // A null tint lets the icon keep its own colors.
      ctaButton.setIconTint(null as ColorStateList?)
      ctaButton.setBackgroundTintList(
        ContextCompat.getColorStateList(ctaButton.getContext(), CompatibleLayoutContinuation.neutral100)
      )
      ctaButton.setStrokeColor(
        ContextCompat.getColorStateList(ctaButton.getContext(), CompatibleLayoutContinuation.neutral90)
      )
      val materialButton: MaterialButton = ctaButton
      // The float is truncated, so on a density of 2.75 the stroke is 2 px.
      val dimension: Float = 1f
      val context: Context = materialButton.getContext()
      // 1dp stroke, truncated to whole pixels
      materialButton.setStrokeWidth(
        (dimension * context.getResources().getDisplayMetrics().density).toInt()
      )
      // A fixed ARGB color int, not a color resource.
      ctaButton.setRippleColor(ColorStateList.valueOf(520093696))
      ctaButton.setText(StringResources.gallery_google_cta)
      ctaButton.setTextColor(
        ContextCompat.getColor(ctaButton.getContext(), CompatibleLayoutContinuation.neutral18)
      )
      titleView.setText(StringResources.gallery_google_title)
      descriptionView.setText(StringResources.gallery_google_description)
    }
    return
  }
}
