/*
 * A bottom-sliding option panel for offering an upsell. showOption slides the inner container up
 * from the view's bottom edge while fading the background in, and hideOption reverses both and
 * then hides the whole view. Styled attributes set the image, title, description and button labels
 * at construction. Clicks go to an OptionListener: skip reports null, and add reports whatever
 * choice holds at the moment of the click.
 */
package com.valnoro.polabox.customization.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.R
import com.valnoro.polabox.Styleables
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.upsell.model.UiUpsell

class SingleOptionView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    // The layout must be inflated before the views below are looked up
    init {
        View.inflate(getContext(), R.layout.single_option_layout, this)
    }

    private val optionContainer: View = findViewById(R.id.view_option_container)
    private val priceView: TextView = findViewById(R.id.tv_price)
    private val skipButton: MaterialButton = findViewById(R.id.btn_skip)
    private val addButton: MaterialButton = findViewById(R.id.btn_add)

    /**
     * Read when the add button is clicked, not when setListener runs, so it can be set or changed
     * after the listener is attached.
     */
    var choice: UiUpsell? = null

    private fun createSlideAnimator(
        startY: Float,
        endY: Float,
        listener: Animator.AnimatorListener?
    ): ObjectAnimator {
        val anim = ObjectAnimator.ofFloat(optionContainer, View.Y, startY, endY)
        listener?.let { anim.addListener(it) }
        return anim
    }

    /**
     * Slides the container from one container height above the bottom edge down to the edge, then
     * makes the view invisible before calling after, so after only runs once the panel is hidden.
     */
    private fun createHideAnimator(after: (() -> Unit)?): ObjectAnimator {
        val animationListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.INVISIBLE
                after?.invoke()
            }
        }
        return createSlideAnimator(
            bottom.toFloat() - optionContainer.height,
            bottom.toFloat(),
            animationListener
        )
    }

    /**
     * Visibility is switched on at the start of the slide, so the view can be seen for the whole
     * upward movement.
     */
    private fun getShowLayoutAnimator(): ObjectAnimator {
        val animationListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }
        }
        return createSlideAnimator(
            bottom.toFloat(),
            bottom.toFloat() - optionContainer.height,
            animationListener
        )
    }

    /**
     * A price text made only of whitespace counts as having no price.
     */
    fun hasPrice(): Boolean = !priceView.text.toString().isBlank()

    fun hideOption(after: (() -> Unit)?) {
        val animator = createHideAnimator(after)
        animator.duration = 300
        // The cast relies on the background still being the drawable set in init; any other
        // background type makes this throw.
        val background = background as TransitionDrawable
        background.reverseTransition(300)
        animator.start()
    }

    fun showOption() {
        val animator = getShowLayoutAnimator()
        animator.duration = 300
        val background = background as TransitionDrawable
        background.startTransition(300)
        animator.start()
    }

    fun setPrice(price: Price) {
        priceView.text = price.toString()
    }

    fun setListener(listener: OptionListener) {
        // A tap on the panel outside the two buttons reaches the listener as a container click,
        // not as a choice.
        this.setOnClickListener { listener.onContainerClick() }
        skipButton.setOnClickListener { listener.onOptionChosen(null) }
        addButton.setOnClickListener { listener.onOptionChosen(choice) }
    }

    init {
        setBackgroundResource(R.drawable.fade_transition_drawable)

        // Indexes 0 to 4 are positions in the Styleables.SingleOptionView array, so they must
        // match its order. recycle sits in finally so the typed array is released even if a lookup
        // throws.
        context.obtainStyledAttributes(attrs, Styleables.SingleOptionView).run {
            try {
                val image = getResourceId(3, -1)
                val title = getString(4)
                val description = getString(2)
                val skipText = getString(1)
                val addButtonText = getString(0)

                // -1 is the default when no image attribute is given, and in that case the image
                // view keeps its layout image.
                if (image > -1) {
                    findViewById<ImageView>(R.id.image_view).setImageResource(image)
                }
                findViewById<TextView>(R.id.tv_title).text = title ?: ""
                findViewById<TextView>(R.id.tv_description).text = description ?: ""
                // Missing button labels leave the layout's own texts in place, while a missing
                // title or description clears the text.
                skipText?.let { skipButton.text = it }
                addButtonText?.let { addButton.text = it }
            } finally {
                recycle()
            }
        }
    }
}
