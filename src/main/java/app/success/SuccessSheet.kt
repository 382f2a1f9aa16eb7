/*
 * Builds a bottom-sheet dialog with a rounded card (image slot and localized message) above a
 * pill-shaped button whose label the caller supplies. Every size is computed in the init block
 * from the screen width, so the layout scales with the device. The lazy views are all first
 * created in init, which nests them as root → card and button, and card → image and title, then
 * installs the root as the dialog content. Tapping the button dismisses the sheet, which runs the
 * caller's onDismiss and then empties both layouts.
 */
package app.success

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.display.ScreenUtils
import app.layout.LayoutUtils
import app.locale.LocalizedResources
import app.drawables.StringResources as StringIds
import app.storyview2.StorylyThemes
import com.appsamurai.storyly.config.StorylyConfig
import com.google.android.material.bottomsheet.BottomSheetDialog

class SuccessSheet(
    context: Context,
    config: StorylyConfig,
    buttonText: String,
    private val onDismiss: () -> Unit,
    localizationManager: LocalizedResources
) : BottomSheetDialog(context, StorylyThemes.StorylySuccessSheetTheme) {

    private val rootLayout by lazy {
        LinearLayout(context)
    }

    private val contentLayout by lazy {
        LinearLayout(context)
    }

    private val centerImageView by lazy {
        AppCompatImageView(context)
    }

    private val titleTextView by lazy {
        AppCompatTextView(context)
    }

    private val actionButton by lazy {
        AppCompatTextView(context)
    }

    /**
     * Every dismissal, including the button tap, runs the parent dismiss first, then the callback,
     * then detaches the card's children and the root's children in that order.
     */
    override fun dismiss() {
        super.dismiss()
        onDismiss.invoke()
        contentLayout.removeAllViews()
        rootLayout.removeAllViews()
    }

    init {
        // Example on a 1080 px wide screen: sheetWidth is 419, horizontal margin 48 and vertical
        // margin 75, each truncated by toInt.
        val sheetWidth = (ScreenUtils.getScreenRect().width() * 0.388).toInt()
        val sheetHorizontalMargin = (ScreenUtils.getScreenRect().width() * 0.0445).toInt()
        val sheetVerticalMargin = (ScreenUtils.getScreenRect().width() * 0.07).toInt()

        // With sheetWidth 419 the image is 117 px square, and its top margin below is 117 * 0.3
        // truncated to 35.
        val imageSize = (sheetWidth * 0.28).toInt()
        val actionBtnBottomMargin = (ScreenUtils.getScreenRect().width() * 0.07).toInt()
        val actionBtnHorizontalMargin = (ScreenUtils.getScreenRect().width() * 0.0445).toInt()
        val actionBtnVerticalMargin = (ScreenUtils.getScreenRect().width() * 0.027265).toInt()

        // The factor falls just short of 123/1080, so a 1080 px screen gives 122.99999… which
        // toInt truncates to 122.
        val buttonHeight = (ScreenUtils.getScreenRect().width() * 0.11388888888).toInt()
        val buttonBackgroundColor = Color.BLACK
        // For a 122 px button this is about 42.9 px, applied as raw pixels below.
        val buttonTextSize = (0.414 * buttonHeight * 0.85)
        val buttonBorderColor = Color.parseColor("#E0E0E0")
        // Truncation means buttons under about 42 px high get a 0 px border.
        val borderSize = (buttonHeight*0.024).toInt()
        // Integer division before the conversion to float
        val buttonBorderRadius = (buttonHeight/2).toFloat()


        val contentBgColor = Color.parseColor("#F5F5F5")
        val contentBorderColor = Color.parseColor("#F5F5F5")
        val contentBorderSize = 0
        // Corner radius is a tenth of sheetWidth, 41.9f for 419.
        val contentBorderRadius = (sheetWidth * 0.10).toFloat()

        val topCenterImageMargin = (imageSize * 0.3).toInt()

        // The card's height, not its width, is sheetWidth; its width fills the root minus the side
        // margins.
        rootLayout.addView(
            contentLayout,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                sheetWidth
            ).apply {
                topMargin = sheetVerticalMargin
                bottomMargin = sheetVerticalMargin
                leftMargin = sheetHorizontalMargin
                rightMargin = sheetHorizontalMargin
            }
        )

        rootLayout.addView(
            actionButton,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                buttonHeight
            ).apply {
                bottomMargin = actionBtnBottomMargin
                topMargin = actionBtnVerticalMargin
                rightMargin = actionBtnHorizontalMargin
                leftMargin = actionBtnHorizontalMargin
            }
        )

        contentLayout.addView(
            centerImageView,
            LinearLayout.LayoutParams(
                imageSize,
                imageSize
            ).apply {
                topMargin = topCenterImageMargin
            }
        )

        contentLayout.addView(
            titleTextView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
                // Side margins are twice the sheet margin, 96 px on a 1080 px screen.
                leftMargin = sheetHorizontalMargin * 2
                rightMargin = sheetHorizontalMargin * 2
            }
        )

        contentLayout.background = LayoutUtils.createBackground(
            backgroundView = contentLayout,
            backgroundColor = contentBgColor,
            topLeftCornerSize = contentBorderRadius,
            bottomLeftCornerSize = contentBorderRadius,
            topRightCornerSize = contentBorderRadius,
            bottomRightCornerSize = contentBorderRadius,
            borderColor = contentBorderColor,
            borderSize = contentBorderSize
        )


        titleTextView.text = localizationManager.formatString(StringIds.st_empty_sheet_desc)
        titleTextView.typeface = config.story.interactiveTypeface
        // Line height is 419 * 0.135 truncated to 56 px, and the text size is 85% of the
        // untruncated value, about 48.1 px.
        titleTextView.setLineHeight(((sheetWidth*0.135)).toInt())
        titleTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ((sheetWidth * 0.135)*0.85).toFloat()
        )

        actionButton.text = buttonText
        // This calls the overridden dismiss, so onDismiss fires on a button tap.
        actionButton.setOnClickListener { dismiss() }
        actionButton.typeface = config.story.interactiveTypeface
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())

        actionButton.background = LayoutUtils.createBackground(
            backgroundView = actionButton,
            backgroundColor = buttonBackgroundColor,
            topLeftCornerSize = buttonBorderRadius,
            topRightCornerSize = buttonBorderRadius,
            bottomLeftCornerSize = buttonBorderRadius,
            bottomRightCornerSize = buttonBorderRadius,
            borderColor = buttonBorderColor,
            borderSize = borderSize
        )

        // Gravity.BOTTOM is set on the root's layout params when the root is installed as the
        // dialog content.
        setContentView(
            rootLayout,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
        )
    }
}
