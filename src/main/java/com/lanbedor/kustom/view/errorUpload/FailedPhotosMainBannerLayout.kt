/*
 * A banner that shows how many photo uploads failed and routes taps to a single handler. Its
 * background is tinted once when the view is built. After that, showFailedCount sets the
 * visibility and the title text, and setActionOnClick wires one listener to both the whole banner
 * and its button. clear is handed to the BindingDelegate.
 */
package com.lanbedor.kustom.view.errorUpload

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanbedor.kustom.ColorResources
import com.lanbedor.kustom.DrawableResources
import com.lanbedor.kustom.ResourceStrings
import com.lanbedor.kustom.databinding.FailedPhotosMainBannerViewBinding
import com.lanbedor.kustom.view.binding.Bindable
import com.lanbedor.kustom.view.binding.BindingDelegate
import shared.ui.graphics.drawable.tint

internal class FailedPhotosMainBannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), Bindable {

    private val bindingDelegate = BindingDelegate()
    /**
     * Passing this as the parent attaches the inflated children straight to the banner.
     */
    private val binding = FailedPhotosMainBannerViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // If the drawable or the tinted result is null, the banner keeps its default background.
        ContextCompat.getDrawable(context, DrawableResources.banner_error_background)?.let {
            val baseColor = ContextCompat.getColor(context, ColorResources.banner_error_tint)
            tint(it, baseColor)?.run {
                background = this
            }
        }
    }

    override fun clear() = bindingDelegate.clear()

    fun showFailedCount(failedCount: Int) {
        // For example, 0 hides the banner, 1 uses the singular title, and 5 uses the plural title
        // with 5 inserted; a negative count also falls into the plural branch.
        when (failedCount) {
            0 -> visibility = View.GONE
            1 -> {
                visibility = View.VISIBLE
                binding.errorPhotosUploadTitle.text = context.getString(ResourceStrings.error_photos_upload_title_single, failedCount)
            }
            else -> {
                visibility = View.VISIBLE
                binding.errorPhotosUploadTitle.text = context.getString(ResourceStrings.error_photos_upload_title_plural, failedCount)
            }
        }
    }

    /**
     * Both the banner and its button get the same listener, so a tap on either runs the handler,
     * which receives the view that was tapped.
     */
    fun setActionOnClick(onClickListener: (View) -> Unit) {
        setOnClickListener(onClickListener)
        binding.errorPhotosUploadButton.setOnClickListener(onClickListener)
    }
}
