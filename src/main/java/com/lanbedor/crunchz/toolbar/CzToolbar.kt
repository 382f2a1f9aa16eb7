/*
 * A toolbar that inflates its own layout with a title, a logo, and left and right text buttons.
 * Calling setTitle hides the logo, and calling setLogo hides the title. Toolbar's constructor can
 * call these setters before this class's init has bound the views, so the overrides treat a null
 * titleView as "not bound yet" and store the value in a pending field. Actions are passed in as
 * lambdas and wrapped in small listener classes.
 */
package com.lanbedor.crunchz.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.lanbedor.design.R
import com.lanbedor.design.views.ButtonColors
import com.lanbedor.theme.TypefaceProvider
import com.google.android.material.button.MaterialButton

class CzToolbar(context: Context, attrs: AttributeSet) : Toolbar(context, attrs) {

    /**
     * Nullable so the overridden setters can detect, while the super constructor is still running,
     * that the views are not bound yet.
     */
    private val titleView: TextView?
    private val logoView: ImageView
    private val leftActionButton: MaterialButton
    private val rightActionButton: MaterialButton

    private var pendingTitle: CharSequence? = null
    private var pendingLogo: Drawable? = null

    init {
        inflate(context, R.layout.cz_toolbar, this)

        setBackgroundColor(ContextCompat.getColor(context, R.color.cz_toolbar_background))
        minimumHeight = actionBarHeight(context)
        // View.elevation exists only from API 21, so older devices get no elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = resources.getDimension(R.dimen.cz_toolbar_elevation)
        }

        titleView = findViewById(R.id.cz_toolbar_title)
        logoView = findViewById(R.id.cz_toolbar_logo)
        leftActionButton = findViewById(R.id.cz_toolbar_action_left)
        rightActionButton = findViewById(R.id.cz_toolbar_action_right)

        // Each pending value is applied only if it is non-null at this point; the overridden
        // setters now see a bound titleView.
        pendingTitle?.let { title = it }
        pendingLogo?.let { setLogo(it) }
    }

    /**
     * Resolves the theme's actionBarSize attribute, following references, and converts the complex
     * dimension value to pixels with the current display metrics.
     */
    private fun actionBarHeight(context: Context): Int {
        val tv = TypedValue()
        context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
        return TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    }

    /**
     * Passing an action keeps the button enabled even when enabled is false. With enabled=false
     * plus an action, the button gets the disabled theme color and the new listener. With
     * enabled=true and no action, it keeps its old listener. With enabled=false and no action, the
     * button is disabled and colored from a color resource.
     */
    fun setRightActionEnabled(enabled: Boolean, action: (() -> Unit)? = null) {
        rightActionButton.isEnabled = enabled || action != null
        if (rightActionButton.isEnabled) {
            val colorId = if (enabled) R.attr.czToolbarActionColor else R.attr.czToolbarActionDisabledColor
            rightActionButton.setTextColor(
                TypefaceProvider.resolveColor(context, colorId)
            )
            if (null != action) {
                rightActionButton.setOnClickListener(ActionClickListener(action))
            }
        } else {
            ButtonColors.setTextColorRes(rightActionButton, R.color.cz_toolbar_action_disabled)
        }
    }

    fun setLeftAction(label: CharSequence, action: () -> Unit) {
        leftActionButton.visibility = View.VISIBLE
        leftActionButton.text = label
        leftActionButton.setOnClickListener(LeftActionClickListener(label, action))
    }

    fun setRightAction(label: CharSequence, action: () -> Unit) {
        // Sets both relative content insets to zero while a right action is shown.
        setContentInsetsRelative(0, 0)
        rightActionButton.visibility = View.VISIBLE
        rightActionButton.text = label
        rightActionButton.setOnClickListener(RightActionClickListener(label, action))
    }

    fun clearRightAction() {
        setContentInsetsRelative(0, contentInsetEnd)
        rightActionButton.setOnClickListener(null)
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        rightActionButton.visibility = View.GONE
    }

    /**
     * Shows the logo and hides the title; while titleView is null, the drawable is only stored in
     * pendingLogo.
     */
    override fun setLogo(drawable: Drawable?) {
        // The super constructor may set the logo before the views are bound.
        if (titleView == null) {
            pendingLogo = drawable
            return
        }
        logoView.setImageDrawable(drawable)
        logoView.visibility = View.VISIBLE
        titleView?.visibility = View.GONE
    }

    /**
     * Uses the same pending check as setLogo, but showing the title hides the logo instead.
     */
    override fun setTitle(titleText: CharSequence?) {
        // The super constructor may set the title before the views are bound.
        when (val tv = titleView) {
            null -> pendingTitle = titleText
            else -> {
                tv.text = titleText
                tv.visibility = View.VISIBLE
                logoView.visibility = View.GONE
            }
        }
    }

    /**
     * Runs the wrapped lambda on each click; the clicked view is not used.
     */
    private class ActionClickListener(
        private val action: () -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            action()
        }
    }

    private class LeftActionClickListener(
        label: CharSequence,
        private val action: () -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            action()
        }
    }

    private class RightActionClickListener(
        label: CharSequence,
        private val action: () -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            action()
        }
    }
}
