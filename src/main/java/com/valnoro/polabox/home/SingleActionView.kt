/*
 * A vertical card with an icon, a title, an optional badge, a description and a call-to-action
 * button. All of these are read once from XML attributes when the view is created. Click handling
 * is added afterwards through setOnCtaClickListener.
 */
package com.valnoro.polabox.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valnoro.polabox.Styleables
import com.valnoro.polabox.databinding.SingleActionViewLayoutBinding

class SingleActionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Passing this as the parent adds the inflated layout to this view as it is inflated.
     */
    private val binding = SingleActionViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.SingleActionView, 0, 0)
        try {
            // The indices follow Styleables.SingleActionView: 0 is the CTA, 1 the badge, 2 the
            // description, 3 the icon and 4 the title.
            val icon = typedArray.getDrawable(3)
            val title = typedArray.getString(4)
            val badge = typedArray.getString(1)
            val description = typedArray.getString(2)
            val cta = typedArray.getString(0)

            binding.singleActionViewIcon.setImageDrawable(icon)
            binding.singleActionViewTitle.text = title
            // Only the badge hides its view when missing; a missing title, description or CTA just
            // leaves that text empty.
            if (null == badge) {
                binding.singleActionViewDetails1.visibility = View.GONE
            } else {
                binding.singleActionViewDetails1.text = badge
            }
            binding.singleActionViewDetails2.text = description
            binding.singleActionViewCta.text = cta
        } finally {
            typedArray.recycle()
        }
    }

    fun setOnCtaClickListener(onClickListener: (View) -> Unit) {
        // A new listener replaces the previous one, so the CTA button has at most one handler.
        binding.singleActionViewCta.setOnClickListener { v -> onClickListener(v) }
    }
}
