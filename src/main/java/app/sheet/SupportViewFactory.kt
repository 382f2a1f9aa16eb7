/*
 * Maps an integer kind to a newly built widget: text views, linear layouts, image views, a card, a
 * scroll view or a frame. Each comes preset with orientation, gravity, colors, font or visibility,
 * but no text or layout params. Callers get Any and must cast it to the view type that matches the
 * kind. Kinds 22 and 27 open an outside page instead and yield Unit. Any kind outside 0 to 28
 * falls to a hidden white TextView. Nothing is cached, so every call creates a fresh object.
 */
package app.sheet

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.text.StringUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.api3.ApiGateway
import app.card.CustomCardView
import app.display.ScreenUtils
import app.session.ApiStateManager
import app.storyview2.DrawableIds
import app.ui.compose4.buildSettingsState
import app.util.Strings

/** Creates the view selected by [kind]; kinds 22 and 27 run an action instead and return Unit. */
class SupportViewFactory(
    private val context: Context,
    private val kind: Int
) : Function0<Any> {

    /**
     * The when expression is the return value, so a branch that ends in a Unit-returning call
     * yields Unit rather than a view.
     */
    override fun invoke(): Any {
        return when (kind) {
            // Setting maxLines and minLines both to 1 pins the label to one line, and overflow is
            // cut with an ellipsis at the end. Turning off font padding drops the extra space
            // above and below the glyphs.
            0 -> AppCompatTextView(context, null).apply {
                setEllipsize(TextUtils.TruncateAt.END)
                maxLines = 1
                minLines = 1
                includeFontPadding = false
                setHorizontallyScrolling(false)
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                StringUtils.applyFont(this)
            }

            1 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }

            2 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
            }

            // FIT_XY stretches the drawable to the view bounds in both axes and ignores its aspect
            // ratio. Kinds 7 and 17 do the same.
            3 -> AppCompatImageView(context, null).apply {
                setImageResource(DrawableIds.st_success)
                scaleType = ImageView.ScaleType.FIT_XY
            }

            // Text wraps to at most three lines before it is ellipsized, and minLines 1 keeps an
            // empty label one line tall.
            4 -> AppCompatTextView(context, null).apply {
                setEllipsize(TextUtils.TruncateAt.END)
                maxLines = 3
                minLines = 1
                includeFontPadding = false
                setHorizontallyScrolling(false)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#212121"))
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                StringUtils.applyFont(this)
            }

            5 -> View(context)

            6 -> ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            7 -> AppCompatImageView(context, null).apply {
                setImageResource(DrawableIds.st_basket)
                scaleType = ImageView.ScaleType.FIT_XY
                // SRC_IN keeps the icon's alpha shape but paints every opaque pixel white.
                setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }

            8 -> LinearLayout(context).apply {
                // generateViewId returns an id that cannot clash with resource ids, so other views
                // can refer to this one at runtime. Kinds 9 and 11 do the same.
                id = View.generateViewId()
                gravity = Gravity.CENTER
                orientation = LinearLayout.HORIZONTAL
            }

            9 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                gravity = Gravity.FILL_HORIZONTAL or Gravity.CLIP_HORIZONTAL
                setLineSpacing(0f, 1f)
                // OR-ing the strike-through flag into the current paint flags keeps those flags
                // and crosses the text out.
                setPaintFlags(paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                setHorizontallyScrolling(false)
            }

            10 -> LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
            }

            11 -> AppCompatTextView(context, null).apply {
                id = View.generateViewId()
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.FILL_HORIZONTAL or Gravity.CLIP_HORIZONTAL
                includeFontPadding = false
                setHorizontallyScrolling(false)
            }

            12 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }

            13 -> AppCompatTextView(context, null).apply {
                gravity = Gravity.START
                setTextColor(Color.parseColor("#212121"))
                includeFontPadding = false
                setHorizontallyScrolling(false)
            }

            14 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.END
            }

            15 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }

            16 -> LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                // The row starts GONE and takes no space in layout until something makes it
                // visible.
                setVisibility(View.GONE)
                setGravity(Gravity.CENTER_VERTICAL)
            }

            17 -> AppCompatImageView(context, null).apply {
                setImageResource(DrawableIds.st_round_error)
                scaleType = ImageView.ScaleType.FIT_XY
            }

            // Same three-line, ellipsized, fonted text and color as kind 4, but aligned to the
            // start edge.
            18 -> AppCompatTextView(context, null).apply {
                maxLines = 3
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.START
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                includeFontPadding = false
                setHorizontallyScrolling(false)

                setTextColor(Color.parseColor("#212121"))
                StringUtils.applyFont(this)
            }

            // The card and the scroll view come back with only their constructor defaults.
            19 -> CustomCardView(context)

            20 -> NestedScrollView(context, null)

            21 -> FrameLayout(context).apply {
                setBackgroundColor(Color.parseColor("#EEEEEE"))
            }

            22 -> {
                // When ApiStateManager holds no settings, settings built by buildSettingsState()
                // are used instead. Only their lang field is read here.
                val settings = ApiStateManager.settings
                    ?: ApiGateway.SUPPORTED_LANGUAGES
                        .let { buildSettingsState() }

                // The support base address gets the current language added through
                // Strings.appendLanguage.
                val url = Strings.appendLanguage(
                    "https://support.shop.example/hc/",
                    settings.lang
                )

                // Opens the address in whatever app handles ACTION_VIEW for it; if no app can,
                // startActivity throws ActivityNotFoundException. The branch ends in this Unit
                // call, so kind 22 returns Unit.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                )
            }

            23 -> ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            // A black view that stays GONE until other code shows it.
            24 -> View(context).apply {
                visibility = View.GONE
                setBackgroundColor(Color.BLACK)
            }

            25 -> AppCompatTextView(context, null).apply {
                ellipsize = TextUtils.TruncateAt.END
                isSingleLine = true
                gravity = Gravity.CENTER
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setTextColor(Color.parseColor("#484848"))
                includeFontPadding = false
                setHorizontallyScrolling(false)
                setTextColor(Color.BLACK)
            }

            26 -> LinearLayout(context).apply {
                gravity = Gravity.CENTER
            }

            27 -> {
                // Unit is written out so that the branch yields Unit whatever openStorePage
                // returns.
                com.bumptech.glide.ColorTone.openStorePage(context)
                Unit
            }

            28 -> LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundResource(DrawableIds.st_moments_analytics_button_background)
            }

            else -> TextView(context).apply {
                // This is the fallback for any unmatched kind, for example 29 or -1: a hidden,
                // one-line, 14-dip white TextView.
                maxLines = 1
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                typeface = Typeface.DEFAULT
                // Each line's height gains dpToPixels(4.83) pixels of extra spacing, and the
                // multiplier stays at 1.
                setLineSpacing(ScreenUtils.dpToPixels(4.83).toFloat(), 1f)
                visibility = View.GONE
            }
        }
    }
}
