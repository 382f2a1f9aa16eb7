/*
 * Notification view that inflates its layout into itself and fills the title, message, link, close
 * button and icon from XML attributes. The setters later change the title, message and icon. The
 * close button runs an optional callback and then hides the view, unless setOnClickListener
 * replaces that handler.
 */
package com.lanbedor.design.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import binding.ContentNotificationBinding
import resources.R

class ContentNotification @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
): ConstraintLayout(context, attrs) {

    /**
     * Declared before init, so the views exist when init fills them from the attributes.
     */
    private val binding = buildViewBinding()
    private var closeCallback : (() -> Unit)? = null

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ContentNotification, DEFAULT_STYLE, 0
        )
        val title = styledAttributes.getString(R.styleable.ContentNotification_title)
        val message = styledAttributes.getString(R.styleable.ContentNotification_message)
        val link = styledAttributes.getString(R.styleable.ContentNotification_link)
        val closable = styledAttributes.getBoolean(R.styleable.ContentNotification_closable, false)

        // With a default of -1 and the > 0 check, an icon that is absent or 0 leaves the image
        // unchanged.
        val iconResId = styledAttributes.getResourceId(
            R.styleable.ContentNotification_icon, -1
        ).takeIf { it > 0 }

        // A tint resource is resolved to a color int; -1 means no tint.
        val iconTint = styledAttributes.getResourceId(
            R.styleable.ContentNotification_iconTint, -1
        ).takeIf { it != -1 }?.let { resId -> ContextCompat.getColor(context, resId) }

        styledAttributes.recycle()

        // Only null hides the title here, so a blank title from XML stays visible, unlike with
        // setTitle.
        binding.tvTitle.isVisible = title != null
        title?.let { binding.tvTitle.text = it }

        setMessage(message)

        binding.btnLink.isVisible = link != null
        link?.let { binding.btnLink.text = it }

        binding.btnClose.isVisible = closable
        iconResId?.let(binding.ivIcon::setImageResource)
        iconTint?.let(ColorStateList::valueOf)?.let(binding.ivIcon::setImageTintList)

        // GONE also removes the view from the layout, not just from sight.
        binding.btnClose.setOnClickListener{
            closeCallback?.invoke()
            this.visibility = View.GONE
        }
    }

    fun setCloseCallback(callback: () -> Unit) {
        closeCallback = callback
    }

    /**
     * Replaces the close button's handler from init, so the callback and auto-hide stop; the root
     * view itself gets no listener.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.btnClose.setOnClickListener(listener)
    }

    // The layout is inflated into this view before its children are bound
    private fun buildViewBinding(): ContentNotificationBinding {
        LayoutInflater.from(context).inflate(R.layout.content_notification, this)
        return ContentNotificationBinding.bind(this)
    }

    fun setTitle(value: String?) {
        with(binding.tvTitle) {
            // A null or blank value hides the text view; null keeps the previous text.
            isVisible = value.isNullOrBlank().not()
            value?.let { text = it }
        }
    }

    fun setMessage(value: String?) {
        with(binding.tvMessage) {
            isVisible = value.isNullOrBlank().not()
            value?.let { text = it }
        }
    }

    fun setIcon(iconRes: Int?) {
        iconRes?.let(binding.ivIcon::setImageResource)
    }

    private companion object {
        const val DEFAULT_STYLE = 0
    }
}
