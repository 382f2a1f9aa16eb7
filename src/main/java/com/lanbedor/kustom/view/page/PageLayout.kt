/*
 * Renders one template page as child views: image elements, editable text elements and plain text
 * elements, each positioned from its TemplateElementLayout through a ConstraintSet. bind hands its
 * work to a BindingDelegate together with a coroutine scope. Inside that work the background
 * colour is set and applyPageData rebuilds the children. Each group of elements is added inside
 * its own constraintSetApplier pass, and addElement gives every view a fresh id before its
 * constraints are recorded.
 */
package com.lanbedor.kustom.view.page

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import com.lanbedor.kustom.model.dataholders.TemplateElementLayout
import com.lanbedor.kustom.view.dataholder.ImageData
import com.lanbedor.kustom.view.dataholder.PageData
import com.lanbedor.kustom.view.dataholder.TextData
import com.lanbedor.kustom.view.page.images.ImageElementView
import com.lanbedor.kustom.view.page.texts.EditableTextView
import com.lanbedor.kustom.view.page.texts.TextModel
import com.lanbedor.kustom.view.utils.Bindable
import com.lanbedor.kustom.view.utils.BindingDelegate
import com.lanbedor.kustom.view.utils.ElementConstraints
import kotlinx.coroutines.CoroutineScope

class PageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Bindable {
    /**
     * Runs the binding work that bind hands over; clear() is forwarded to it.
     */
    private val contentRenderer = BindingDelegate()
    private val constraintSetApplier = ConstraintSetApplier()
    private val elementConstraints = ElementConstraints()

    /**
     * Pairs the page's images with the page-wide shape that images without their own shape fall
     * back to.
     */
    private data class PicturesData(val pictures: List<ImageData>, val pageShape: String?)

    private fun addElement(element: View, layout: TemplateElementLayout, constraintSet: ConstraintSet) {
        addView(element)
        // The id is generated after addView and before the constraints are applied, because
        // ConstraintSet entries are keyed by view id; every element gets a new, distinct id.
        element.id = ViewCompat.generateViewId()
        elementConstraints.applyTo(element, constraintSet, layout)
    }

    private fun applyPageData(
        pageData: PageData,
        bindingScope: CoroutineScope,
        failedPhotosIds: Collection<String>
    ) {
        // The order matters for drawing: children added later draw over earlier ones, so images
        // sit under editable texts, which sit under plain texts.
        removeAllViews()
        removeImageViews(PicturesData(pageData.images, pageData.pageShape), failedPhotosIds)
        removeTextViews(pageData.textModels, pageData, bindingScope)
        applyTexts(pageData.texts)
    }

    private fun addImages(
        imagesData: List<ImageData>,
        shape: String?,
        constraintSet: ConstraintSet,
        failedPhotosIds: Collection<String>
    ) {
        imagesData.forEach { imageData ->
            ImageElementView(context).apply {
                // An image's own shape wins; when it is null the page shape is used instead, and
                // both may be null.
                bindImageData(imageData.source, imageData.shape ?: shape, failedPhotosIds)
                // A click listener is set only when the image data carries an onClick callback.
                imageData.onClick?.also { onClick -> setOnClickListener { onClick() } }
                addElement(this, imageData.layout, constraintSet)
            }
        }
    }

    private fun addText(textData: TextData, constraintSet: ConstraintSet) {
        TextElementView(context).also {
            addElement(it, textData.layout, constraintSet)
            it.bind(textData)
        }
    }

    private fun applyTexts(texts: List<TextData>) {
        // All plain texts are added within a single constraint set pass.
        constraintSetApplier.applyTo(this) { constraintSet ->
            texts.forEach { text -> addText(text, constraintSet) }
        }
    }

    private fun addTextElement(
        model: TextModel,
        pageData: PageData,
        constraintSet: ConstraintSet,
        bindingScope: CoroutineScope
    ) {
        // The layout is read once here and captured by the click lambda, so the listener reports
        // the slot layout this view was built with.
        val layout = model.slot.layout
        EditableTextView(context).also {
            it.bind(model, bindingScope, emptyList())
            it.setOnEditableTextClickedListener { textModel ->
                pageData.listener.onEditableTextClick(textModel, pageData, layout)
            }
            addElement(it, layout, constraintSet)
        }
    }

    private fun addTextElements(
        textsModels: List<TextModel>,
        pageData: PageData,
        constraintSet: ConstraintSet,
        bindingScope: CoroutineScope
    ) {
        textsModels.forEach { textModel -> addTextElement(textModel, pageData, constraintSet, bindingScope) }
    }

    // Drops the current image views, then adds new ones built from the pictures data
    private fun removeImageViews(data: PicturesData, failedPhotosIds: Collection<String>) {
        (0 until childCount).mapNotNull { getChildAt(it) as? ImageElementView }.forEach {
            (it as? Bindable)?.clear()
            // The matching views are first collected into a list and only then removed, so
            // removing them does not shift child indexes during the scan.
            removeView(it)
        }
        constraintSetApplier.applyTo(this) { addImages(data.pictures, data.pageShape, it, failedPhotosIds) }
    }

    // Drops the current editable text views, then adds new ones built from the text models
    private fun removeTextViews(
        textModels: List<TextModel>,
        pageData: PageData,
        bindingScope: CoroutineScope
    ) {
        (0 until childCount).mapNotNull { getChildAt(it) as? EditableTextView }.forEach {
            (it as? Bindable)?.clear()
            removeView(it)
        }
        constraintSetApplier.applyTo(this) { addTextElements(textModels, pageData, it, bindingScope) }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
     * backgroundColor must be a valid colour such as #RRGGBB.
     */
    fun bind(pageData: PageData, bindingScope: CoroutineScope, failedPhotosIds: Collection<String>) {
        bindWith(bindingScope) {
            setBackgroundColor(Color.parseColor(pageData.backgroundColor))
            // The scope passed on is the receiver of the binding action, not the caller's
            // bindingScope.
            applyPageData(pageData, this, failedPhotosIds)
        }
    }

    override fun bindWith(bindingScope: CoroutineScope, bindingAction: CoroutineScope.() -> Unit) {
        contentRenderer.bind(bindingScope, bindingAction)
    }

    /**
     * Forwards to the binding delegate; this method removes no child views itself.
     */
    override fun clear() {
        contentRenderer.clear()
    }
}
