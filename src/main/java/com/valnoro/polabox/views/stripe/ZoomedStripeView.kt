/*
 * Shows one stripe enlarged, with its photo and editable text, and animates it growing out of the
 * small stripe it came from. The caller must set quality props, the listeners, the page
 * coordinates and the source stripe before binding. A Done key press, loss of focus, a tap on the
 * view or the back key all run one commit step. That step sends the text to the font listener
 * under the zoomed page index, hides the keyboard and reports the source stripe back to the zoom
 * listener.
 */
package com.valnoro.polabox.views.stripe

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.datamodel.entity.article.PagePhoto
import com.valnoro.polabox.datamodel.entity.article.PageText
import com.valnoro.polabox.fragments.custom.crop.CroppedImageLayout
import com.valnoro.polabox.fragments.custom.crop.PhotoSize
import com.valnoro.polabox.editor.frame.tools.FontToolListener
import com.valnoro.polabox.editor.frame.edit.EditTarget
import com.valnoro.polabox.editor.frame.model.stripe.PageCoordinates
import com.valnoro.polabox.editor.frame.model.stripe.QualityProps
import com.valnoro.polabox.editor.frame.model.stripe.StripeItem
import com.valnoro.polabox.editor.frame.binder.StripeViewBinder
import com.valnoro.polabox.shared.setKeyboardVisible
import com.valnoro.polabox.views.texts.KeyboardListenerEditText

class ZoomedStripeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), KeyboardListenerEditText.OnKeyEventListener {

    // the layout must be inflated before the child views are looked up
    init {
        View.inflate(context, R.layout.custom_zoomed_stripe, this)
    }

    private val imageLayout: CroppedImageLayout = findViewById(R.id.imageview_custo_photo)
    private val editText: KeyboardListenerEditText = findViewById<KeyboardListenerEditText>(R.id.textview_zoomed_stripe).also {
        it.setOnKeyEvent(this)
    }
    /**
     * Stays 0 until setZoomedPageCoordinates is called, so an earlier commit saves to page index
     * 0.
     */
    private var zoomedPageIndex: Int = 0
    /**
     * Must be set through setQualityProps before bindStripe is given a photo; otherwise reading it
     * throws.
     */
    private lateinit var qualityProps: QualityProps
    private var zoomedStripe: StripeItemView? = null
    private var zoomableStripe: StripeZoomListener? = null
    private var editable: FontToolListener? = null

    /**
     * This block must come after the property declarations, because setupListeners uses editText,
     * which only exists once the declarations have run.
     */
    init {
        setupListeners()
    }

    private fun setupListeners() {
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                this.commitEdit()
            // Returning false lets the IME's default handling for the action run as well.
            false
        }
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) v.setKeyboardVisible(true)
            else commitEdit()
        }
        setOnClickListener {
            commitEdit()
        }
    }

    /**
     * Does nothing if no FontToolListener has been set.
     */
    private fun saveText(text: String) {
        editable?.onStripeTextChanged(zoomedPageIndex, text)
    }

    private fun notifyZoomedStripe() {
        zoomedStripe?.let { zoomableStripe?.onZoomedStripe(it) }
    }

    private fun commitEdit() {
        saveText(editText.text.toString())
        editText.setKeyboardVisible(false)
        notifyZoomedStripe()
    }

    override fun onBackPressed() {
        commitEdit()
    }

    /**
     * Returns the animators without starting them, so the caller chooses how to play them. Each
     * animator starts at the stripe's position, at scale 1/scale and fully transparent, and ends
     * at the view's own place, full size and opaque. For example, a scale of 4 grows the view from
     * 0.25 to 1.
     */
    fun createAnimations(viewBounds: Rect, stripeBounds: Rect, viewOffset: Point, stripeOffset: Point, scale: Float): ArrayList<Animator> {
        // With the pivot at the bottom-left corner, the scaling stays anchored to that corner.
        pivotX = 0f
        pivotY = viewBounds.height() * 1f

        return arrayListOf(
                ObjectAnimator.ofFloat(this, View.X, stripeOffset.x.toFloat(), viewOffset.x.toFloat()),
                ObjectAnimator.ofFloat(this, View.Y,
                        (stripeBounds.bottom - viewBounds.bottom).toFloat(),
                        (viewBounds.top - viewOffset.y).toFloat()),
                ObjectAnimator.ofFloat(this, View.SCALE_X, 1 / scale, 1f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 1 / scale, 1f),
                ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f))
    }

    fun focusText() {
        editText.requestFocus()
    }

    fun bindStripe(stripe: StripeItem, pageText: PageText, bottomPhoto: PagePhoto?) {
        // Without a photo, the image layout keeps whatever it showed before.
        bottomPhoto?.also {
            StripeViewBinder.bindPhoto(this.imageLayout, PhotoSize.LARGE,
                it, qualityProps.width, qualityProps.height)
        }
        StripeViewBinder.bindText(this.editText, pageText, EditTarget.STRIPE)
        StripeViewBinder.bindCoordinates(this, stripe.page.coordinates)
    }

    fun setEditable(editable: FontToolListener) {
        this.editable = editable
    }

    fun setQualityProps(qualityProps: QualityProps) {
        this.qualityProps = qualityProps
    }

    fun setZoomableStripe(zoomableStripe: StripeZoomListener) {
        this.zoomableStripe = zoomableStripe
    }

    fun setZoomedPageCoordinates(coordinates: PageCoordinates) {
        zoomedPageIndex = coordinates.pageIndex
    }

    fun setZoomedStripe(zoomedStripe: StripeItemView) {
        this.zoomedStripe = zoomedStripe
    }
}
