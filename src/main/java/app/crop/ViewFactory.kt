/*
 * On each invoke, builds one new Android view, or for two kinds a non-view value, chosen by the
 * integer kind fixed at construction, so an instance acts as a zero-argument supplier. Kind 0
 * yields an AppContextHolder and kind 3 yields a Boolean, so callers cast the Any result to
 * whatever their kind produces. Nothing is cached between calls. Any unlisted kind falls back to a
 * basket image view.
 */
package app.crop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.core.AppContextHolder
import app.storyview2.DrawableIds
import app.util.StringUtils
import app.widget.CustomView

/** Creates the view (or value) selected by [kind]. */
class ViewFactory(private val context: Context, private val kind: Int) : () -> Any {
    /**
     * The when is evaluated on every call, so repeated invocations return separate objects. A cast
     * to the wrong type fails only at the caller.
     */
    override fun invoke(): Any {
        return when (kind) {
            // Passes the application context rather than the one given to the factory, so an
            // Activity handed in is not what the holder receives.
            0 -> AppContextHolder(context.applicationContext)
            1 -> FrameLayout(context)
            2 -> AppCompatImageView(context)
            // Whether the current window has a display cutout
            3 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (context as? Activity)?.window?.decorView?.rootWindowInsets?.displayCutout != null
            } else {
                // Below Android P the cutout API is unavailable, so this branch reports false. On
                // P and later, a non-Activity context or a decor view that has no insets yet also
                // gives false through the safe calls.
                false
            }
            4 -> CustomView(context)
            5 -> View(context)
            // The kinds that call generateViewId (6, 8 to 13, 23 and 24) get a fresh id on each
            // call. That id does not clash with resource-generated ids, so views from separate
            // calls never share one.
            6 -> FrameLayout(context).apply { id = View.generateViewId() }
            7 -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            8 -> LinearLayout(context).apply {
                id = View.generateViewId()
                gravity = Gravity.CENTER
                orientation = LinearLayout.HORIZONTAL
            }
            9 -> AppCompatTextView(context).apply {
                id = View.generateViewId()
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                setLineSpacing(0F, 0F)
                // OR-ing keeps the paint flags already set and adds strike-through on top of them.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                setTextColor(Color.parseColor("#757575"))
                // This call must stay after isSingleLine, because enabling single-line mode turns
                // horizontal scrolling on and this call turns it back off. Kinds 11 to 13 keep the
                // same order.
                setHorizontallyScrolling(false)
            }
            10 -> LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_VERTICAL
            }
            11 -> AppCompatTextView(context).apply {
                id = View.generateViewId()
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                setTextColor(Color.parseColor("#212121"))
                setHorizontallyScrolling(false)
            }
            12 -> AppCompatTextView(context).apply {
                id = View.generateViewId()
                ellipsize = TextUtils.TruncateAt.END
                isSingleLine = true
                includeFontPadding = false
                setHorizontallyScrolling(false)
                setTextColor(Color.parseColor("#212121"))
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
            13 -> AppCompatTextView(context).apply {
                id = View.generateViewId()
                ellipsize = TextUtils.TruncateAt.END
                isSingleLine = true
                includeFontPadding = false
                setTextColor(Color.parseColor("#616161"))
                setHorizontallyScrolling(false)
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
            // Kinds 14, 21 and 25 all build this same plain vertical LinearLayout.
            14 -> LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            15 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.END
            }
            16 -> FrameLayout(context).apply { setBackgroundColor(Color.parseColor("#EEEEEE")) }
            17 -> LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // Starts hidden and takes no layout space until a caller makes it visible.
                visibility = View.GONE
            }
            18 -> AppCompatImageView(context).apply {
                setImageResource(DrawableIds.st_round_error)
                scaleType = ImageView.ScaleType.FIT_XY
            }
            19 -> AppCompatTextView(context).apply {
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 3
                includeFontPadding = false
                setHorizontallyScrolling(false)
                gravity = Gravity.START
                setTextColor(Color.parseColor("#212121"))
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                // Runs after every other setting in this block, so any property it changes
                // overrides the values set above.
                StringUtils.applyTextStyle(this)
            }
            20 -> NestedScrollView(context)
            21 -> LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            22 -> AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageResource(DrawableIds.st_right_arrow_icon)
                // SRC_IN keeps the drawable's alpha shape and replaces its color with white. Kind
                // 27 does the same with black.
                setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            23 -> LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.FILL_HORIZONTAL or Gravity.CLIP_HORIZONTAL
            }
            24 -> LinearLayout(context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
            }
            25 -> LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            26 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
            }
            27 -> AppCompatImageView(context).apply {
                setImageResource(DrawableIds.st_basket)
                scaleType = ImageView.ScaleType.FIT_XY
                setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            }
            28 -> AppCompatTextView(context).apply {
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 3
                minLines = 1
                includeFontPadding = false
                setHorizontallyScrolling(false)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#212121"))
                // With TEXT_ALIGNMENT_GRAVITY the gravity above decides horizontal alignment,
                // centred here where kind 19 uses START. minLines 1 keeps one line's height even
                // for empty text.
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                StringUtils.applyTextStyle(this)
            }
            else -> AppCompatImageView(context).apply {
                // Any kind outside 0 to 28, including negative values, lands here. It builds the
                // same basket image as kind 27, but without the black color filter.
                scaleType = ImageView.ScaleType.FIT_XY
                setImageResource(DrawableIds.st_basket)
            }
        }
    }}
