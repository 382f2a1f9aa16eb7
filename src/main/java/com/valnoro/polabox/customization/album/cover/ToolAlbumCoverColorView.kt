/*
 * Shows one cover colour choice inside a ToolView. bindTool paints a swatch in the PrintColor's
 * hex colour as the entity background, and updateCheckState shows or hides a selection tick. When
 * the background counts as white, the tick is drawn in a darker tint so it stays visible.
 */
package com.valnoro.polabox.customization.album.cover

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.prints.color.PrintBackgroundFactory
import com.valnoro.polabox.customization.prints.color.PrintColor
import com.valnoro.polabox.views.custo.tool.ToolView

class ToolAlbumCoverColorView(context: Context, attrs: AttributeSet?) : ToolView<PrintColor, View>(context, attrs) {

    private val entityView: ConstraintLayout = toolEntityView.findViewById<ConstraintLayout>(R.id.entity)
    private val colorSelectedView: ImageView = toolEntityView.findViewById<ImageView>(R.id.iv_color_selected)

    /**
     * mutate() gives this swatch its own drawable state, so setting its colour does not change
     * other users of the same resource. For a LayerDrawable only the first layer is recoloured,
     * and that layer, or the whole drawable, must be a GradientDrawable or the cast throws.
     */
    private fun createSwatchDrawable(entityColorInt: Int): Drawable {
        // A missing drawable fails immediately with an AssertionError instead of leaving the
        // swatch blank.
        val drawable = ContextCompat.getDrawable(context, R.drawable.background_tabbar_color_square)?.mutate() ?: throw AssertionError("Drawable cannot be null")
        val shapeDrawable = when (drawable) {
            is LayerDrawable -> drawable.getDrawable(0)
            else -> drawable
        }
        (shapeDrawable as GradientDrawable).setColor(entityColorInt)
        return drawable
    }

    private fun setSelectedVisible(isSelected: Boolean) {
        colorSelectedView.visibility = when {
            isSelected -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun setTickColor(isWhite: Boolean) {
        val tickColor = when {
            // A white swatch gets the ui_level300 tick, and every other colour gets a white tick.
            isWhite -> R.color.ui_level300
            else -> R.color.white
        }
        colorSelectedView.setColorFilter(ContextCompat.getColor(context, tickColor))
    }

    override fun updateCheckState(isChecked: Boolean, toolEntityView: View) {
        // The tick colour is recomputed from the tool's colour each time the check state changes,
        // before the tick is shown or hidden.
        setTickColor(PrintBackgroundFactory.isBackgroundWhite(tool.colorHex))
        setSelectedVisible(isChecked)
    }

    override fun bindTool(tool: PrintColor, toolEntityView: View) {
        // The hex string must be parseable by Color.parseColor, otherwise binding throws
        // IllegalArgumentException.
        val colorInt = Color.parseColor(tool.colorHex)
        entityView.background = createSwatchDrawable(colorInt)
    }

    override fun getLayoutRes() = R.layout.tool_album_cover_color
}
