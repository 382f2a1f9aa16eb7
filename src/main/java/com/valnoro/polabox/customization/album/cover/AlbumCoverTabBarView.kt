/*
 * Drives an album cover editing bar. Five tab buttons each toggle a content panel. Shape buttons,
 * a numbers list, a themes list, a selection list and the cover preview pass user input to the
 * presenter. The presenter is built with this view and calls back through the contract methods to
 * set the title, colours, shapes, themes and the selection adapter. Opening a panel fades it in
 * and fades the tools tab bar out, and closing does the reverse. Whether a panel counts as open is
 * read from its visibility, so the fade timing decides when that changes.
 */
package com.valnoro.polabox.customization.album.cover

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.cover.adapter.covernumber.AlbumCoverNumbersAdapter
import com.valnoro.polabox.customization.album.cover.adapter.covertheme.AlbumCoverThemesAdapter
import com.valnoro.polabox.customization.prints.color.PrintColor
import com.valnoro.polabox.databinding.AlbumCoverTabBarBinding
import com.valnoro.polabox.views.decoration.SpacingItemDecoration
import kotlin.math.roundToInt

class AlbumCoverTabBarView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), AlbumCoverTabBarContract {

    private val binding = AlbumCoverTabBarBinding.inflate(LayoutInflater.from(context), this)

    private val animationDuration = 200L

    // Each tab button mapped to the layout it toggles
    private val tabContents = mapOf<View, View>(
        binding.tabNumbers to binding.numbersLayout,
        binding.tabColors to binding.colorsLayout,
        binding.tabShapes to binding.shapesLayout,
        binding.tabPhotos to binding.recyclerViewSelection,
        binding.tabThemes to binding.recyclerViewThemes
    )

    /**
     * Built with this view before init runs, so the adapters and listeners wired in init all reach
     * the same presenter.
     */
    val presenter: AlbumCoverTabBarPresenter = AlbumCoverTabBarPresenterImpl(this)
    /**
     * Declared after presenter so the bound reference captures an initialized presenter, and it
     * exists before setupThemes attaches it in init.
     */
    private val themesAdapter = AlbumCoverThemesAdapter(presenter::onThemeSelected)

    init {
        setupNumbersAdapter()
        setupThemes()
        setupTabButtons()

        binding.coverSquare.setOnClickListener { presenter.selectShape(CoverShape.SQUARE) }
        binding.coverLozenge.setOnClickListener { presenter.selectShape(CoverShape.LOZENGE) }
        binding.coverCircle.setOnClickListener { presenter.selectShape(CoverShape.CIRCLE) }
        binding.coverFull.setOnClickListener { presenter.selectShape(CoverShape.FULL) }

        // The presenter also serves as the cover preview's tool listener.
        binding.coverView.setOnToolChosenListener(presenter)
    }

    /**
     * Shapes outside these four map to null, and showAvailableShapes then skips them.
     */
    private fun viewForShape(shape: CoverShape): View? = when (shape) {
        CoverShape.SQUARE -> binding.coverSquare
        CoverShape.LOZENGE -> binding.coverLozenge
        CoverShape.CIRCLE -> binding.coverCircle
        CoverShape.FULL -> binding.coverFull
        else -> null
    }

    // Fades the view out when [show] is true, in otherwise
    private fun animateTab(layout: View, listener: Animator.AnimatorListener?, show: Boolean) {
        val fadeInAnimation =
            if (!show) {
                ObjectAnimator.ofFloat(layout, View.ALPHA, 0f, 1f)
            } else {
                ObjectAnimator.ofFloat(layout, View.ALPHA, 1f, 0f)
            }
        listener?.let { fadeInAnimation.addListener(it) }
        fadeInAnimation.duration = animationDuration
        fadeInAnimation.start()
    }

    /**
     * The show flag is passed on unchanged for the panel and inverted for the tools bar. hideTab
     * passes true, so the panel fades out, the bar fades in and becomes clickable. showTab passes
     * false, so the panel fades in and the bar turns invisible and unclickable.
     */
    private fun toggleTabLayout(layout: View, listener: Animator.AnimatorListener?, show: Boolean) {
        val toolsTabBar = binding.toolsTabBar
        animateTab(layout, listener, show)
        animateTab(toolsTabBar, null, !show)
        setTabBarAttributes(show)
        // Puts the panel at the tools bar's vertical position so it takes the bar's place on
        // screen.
        layout.y = toolsTabBar.y
    }

    private fun hideTab(layout: View) {
        toggleTabLayout(layout, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Visibility changes only when the fade ends, so isVisible still reads true during
                // the 200 ms fade-out.
                layout.visibility = View.GONE
                presenter.onToolHidden()
            }
        }, true)
    }

    private fun setupNumbersAdapter() {
        val recyclerView = binding.recyclerViewNumbers
        recyclerView.adapter = AlbumCoverNumbersAdapter(presenter)
    }

    private fun setupThemes() {
        val recyclerView = binding.recyclerViewThemes
        val spacing = recyclerView.resources.getDimension(R.dimen.spacing_inline_s).roundToInt()
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        recyclerView.adapter = themesAdapter
    }

    private fun updateSelectedShape(viewToSelect: View) {
        listOf(binding.coverLozenge, binding.coverSquare, binding.coverCircle, binding.coverFull)
            .forEach { it.isSelected = (it == viewToSelect) }
    }

    private fun setTabBarAttributes(activate: Boolean) {
        val toolsTabBar = binding.toolsTabBar
        toolsTabBar.visibility = if (activate) VISIBLE else INVISIBLE
        toolsTabBar.isClickable = activate
        toolsTabBar.isFocusable = activate
    }

    private fun setupTabButtons() {
        tabContents.forEach { (tabButton, layout) ->
            tabButton.setOnClickListener { onTabClicked(layout) }
        }
    }

    /**
     * The first pass closes every other open panel, and the second toggles the target. For
     * example, with numbers open, tapping colours hides numbers and shows colours, and tapping
     * colours again hides it. With null, no layout matches, so only the first pass runs and every
     * open panel closes.
     */
    private fun onTabClicked(itemLayout: View?) {
        tabContents.forEach { (_, layout) ->
            if (layout != itemLayout && layout.isVisible) {
                hideTab(layout)
            }
        }
        tabContents.forEach { (_, layout) ->
            if (layout == itemLayout) {
                if (layout.isVisible) {
                    hideTab(layout)
                } else {
                    showTab(layout)
                }
            }
        }
    }

    private fun showTab(layout: View) {
        toggleTabLayout(layout, object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Made visible as the fade starts so the alpha change can be seen.
                layout.visibility = View.VISIBLE
            }
        }, false)
        // Called right away rather than when the fade ends, unlike onToolHidden.
        presenter.onToolOpened()
    }

    private fun animateCoverVisibility(visible: Boolean, animated: Boolean, onEnd: (() -> Unit)?) {
        val newAlpha = if (visible) 1f else 0f
        binding.coverView.animate().alpha(newAlpha).apply {
            // A zero duration still triggers the end action, so callers get onEnd in both modes.
            duration = if (animated) 200L else 0L
            withEndAction { onEnd?.invoke() }
        }.start()
    }

    override fun showColors(colors: Array<PrintColor>, animated: Boolean) {
        // Fades the preview out, swaps the colours once it is invisible, then fades it back in.
        animateCoverVisibility(visible = false, animated) {
            binding.coverView.setColors(colors)
            animateCoverVisibility(visible = true, animated, null)
        }
    }

    override fun showAvailableShapes(availableShapes: List<CoverShape>) {
        CoverShape.values().forEach { shape ->
            viewForShape(shape)?.isVisible = availableShapes.contains(shape)
        }
    }

    /**
     * Exactly one of the four shape buttons ends up selected. Any other shape leaves the selection
     * unchanged.
     */
    override fun selectShape(shape: CoverShape) = when (shape) {
        CoverShape.SQUARE -> updateSelectedShape(binding.coverSquare)
        CoverShape.LOZENGE -> updateSelectedShape(binding.coverLozenge)
        CoverShape.CIRCLE -> updateSelectedShape(binding.coverCircle)
        CoverShape.FULL -> updateSelectedShape(binding.coverFull)
        else -> Unit
    }

    override fun setTitle(@StringRes res: Int) {
        binding.titleText.setText(res)
    }

    fun hideVisibleTabs() = onTabClicked(null)

    /**
     * Unlike setTabButtonsVisible below, this keeps every tab on screen and only controls whether
     * it responds to taps.
     */
    fun setTabButtonsEnabled(tabBarButtons: List<TabBarButton>) {
        binding.apply {
            tabPhotos.isEnabled = TabBarButton.PHOTOS in tabBarButtons
            tabShapes.isEnabled = TabBarButton.SHAPES in tabBarButtons
            tabColors.isEnabled = TabBarButton.COLORS in tabBarButtons
            tabNumbers.isEnabled = TabBarButton.NUMBERS in tabBarButtons
            tabThemes.isEnabled = TabBarButton.THEMES in tabBarButtons
        }
    }

    /**
     * Runs hideTab on every panel, visible or not, so each one fades out and onToolHidden fires
     * once per panel, five times in all.
     */
    fun hideAllTabs() = tabContents.forEach { (_, layout) -> hideTab(layout) }

    fun setTool(printColor: PrintColor) {
        binding.coverView.selectTool(printColor)
    }

    /**
     * A panel that is fading out still counts here until its animation ends.
     */
    fun hasVisibleTab(): Boolean = tabContents.any { (_, layout) -> layout.isVisible }

    override fun setAvailableThemes(availableThemes: List<CoverTheme>) {
        themesAdapter.setThemes(availableThemes)
    }

    override fun setSelectionAdapter(selectionAdapter: SelectionAdapter) {
        val recyclerView = binding.recyclerViewSelection
        recyclerView.adapter = selectionAdapter
    }

    fun selectNumber(number: Int) {
        val recyclerView = binding.recyclerViewNumbers
        // The cast holds because setupNumbersAdapter installs this adapter type in init.
        val adapter = recyclerView.adapter as AlbumCoverNumbersAdapter
        adapter.select(number)
        // The number is used both as the value to select and as the adapter position to scroll to.
        recyclerView.scrollToPosition(number)
    }

    fun togglePhotos() = onTabClicked(binding.recyclerViewSelection)

    /**
     * Tabs not in the list are set to GONE, so the remaining tabs can take up the freed space.
     */
    fun setTabButtonsVisible(tabBarButtons: List<TabBarButton>) {
        binding.tabPhotos.isVisible = TabBarButton.PHOTOS in tabBarButtons
        binding.tabShapes.isVisible = TabBarButton.SHAPES in tabBarButtons
        binding.tabColors.isVisible = TabBarButton.COLORS in tabBarButtons
        binding.tabNumbers.isVisible = TabBarButton.NUMBERS in tabBarButtons
        binding.tabThemes.isVisible = TabBarButton.THEMES in tabBarButtons
    }
}
