/*
 * Renders one page text slot as a styled text view that can be rotated. bind turns a TextItemModel
 * into a text item through TextItemFactory, stores the slot, rotation and font size on this view,
 * then applies color, font, gravity, rotation and text. Sizing is deferred. Each size change posts
 * a mode-0 TextLayoutTask, which reads slot, textRotation and fontSize back from this view when it
 * runs and only then makes the text visible.
 */
package text.element

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.animation.LayoutItem
import app.layout.SwitchClickListener
import app.page.EditableTextArea
import app.page.ForcedTextArea
import app.resources3.LayoutResources
import app.resources3.ViewIds
import androidx.core.content.res.ResourcesCompat
import text.item.ITextItem
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.shared.custo.model.HorizontalAlignment
import com.lanbedor.shared.custo.model.VerticalAlignment

internal class TextElementView(context: Context) : FrameLayout(context, null, 0) {
    @JvmField
    val textView: AppCompatTextView
    /**
     * Non-null only after binding an editable item. TextLayoutTask uses it for line count, padding
     * and size ratio, and skips those steps when it is null.
     */
    @JvmSynthetic
    var slot: ContentTextSlot.Editable? = null
    /**
     * Degrees, stored as the negated item rotation. applyStyle and isRotated both read it, so bind
     * sets it before calling applyStyle.
     */
    @JvmSynthetic
    var textRotation = 0
    /**
     * Multiplier on the view height that TextLayoutTask uses to derive the pixel text size; it
     * stays 1.0 until an item is bound.
     */
    @JvmSynthetic
    var fontSize = 1.0f

    init {
        View.inflate(context, LayoutResources.text_element_layout, this)
        textView = findViewById(ViewIds.tv_text)
        // Hidden until the first layout pass has sized the text
        textView.visibility = View.INVISIBLE
    }

    fun bind(model: TextItemModel, layoutItem: LayoutItem?) {
        // Any other ITextItem subtype binds nothing and keeps the previous state.
        when (val item = TextItemFactory.create(model)) {
            is EditableTextArea -> {
                this.slot = item.editableModel
                // Negated so the text turns against the item's rotation value; for example,
                // rotation 90 becomes -90.
                this.textRotation = -item.rotation
                this.setTag(item.identifier)
                this.fontSize = item.fontSize
                // The text view is clickable only when there is a layout item to hand to the click
                // listener.
                this.textView.isClickable = layoutItem != null
                this.textView.isFocusable = layoutItem != null

                if (layoutItem != null) {
                    this.textView.setOnClickListener(SwitchClickListener(1, layoutItem, item))
                }

                this.applyStyle(this.textView, item)
            }

            is ForcedTextArea -> {
                // Cleared so a view that previously showed an editable item does not keep its old
                // slot for padding and line height.
                this.slot = null
                this.textRotation = -item.rotation
                this.setTag(item.identifier)
                this.fontSize = item.fontSize
                this.textView.isClickable = false
                this.textView.isFocusable = false
                this.applyStyle(this.textView, item)
            }
        }
    }

    @JvmSynthetic
    fun applyStyle(view: AppCompatTextView, item: ITextItem) {
        val anchor = item.textAnchor
        val vertical: Int = when (anchor.verticalAnchor) {
            VerticalAlignment.TOP -> Gravity.TOP
            VerticalAlignment.MIDDLE -> Gravity.CENTER_VERTICAL
            VerticalAlignment.BOTTOM -> Gravity.BOTTOM
        }
        val horizontal: Int = when (anchor.horizontalAnchor) {
            HorizontalAlignment.LEFT -> Gravity.START
            HorizontalAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
            HorizontalAlignment.RIGHT -> Gravity.END
        }
        // Combines both axes into one flag set; for example, MIDDLE with LEFT gives
        // CENTER_VERTICAL or START.
        val gravity = vertical or horizontal
        view.setTextColor(Color.parseColor(item.textColorHex))
        val ctx = view.getContext()
        // If the font fails to load for any reason, this falls back to null, which gives the text
        // view its default typeface.
        val fontFamily: Typeface? = try {
            ResourcesCompat.getFont(ctx, item.fontRes)
        } catch (_: Exception) {
            null
        }

        view.setTypeface(fontFamily)
        view.gravity = gravity
        view.rotation = textRotation.toFloat()
        val text = item.text
        view.setText(
            if (text.isBlank()) {
                item.placeholder
            } else text,
        )
    }

    @JvmSynthetic
    fun isRotated(): Boolean {
        // True only for odd multiples of 90, such as -90 or 270, where the text box must swap
        // width and height. Values 0 and 180 give false.
        return textRotation % 90 == 0 && textRotation % 180 != 0
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posting defers the fitting until the current layout pass is done, using the new size.
        // Mode 0 selects text layout.
        this.post(TextLayoutTask(this, w, h, 0))
    }
}
