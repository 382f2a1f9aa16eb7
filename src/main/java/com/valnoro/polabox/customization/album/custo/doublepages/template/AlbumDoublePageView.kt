/*
 * Lays out one album double page from an AlbumTemplate. Each photo slot becomes an inflated child,
 * and each text line becomes a TextLineView tagged with its index. Every child is sized and placed
 * from its slot's frame, taken as a fraction of this view's measured width and height. The height
 * is derived from the width and the page ratio, so setTemplatePageRatio and setTemplate must both
 * be called before the first measure, or the non-null assertions there throw. Drag listeners on
 * the photo views report moves to the dragAndDropDelegate.
 */
package com.valnoro.polabox.customization.album.custo.doublepages.template

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.custo.doublepages.AlbumCustoSelectableDraweeView
import com.valnoro.polabox.customization.album.custo.doublepages.template.slot.shape.Shapable
import com.valnoro.polabox.customization.album.custo.draganddrop.DragAndDropDelegate
import com.valnoro.polabox.customization.album.custo.draganddrop.DragCallback
import com.valnoro.polabox.customization.album.custo.draganddrop.DragEventListener
import com.valnoro.polabox.customization.album.templates.AlbumTemplate
import com.valnoro.polabox.customization.album.templates.AlbumTemplate.FrameSlot
import com.valnoro.polabox.customization.album.templates.AlbumTemplate.PhotoSlot
import com.valnoro.polabox.customization.album.templates.AlbumTemplate.TextLine
import com.valnoro.polabox.customization.album.templates.TemplateSketchId
import com.valnoro.polabox.customization.templatepage.TemplatePageContainer
import com.valnoro.polabox.shared.children

class AlbumDoublePageView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs),
    TemplatePageContainer {
    private val photoLayoutRes: Int
    private val inflater = LayoutInflater.from(context)
    /**
     * Read from attribute 0; when false, setPhotosListenDragEvents does nothing.
     */
    private val supportsDragEvents: Boolean

    /**
     * One callback is shared by all photo listeners, and a move is dropped while no delegate is
     * set.
     */
    private val dragCallback = object : DragCallback {
        override fun onItemMoved(from: Int, to: Int) {
            dragAndDropDelegate?.onItemMoved(from, to)
        }
    }

    /**
     * Number of photo slots in the bound template; these are also the first children.
     */
    var photosCount = 0
        private set

    var dragAndDropDelegate: DragAndDropDelegate? = null

    private var template: AlbumTemplate? = null

    /**
     * Width-to-height ratio of a single page; it stays null until setTemplatePageRatio is called,
     * and onMeasure asserts that it is set.
     */
    private var templateRatio: Float? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlbumDoublePageView, 0, 0)
        try {
            // attribute 1: photo item layout, attribute 0: drag and drop support
            photoLayoutRes = typedArray.getResourceId(1, R.layout.album_template_photo)
            supportsDragEvents = typedArray.getBoolean(0, false)
        } finally {
            typedArray.recycle()
        }
    }

    override fun getTemplateTag(): TemplateSketchId? {
        return template?.sketchId
    }

    override fun setTemplate(templateSketch: AlbumTemplate?) {
        // A null template is ignored, leaving the current template and children in place.
        if (templateSketch == null) return

        template = templateSketch
        bindTemplate(templateSketch)
    }

    override fun findTextView(index: Int): View? {
        return findViewByTag(textKey(index))
    }

    override fun getChildView(index: Int): View? {
        return getChildAt(index)
    }

    override fun findSlotView(index: Int): View? {
        return findViewByTag(slotKey(index))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The double page holds two pages side by side, so each page is half the width: with width
        // 1000 and ratio 1.25 the height is 1000 / 1.25 / 2 = 400.
        val desiredHeight = (desiredWidth / templateRatio!! / 2f).toInt()

        val measureSpec: Int = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, measureSpec)

        // Runs after super.onMeasure has set measuredWidth and measuredHeight, which sizeView
        // scales by, and before measureChildren, so children are measured to their frame sizes.
        resizeChildren()

        measureChildren(widthMeasureSpec, measureSpec)
    }

    /**
     * @param shouldListen: false means it should unset the listener.
     */
    fun setPhotosListenDragEvents(shouldListen: Boolean) {
        if (!supportsDragEvents) return

        // A single listener instance serves every photo view, and null removes the listeners.
        val listener = if (shouldListen) DragEventListener(dragCallback) else null
        children()
            .filterIsInstance<AlbumCustoSelectableDraweeView>()
            .forEach { it.setOnDragListener(listener) }
    }

    private fun bindTemplate(templateSketch: AlbumTemplate) {
        // Children are rebuilt from scratch, photos first and then text lines, an order that the
        // index-based lookups during layout rely on.
        clearChildren()
        photosCount = templateSketch.photoSlots.size
        addPhotoSlots(templateSketch.photoSlots)
        addTextLines(templateSketch.textLines)
    }

    private fun addPhotoSlots(photoSlots: List<AlbumTemplate.PhotoSlot>) {
        // The shape is applied only when the inflated root is Shapable; other views are added
        // without a shape.
        photoSlots.forEach { slot ->
            inflateAndAdd(photoLayoutRes) { inflated ->
                (inflated as? Shapable)?.let { it.setShape(slot.shape) }
            }
        }
    }

    private fun addTextLines(textLines: List<TextLine>) {
        textLines.forEachIndexed { index, _ ->
            addWithModifier(TextLineView(context)) { view ->
                view.tag = textKey(index)
            }
        }
    }

    private fun <T : View> addWithModifier(view: T, modifier: ((T) -> Unit)?): View {
        modifier?.invoke(view)
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        return view
    }

    private fun inflateAndAdd(templateLayoutRes: Int, modifier: ((View) -> Unit)?): View {
        // Inflated against this parent without attaching, so addWithModifier adds it with
        // match-parent params, which sizeView then overwrites during measure.
        val view = inflater.inflate(templateLayoutRes, this, false)
        addWithModifier(view, modifier)
        return view
    }

    override fun shouldDelayChildPressedState(): Boolean {
        // The page does not scroll, so children show their pressed state at once.
        return false
    }

    override fun setTemplatePageRatio(ratio: Float) {
        templateRatio = ratio
    }

    private fun textKey(index: Int): String {
        return "text_$index"
    }

    private fun slotKey(index: Int): String {
        return "slot_$index"
    }

    private fun findViewByTag(tag: String): View? {
        // Linear scan that returns the first child with a matching tag, or null.
        return children().firstOrNull { it.tag == tag }
    }

    private fun clearChildren() {
        removeAllViews()
    }

    private fun layoutChildren() {
        layoutPhotoSlots()
        layoutTextLines()
        layoutFrames()
    }

    private fun resizeChildren() {
        resizePhotoSlots()
        resizeTextLines()
    }

    private fun layoutTextLines() {
        val checkedTemplate = template!!
        val textLines = checkedTemplate.textLines

        textLines.forEachIndexed { index, textLine ->
            findTextView(index)?.let { textView -> placeView(textView, textLine.frame) }
        }
    }

    private fun layoutPhotoSlots() {
        val checkedTemplate = template!!
        // Relies on the photo slots being the first children, so child i is the view inflated for
        // slot i.
        checkedTemplate.photoSlots.forEachIndexed { index, photoSlot: PhotoSlot ->
            placeView(getChildAt(index), photoSlot.frame)
        }
    }

    private fun resizeTextLines() {
        val checkedTemplate = template!!
        val textLines = checkedTemplate.textLines

        textLines.forEachIndexed { index, textLine ->
            findTextView(index)?.let { textView -> sizeView(textView, textLine.frame) }
        }
    }

    private fun resizePhotoSlots() {
        val checkedTemplate = template!!
        checkedTemplate.photoSlots.forEachIndexed { index, photoSlot: PhotoSlot ->
            sizeView(getChildAt(index), photoSlot.frame)
        }
    }

    private fun layoutFrames() {
        val checkedTemplate = template!!

        val frameSlots = checkedTemplate.frameSlots

        // Runs after layoutTextLines, so when an index has both a text line and a frame slot, the
        // text view ends up with the frame slot's rectangle.
        frameSlots.forEachIndexed { index, slot: FrameSlot ->
            findTextView(index)?.let { placeView(it, slot.frame) }
        }
    }

    /**
     * Frame values are fractions of this view's size: left 0.1 and width 0.5 with measuredWidth
     * 800 give l = 80 and r = 80 + 400 = 480. The right edge is left plus scaled width, and each
     * part is truncated separately.
     */
    private fun placeView(v: View, p: RectF) {
        val l = (p.left * measuredWidth).toInt()
        val t = (p.top * measuredHeight).toInt()
        val r: Int = l + (p.width() * measuredWidth).toInt()
        val b: Int = t + (p.height() * measuredHeight).toInt()
        v.layout(l, t, r, b)
    }

    private fun sizeView(v: View, p: RectF) {
        // Only the params change here; the new size takes effect when measureChildren runs next in
        // onMeasure.
        val lp: LayoutParams = v.layoutParams
        lp.width = (p.width() * measuredWidth).toInt()
        lp.height = (p.height() * measuredHeight).toInt()
    }
}
