/*
 * Shows a row of four page buttons, rotate, add photo, options and remove, and wires each one to
 * the matching action of a bound page. The style attribute picks a small or large size once, at
 * inflation, and sets every button's dimensions from the matching resources. bind takes the first
 * action of each kind from the page, decides which buttons are visible from those actions and the
 * size, and attaches the click handlers. On large pages the rotate button takes the place of the
 * options button.
 */
package com.lanbedor.kustom.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import actions.PageAction
import androidx.core.view.isVisible
import com.lanbedor.kustom.R
import com.google.android.material.button.MaterialButton
import pages.PageLayoutData

class PageButtons(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * This is assigned only when an attribute set is given, and bind reads it.
     */
    private lateinit var size: PageSize

    private val optionsButton: MaterialButton
    private val addPhotoButton: MaterialButton
    private val removeButton: MaterialButton
    private val rotateButton: MaterialButton

    init {
        FrameLayout.inflate(context, R.layout.page_buttons, this)
        optionsButton = findViewById(R.id.btn_options)
        addPhotoButton = findViewById(R.id.btn_add_photo)
        removeButton = findViewById(R.id.btn_remove)
        rotateButton = findViewById(R.id.btn_rotate)
        readStyle(context, attributeSet)
    }

    /**
     * The rotate button calls this; it does nothing when the page has no Rotate action.
     */
    private fun onOptionsClicked(rotateAction: PageAction.Rotate?, it: View) {
        rotateAction?.onClick?.invoke()
    }

    /**
     * The add-photo button calls this, and it throws when no AddPhoto action was bound, a case in
     * which bind hides the button.
     */
    private fun onAddPhotoClicked(addPhotoAction: PageAction.AddPhoto?, it: View) {
        requireNotNull(addPhotoAction).onClick.invoke()
    }

    /**
     * The options button calls this, and it runs the Options action or throws when none was bound.
     */
    private fun onRemoveClicked(optionsAction: PageAction.Options?, it: View) {
        requireNotNull(optionsAction).onClick.invoke()
    }

    /**
     * The remove button calls this, and its listener is only attached when a Remove action exists.
     */
    private fun onRotateClicked(removeAction: PageAction.Remove, it: View) {
        removeAction.onClick.invoke()
    }

    private fun readStyle(context: Context, attributeSet: AttributeSet?) {
        val typedArray = attributeSet?.let {
            context.theme?.obtainStyledAttributes(it, R.styleable.PageButtons, 0, 0)
        }

        if (typedArray != null) {
            // Style 0 is SMALL and 1 is LARGE, a missing attribute reads as 0, and any other value
            // throws.
            size = requireNotNull(PageSize.fromValue(typedArray.getInt(R.styleable.PageButtons_style, 0)))
        } else return

        typedArray.recycle()

        when (size) {
            PageSize.SMALL -> applySmallSize()
            PageSize.LARGE -> applyBigSize()
        }
    }

    /**
     * Every button becomes a square of height by height with the same icon size and bottom margin;
     * only the add-photo and remove buttons get the start margin.
     */
    private fun applyIconSizing(height: Int, marginStart: Int, bottomMargin: Int, pageIconSize: Int) {
        (addPhotoButton.layoutParams as LinearLayout.LayoutParams).apply {
            this.marginStart = marginStart
            this.bottomMargin = bottomMargin
            this.width = height
            this.height = height
        }.also(addPhotoButton::setLayoutParams)
        addPhotoButton.apply { iconSize = pageIconSize }

        (removeButton.layoutParams as LinearLayout.LayoutParams).apply {
            this.marginStart = marginStart
            this.bottomMargin = bottomMargin
            this.width = height
            this.height = height
        }.also(removeButton::setLayoutParams)
        removeButton.apply { iconSize = pageIconSize }

        (optionsButton.layoutParams as LinearLayout.LayoutParams).apply {
            this.bottomMargin = bottomMargin
            this.width = height
            this.height = height
        }.also(optionsButton::setLayoutParams)
        optionsButton.apply { iconSize = pageIconSize }

        (rotateButton.layoutParams as LinearLayout.LayoutParams).apply {
            this.bottomMargin = bottomMargin
            this.width = height
            this.height = height
        }.also(rotateButton::setLayoutParams)
        rotateButton.apply { iconSize = pageIconSize }
    }

    private fun applyBigSize() = applyIconSizing(
        getContext().resources.getDimensionPixelSize(R.dimen.page_option_icon_height_big),
        getContext().resources.getDimensionPixelSize(R.dimen.spacing_s),
        getContext().resources.getDimensionPixelSize(R.dimen.spacing_xs),
        getContext().resources.getDimensionPixelSize(R.dimen.page_option_icon_size_big)
    )

    private fun applySmallSize() = applyIconSizing(
        getContext().resources.getDimensionPixelSize(R.dimen.page_option_icon_height_small),
        getContext().resources.getDimensionPixelSize(R.dimen.spacing_s),
        getContext().resources.getDimensionPixelSize(R.dimen.spacing_xs),
        getContext().resources.getDimensionPixelSize(R.dimen.page_option_icon_size_small)
    )

    fun bind(pageLayoutData: PageLayoutData) {
        val rotateAction = pageLayoutData.actions
            .filterIsInstance<PageAction.Rotate>()
            .firstOrNull()
        // For example, a LARGE page with a Rotate action gives true, while a SMALL page always
        // gives false.
        val isBig = rotateAction != null && size == PageSize.LARGE
        rotateButton.isVisible = isBig
        rotateButton.setOnClickListener { onOptionsClicked(rotateAction, it) }

        val addPhotoAction = pageLayoutData.actions
            .filterIsInstance<PageAction.AddPhoto>()
            .firstOrNull()
        addPhotoButton.isVisible = addPhotoAction?.isAvailable ?: false
        addPhotoButton.setOnClickListener { onAddPhotoClicked(addPhotoAction, it) }

        val optionsAction = pageLayoutData.actions
            .filterIsInstance<PageAction.Options>()
            .firstOrNull()
        // The elvis operator binds tighter than &&, so availability is combined with the size
        // check; on a LARGE page with Rotate, isBig hides options even when they are available.
        optionsButton.isVisible = optionsAction?.isAvailable ?: false && (size == PageSize.SMALL || !isBig)
        optionsButton.setOnClickListener { onRemoveClicked(optionsAction, it) }

        val removeAction = pageLayoutData.actions
            .filterIsInstance<PageAction.Remove>()
            .firstOrNull()
        // The remove button shows whenever the page offers a Remove action, with no availability
        // check.
        removeButton.isVisible = removeAction != null
        if (removeAction != null) {
            removeButton.setOnClickListener { onRotateClicked(removeAction, it) }
        }

        // Keep the row's space taken when no button is shown
        if (addPhotoButton.isVisible.not() &&
            optionsButton.isVisible.not() &&
            removeButton.isVisible.not() &&
            rotateButton.isVisible.not()
        ) addPhotoButton.visibility = View.INVISIBLE
    }

    private enum class PageSize(val value: Int) {
        SMALL(0), LARGE(1);

        companion object {
            /**
             * Each style value is mapped to its constant, and fromValue returns null for unknown
             * values.
             */
            private val valueMap = values().associateBy(PageSize::value)
            fun fromValue(type: Int) = valueMap[type]
        }
    }
}
