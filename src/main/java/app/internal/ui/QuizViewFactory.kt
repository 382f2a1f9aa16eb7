/*
 * Builds one UI object for each kind code and returns it typed as Any, so the caller must know
 * which type each kind yields. Kind 0 returns the private SharedPreferences for quiz results.
 * Kinds 1 to 28 return new views, each preconfigured for one role. Any other code calls
 * openStorePage and returns Unit. Each call creates a new view, so a caller that needs one shared
 * instance must keep the result.
 */
package app.internal.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dimension.dpToPx
import app.view.configureContainer
import app.view.configureText
import app.widget.QuizCardView

internal class QuizViewFactory(
    private val kind: Int,
    private val context: Context,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // MODE_PRIVATE limits the file to this app; repeated calls with the same name return
            // the same preferences object.
            0 -> context
                .getSharedPreferences(
                    "stryly-image-quiz-results", Context.MODE_PRIVATE
                )
            1 -> LinearLayout(context)
            // Centered caption of up to two lines, hidden from accessibility services.
            2 -> AppCompatTextView(context, null).apply {
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                includeFontPadding = false
                setLineSpacing(0f, 1f)
                importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            3 -> RelativeLayout(context)
            // generateViewId gives a unique id that RelativeLayout rules elsewhere can anchor to.
            4 -> AppCompatImageView(context, null).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                id = View.generateViewId()
            }
            // Single-line text; no font padding and a line spacing multiplier of 1 keep its height
            // at the font's own metrics.
            5 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                maxLines = 1
                minLines = 1
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                setLineSpacing(0f, 1f)
                // The or keeps existing flags such as anti-aliasing and only adds strike-through.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                isHorizontallyScrolling = false
            }
            6 -> ImageView(context).apply {
                id = View.generateViewId()
            }
            // Same single-line setup as kind 5 but without strike-through.
            7 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                maxLines = 1
                minLines = 1
                ellipsize = TextUtils.TruncateAt.END
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                includeFontPadding = false
                isHorizontallyScrolling = false
            }
            // Up to two lines aligned to the view start, then further styled by configureText.
            8 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 2
                minLines = 1
                includeFontPadding = false
                isHorizontallyScrolling = false
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                configureText()
            }
            // No elevation and a transparent background, so the card draws no shadow or fill of
            // its own.
            9 -> QuizCardView(context).apply {
                cardElevation = 0f
                setCardBackgroundColor(Color.TRANSPARENT)
                isClickable = false
            }
            10 -> AppCompatImageView(context, null).apply {
                isClickable = false
            }
            11 -> Button(context).apply {
                id = View.generateViewId()
                setBackgroundColor(Color.TRANSPARENT)
            }
            // Disabled and unpadded; FIT_CENTER scales the whole image inside its bounds without
            // cropping.
            12 -> ImageView(context).apply {
                id = View.generateViewId()
                setBackgroundColor(Color.TRANSPARENT)
                isEnabled = false
                setPadding(0, 0, 0, 0)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            13 -> ImageView(context).apply {
                id = View.generateViewId()
            }
            // maxWidth is 60 dp converted through dpToPx, so longer text is cut with an ellipsis
            // at the end.
            14 -> TextView(context).apply {
                id = View.generateViewId()
                maxLines = 1
                minLines = 1
                ellipsize = TextUtils.TruncateAt.END
                maxWidth = 60.dpToPx().toInt()
                includeFontPadding = false
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                setLineSpacing(0f, 1f)
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                isHorizontallyScrolling = false
            }
            15 -> RelativeLayout(context).apply {
                id = View.generateViewId()
            }
            16 -> Button(context).apply {
                id = View.generateViewId()
                setBackgroundColor(Color.TRANSPARENT)
            }
            // Same as kind 14 without strike-through, with a 75 dp width cap.
            17 -> TextView(context).apply {
                id = View.generateViewId()
                maxLines = 1
                minLines = 1
                ellipsize = TextUtils.TruncateAt.END
                maxWidth = 75.dpToPx().toInt()
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                includeFontPadding = false
                setLineSpacing(0f, 1f)
                isHorizontallyScrolling = false
            }
            18 -> RelativeLayout(context).apply {
                clipChildren = false
                clipToPadding = false
                setBackgroundColor(Color.TRANSPARENT)
            }
            // minHeight 20 is raw pixels, while the minimum and maximum widths go through dpToPx.
            19 -> TextView(context).apply {
                id = View.generateViewId()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 2
                minLines = 1
                minHeight = 20
                minWidth = 30.dpToPx().toInt()
                maxWidth = 145.dpToPx().toInt()
                isHorizontallyScrolling = false
                gravity = Gravity.START
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                configureText()
            }
            // Starts at alpha 0 and INVISIBLE, so it takes layout space but shows nothing until
            // both alpha and visibility change.
            20 -> FrameLayout(context).apply {
                id = View.generateViewId()
                alpha = 0f
                visibility = View.INVISIBLE
                configureContainer()
            }
            21 -> RelativeLayout(context).apply {
                id = View.generateViewId()
                setBackgroundColor(Color.TRANSPARENT)
            }
            // stateListAnimator null removes the press elevation animation; isAllCaps false keeps
            // the text's own case.
            22 -> AppCompatButton(context, null).apply {
                id = View.generateViewId()
                isAllCaps = false
                isClickable = false
                stateListAnimator = null
                ellipsize = TextUtils.TruncateAt.END
                isSingleLine = true
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            }
            23 -> View(context)
            24 -> AppCompatImageView(context, null).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            25 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                gravity = Gravity.END
                setLineSpacing(0f, 1f)
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                isHorizontallyScrolling = false
            }
            // setVerticalGravity replaces only the vertical bits, so END stays and vertical
            // centering is added.
            26 -> LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.END
                setVerticalGravity(Gravity.CENTER_VERTICAL)
            }
            27 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.END
                includeFontPadding = false
                isHorizontallyScrolling = false
            }
            // Same configuration as kind 8.
            28 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 2
                minLines = 1
                includeFontPadding = false
                isHorizontallyScrolling = false
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                configureText()
            }
            else -> {
                // Any code outside 0 to 28 lands here and returns Unit instead of a view.
                com.bumptech.glide.ColorTone.openStorePage(context)
                Unit
            }
        }
    }
}
