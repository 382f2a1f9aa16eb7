/*
 * Shows one editable print: a photo in a shaped view, a text field and a tool bar, stacked
 * vertically. bind loads the cropped photo and picks a format-specific DiyTool, which configures
 * this view through the Host members. It then wires the tool bar callbacks and a text watcher,
 * retrying after a layout pass if the view has no width yet. Font, color, text, tool and click
 * events are forwarded to the optional listener. applyToolSettings lets the tool toggle tool bar
 * groups and set the photo background, text color and text visibility.
 */
package com.valnoro.polabox.customization.diy

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space
import com.common.core.model.fonts.AlbumFont
import com.common.core.typeface.TypefaceProvider
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.diy.view.PrintWithShapeView
import com.valnoro.polabox.customization.prints.PrintType
import com.valnoro.polabox.customization.prints.colors.PrintColor
import com.valnoro.polabox.editing.tools.dialogs.ToolEditorLauncher
import com.valnoro.polabox.editing.tools.listeners.ColorToolListener
import com.valnoro.polabox.editing.tools.listeners.DeleteToolListener
import com.valnoro.polabox.editing.tools.listeners.FontToolListener
import com.valnoro.polabox.editing.tools.listeners.RotateToolListener
import com.valnoro.polabox.fragments.custom.basic.CustoBackground
import com.valnoro.polabox.imaging.loading.CropRequest
import com.valnoro.polabox.imaging.loading.ImageLoader
import com.valnoro.polabox.imaging.loading.ImageSize
import com.valnoro.polabox.views.custo.tool.ToolBarView

class DiyCustoView constructor(
        context: Context,
        attrs: AttributeSet
) : LinearLayout(context, attrs), ColorToolListener, FontToolListener,
        DeleteToolListener, RotateToolListener, DiyTool.Host {

    /**
     * The ordinal is what reaches the listener, so EDITION is reported as 0 and DELETE as 1;
     * reordering these constants changes those values.
     */
    enum class ToolType {
        EDITION,
        DELETE
    }

    /**
     * Keeps the watcher added by the last bind so that bindPhoto can detach it before a rebind.
     */
    private var textWatcher: TextWatcher? = null
    /**
     * Built from the view's width on first access, not at construction; bind reaches it only after
     * its zero-width check.
     */
    private val imageLoaderLazy: Lazy<ImageLoader> = lazy {
        ImageSize(width, width)
    }
    private val imageLoader: ImageLoader get() = imageLoaderLazy.value
    var listener: PhotosSelectionBottomSheetHolder? = null
    val photoLayout: ViewGroup
    val printWithShapeView: PrintWithShapeView
    override var firstDisplay: Boolean = true
    private val textInput: EditText
    private val toolBar: ToolBarView
    private val topSpacing: Space
    private val bottomSpacing: Space

    init {
        orientation = LinearLayout.VERTICAL

        inflate(context, R.layout.diy_custo_view, this as ViewGroup?)

        photoLayout = findViewById(R.id.diy_view_photo_layout)
        printWithShapeView = findViewById(R.id.diy_view_drawee_view)
        textInput = findViewById(R.id.diy_view_text)
        toolBar = findViewById(R.id.diy_view_tool_bar)
        topSpacing = findViewById(R.id.diy_view_top_spacing_view)
        bottomSpacing = findViewById(R.id.diy_view_bottom_spacing_view)
    }

    /**
     * RETRO and SQUARE tools receive the chosen color, while the Generic tool ignores it and takes
     * the format's size instead; any other format throws.
     */
    private fun createColorListener(format: PrintType.Format): (PrintColor) -> DiyTool {
        val builder: (PrintColor) -> DiyTool = when {
            format == PrintType.Format.RETRO -> { it -> DiyTool.RetroTool(this,it)}
            format == PrintType.Format.SQUARE -> { it -> DiyTool.SquareTool(this,it)}
            format is PrintType.Format.Generic -> { _ -> DiyTool.GenericTool(this,format.size)}
            else -> throw NoWhenBranchMatchedException()
        }
        return builder
    }
    /**
     * Detaching the previous watcher before setText keeps the programmatic label change from being
     * reported as user input, and stops watchers from piling up across binds.
     */
    private fun bindPhoto(pageCoordinates: Int, photo: DiyPhoto) {
        toolBar.setOnFontChosen(pageCoordinates, this)
        toolBar.setTypeface(photo.handleType)
        photo.handleType?.let { textInput.typeface = TypefaceProvider.getTypeface(context, it.fontName) }
        textInput.removeTextChangedListener(textWatcher)
        textInput.setText(photo.label)
    }

    private fun bindTools(pageCoordinates: Int, photo: DiyPhoto) {
        toolBar.setOnColorChosen(pageCoordinates, this)
        toolBar.setOnDeleteClick(pageCoordinates, this)
        toolBar.setOnRotateClick(pageCoordinates, this)
        // Groups are hidden first so that only those applyToolSettings later turns on are shown.
        toolBar.hideAnyGroup()
        toolBar.setColor(photo.backgroundColor)
        bindPhoto(pageCoordinates, photo)
    }

    private fun setEditToolsEnabled(show: Boolean) {
        if (show) {
            toolBar.showDeleteIcon()
        } else {
            toolBar.hideDeleteButton()
        }
    }

    /**
     * Requires the parent to supply MarginLayoutParams, otherwise the cast fails; reassigning
     * layoutParams is what makes the view apply the new margins.
     */
    private fun setMargins(margin: Int) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = margin
        params.rightMargin = margin
        layoutParams = params
    }

    /**
     * The spacers do the opposite of the tool bar, so the vertical room it would use is kept when
     * it is hidden.
     */
    private fun setToolbarVisibility(show: Boolean) {
        toolBar.visibility = if (show) View.VISIBLE else View.GONE
        val spaces = listOf(topSpacing, bottomSpacing)
        spaces.forEach {
            it.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    override fun onFontChanged(pageCoordinate: Int, font: AlbumFont) {
        textInput.typeface = TypefaceProvider.getTypeface(context, font.fontName)
        listener?.onFontChosen(pageCoordinate,font)
    }

    override fun showEditor(pageCoordinates: Int) {
        ToolEditorLauncher.show(context, this, pageCoordinates)
    }


    override fun onBackgroundColorChanged(pageCoordinates: Int, color: CustoBackground.Color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, before any
        // view is changed.
        val colorText = Color.parseColor(color.fontColor)

        val colorPrint = Color.parseColor(color.printColor)

        photoLayout.setBackgroundColor(colorPrint)
        textInput.setTextColor(colorText)
        listener?.onColorChosen(pageCoordinates,color)
    }

    override fun onEditClicked(pageCoordinates: Int) {
        listener?.onToolClicked(pageCoordinates,ToolType.EDITION.ordinal)
    }

    /**
     * Each call adds a new watcher and click listener, so later callbacks report the photo passed
     * to the latest bind.
     */
    fun bind(
            pageCoordinates: Int,
            format: PrintType.Format,
            photo: DiyPhoto,
            selected: Boolean,
            tools: List<ToolType>
    ) {
        // Layout not measured yet: retry once the view has a size
        if (width == 0) {
            // Reposts itself after every layout pass until the width is non-zero.
            post {
                bind(pageCoordinates, format, photo, selected, tools)
            }
            return
        }

        val cropRequest = CropRequest(
                photo.params,
                photo.rotation,
                photo.filter
        )
        imageLoader.load(printWithShapeView, photo.image, cropRequest)
        // The returned tool calls back into this view as its Host to set up the layout and tool
        // groups.
        val diyColorTool = createColorListener(format).invoke(photo.backgroundColor)
        diyColorTool.bindTo(this,photo.editable,selected)
        setToolbarVisibility(tools.isNotEmpty())
        // Tool callbacks are keyed by photo.position, not by the pageCoordinates argument.
        bindTools(photo.position, photo)
        textInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                listener?.onTextChanged(photo.position,s.toString())
            }

        }.also { textWatcher = it })

        printWithShapeView.setOnClickListener {
            // Padding is subtracted once per side; with width 500, height 400 and padding 10, the
            // ratio is 480 / 380 ≈ 1.26, and a zero inner height yields an infinite or NaN ratio.
            val w = (printWithShapeView.width - printWithShapeView.paddingLeft * 2).toFloat()
            val h = (printWithShapeView.height - printWithShapeView.paddingTop * 2).toFloat()

            listener?.onPrintClicked(photo,w / h)
        }
        setEditToolsEnabled(tools.contains(ToolType.DELETE))
    }

    /**
     * A null textColor keeps the current text color; textViewVisibility takes a View visibility
     * constant.
     */
    fun applyToolSettings(textViewVisibility:Int,backgroundColor: Int, textColor: Int?,activateFontTool:Boolean,activateColorTool:Boolean,activateRotateTool: Boolean) {
        if (activateFontTool){
            toolBar.showFontGroup()
        }else{
            toolBar.hideFontGroup()
        }
        if (activateColorTool){
            toolBar.showColorGroup()

        }else{
            toolBar.hideColorGroup()
        }

        if (activateRotateTool){
            toolBar.showRotateButton()
        }else{
            toolBar.hideRotateButton()
        }
        photoLayout.setBackgroundColor(backgroundColor)
        textColor?.let {
            textInput.setTextColor(it)
        }
        textInput.visibility = textViewVisibility
    }

    override val content: View get()= printWithShapeView
    override val textField: View get() = textInput

    override fun onDeleteClicked(pageCoordinates: Int) {
        listener?.onToolClicked(pageCoordinates,ToolType.DELETE.ordinal)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The margin is applied after inflation, so this view must already have layout params from
        // its parent.
        setMargins(resources.getDimensionPixelSize(R.dimen.diy_custo_view_margin))
    }

    override val container: ViewGroup
        get() = this

    /**
     * Forwards edits made outside the inline text field, keyed by the coordinate given by the
     * caller.
     */
    override fun onTextEdited(pageCoordinate: Int, text: String) {
        listener?.onTextChanged(pageCoordinate,text)
    }

}
