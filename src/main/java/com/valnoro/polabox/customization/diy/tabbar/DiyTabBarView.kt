/*
 * Bottom tab bar with retro, square and classic buttons that forwards each click to a presenter
 * and slides an inner PrintsTabBarView in or out. Clicks are dropped until setPresenter has been
 * called, because the presenter starts null. The selectRetro, selectSquare and selectClassic
 * methods all go through selectButton, which leaves exactly one of the three buttons selected.
 * show and hide both move the inner bar between classicButton's y and a point one bar height below
 * it, and they share the animating flag, so a call made while a slide is running is ignored rather
 * than queued.
 */
package com.valnoro.polabox.customization.diy.tabbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.prints.tabbar.PrintsTabBarView

class DiyTabBarView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs), DiyTabBarContract {

    /**
     * Slide distance in pixels for show and hide, taken from the prints tab bar height dimension.
     */
    private val tabBarHeight: Int = context.resources.getDimensionPixelSize(R.dimen.prints_custo_tab_bar_height)

    private val retroButton: RelativeLayout
    private val squareButton: RelativeLayout
    private val classicButton: RelativeLayout

    private val tabBar: PrintsTabBarView

    private var presenter: DiyTabBarPresenter? = null

    /**
     * Set when animateTabBar starts a slide and cleared after the caller's end listener has run.
     */
    private var animating = false

    private val buttons: List<RelativeLayout>

    init {
        View.inflate(context, R.layout.diy_custo_tab_bar_view, this)

        retroButton = findViewById(R.id.btn_retro)
        squareButton = findViewById(R.id.btn_square)
        classicButton = findViewById(R.id.btn_classic)
        tabBar = findViewById(R.id.diy_classic_tab_bar)

        // Every button that selectButton selects or deselects.
        buttons = listOf(retroButton, squareButton, classicButton)

        // presenter?. makes a click before setPresenter do nothing.
        retroButton.setOnClickListener {
            presenter?.onRetroClicked()
        }

        squareButton.setOnClickListener {
            presenter?.onSquareClicked()
        }

        classicButton.setOnClickListener {
            presenter?.onClassicClicked()
        }
    }

    // Slides the tab bar vertically; ignored while a previous animation is still running
    private fun animateTabBar(startY: Float, endY: Float, listener: Animator.AnimatorListener) {
        if (animating)
            return
        animating = true
        // Animates the absolute View.Y property, so startY and endY are positions, not offsets.
        val animator = ObjectAnimator.ofFloat(tabBar, View.Y, startY, endY)
        animator.addListener(object : AnimatorListenerAdapter() {
            // The caller's listener runs before the flag is cleared, so a show or hide called from
            // inside that listener is still ignored.
            override fun onAnimationEnd(animation: Animator?) {
                listener.onAnimationEnd(animation)
                animating = false
            }

            override fun onAnimationStart(animation: Animator) {
                listener.onAnimationStart(animation)
            }
        })
        animator.duration = 300
        animator.start()
    }

    /**
     * Marks only the button equal to view as selected; any other view deselects all three.
     */
    private fun selectButton(view: View){
        buttons.forEach {
            it.isSelected = it == view
        }
    }

    override fun selectSquare() {
        selectButton(squareButton)
    }

    override fun hide() {
        val endListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // The bar becomes GONE only at the end, so isTabBarShown stays true for the whole
                // hide slide.
                tabBar.visibility = View.GONE
            }
        }
        // Slides down from classicButton's y; for example, y 0 with a height of 56 moves the bar
        // from 0 to 56.
        val yStart = classicButton.y
        val yEnd = yStart + tabBarHeight
        animateTabBar(yStart, yEnd, endListener)
    }

    override fun isTabBarShown(): Boolean = tabBar.visibility == View.VISIBLE

    override fun selectRetro() {
        selectButton(retroButton)
    }

    override fun show() {
        val startListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                // Made visible at the start so the upward slide can be seen.
                tabBar.visibility = View.VISIBLE
            }
        }
        val yEnd = classicButton.y
        // Starts one bar height below classicButton's y, for example 56 when y is 0, and ends at
        // classicButton's y.
        val yStart = yEnd + tabBarHeight
        animateTabBar(yStart, yEnd, startListener)
    }

    override fun selectClassic() {
        selectButton(classicButton)
    }

    fun getPresenter(): DiyTabBarPresenter? = presenter

    override fun setPresenter(presenter: DiyTabBarPresenter) {
        this.presenter = presenter
    }
}
