/*
 * Lets the user choose between a classic and a modern template. Each choice is a container with a
 * title and a Lottie animation, inflated from a layout. The selected container gets the bordered
 * background and is made unclickable, while the other gets the plain background and stays
 * clickable, so tapping the current choice does nothing. A tap plays that choice's animation,
 * swaps the borders and then calls the matching callback. selectClassic and selectModern do the
 * same without a callback, and classic is the choice shown after construction.
 */
package com.valnoro.polabox.customization.prints

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.valnoro.polabox.R
import java.util.Locale

class RetroPrintTemplateSelector(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Both stay null until setListeners is called, so earlier taps only animate and restyle.
     */
    private var classicListener: (() -> Unit)? = null
    private var modernListener: (() -> Unit)? = null

    private val modernTitle: TextView
    private val classicTitle: TextView

    private val classicContainer: LinearLayout
    private val modernContainer: LinearLayout

    private val classicAnimation: LottieAnimationView
    private val modernAnimation: LottieAnimationView

    init {
        View.inflate(context, R.layout.retro_print_template_selector, this)

        modernTitle = findViewById(R.id.tv_modern)
        classicTitle = findViewById(R.id.tv_classic)
        classicContainer = findViewById(R.id.classic_container)
        modernContainer = findViewById(R.id.modern_container)
        classicAnimation = findViewById(R.id.classic_animation)
        modernAnimation = findViewById(R.id.modern_animation)
        // This must run before applyBorderStyles. Setting a click listener makes a view clickable
        // again, which would undo the classic container being marked unclickable.
        setupClickListeners()
        applyBorderStyles(classicContainer, modernContainer)
        // Titles come from the layout and are uppercased using the device's default locale.
        modernTitle.text = modernTitle.text.toString().uppercase(Locale.getDefault())
        classicTitle.text = classicTitle.text.toString().uppercase(Locale.getDefault())
    }

    /**
     * The first view is the selected one: it loses clickability and gets the bordered drawable,
     * while the second regains clickability with the plain drawable.
     */
    private fun applyBorderStyles(viewWithBorder: View, viewWithoutBorder: View) {
        viewWithBorder.isClickable = false
        viewWithoutBorder.isClickable = true
        setRoundedBackground(R.drawable.retro_print_rounded_rectangle_white_with_border, viewWithBorder)
        setRoundedBackground(R.drawable.retro_print_rounded_rectangle_white, viewWithoutBorder)
    }

    private fun setupClickListeners() {
        classicContainer.setOnClickListener {
            animateSelectionOf(classicAnimation, classicContainer, modernContainer)
            classicListener?.invoke()
        }
        modernContainer.setOnClickListener {
            animateSelectionOf(modernAnimation, modernContainer, classicContainer)
            modernListener?.invoke()
        }
    }

    private fun animateSelectionOf(
        viewToAnimate: LottieAnimationView,
        viewWithBorder: View,
        viewWithoutBorder: View
    ) {
        viewToAnimate.playAnimation()
        applyBorderStyles(viewWithBorder, viewWithoutBorder)
    }

    private fun setRoundedBackground(@DrawableRes res: Int, view: View) {
        view.background = ContextCompat.getDrawable(context, res)
    }

    fun setListeners(classicListener: () -> Unit, modernListener: () -> Unit) {
        this.classicListener = classicListener
        this.modernListener = modernListener
    }

    /**
     * This does not invoke classicListener, so callers can set the shown choice without triggering
     * their own callback. The animation plays even if classic is already selected.
     */
    fun selectClassic() {
        animateSelectionOf(classicAnimation, classicContainer, modernContainer)
    }

    fun selectModern() {
        animateSelectionOf(modernAnimation, modernContainer, classicContainer)
    }
}
