/*
 * Invoking an instance builds a new view, chosen by kind, from the context and the host. Kind 0
 * builds the sheet and routes its buy-now click to a MultiActionLambda that holds both the host
 * and that sheet. Kind 1's click goes to a StoryClickListener. Any kind other than 0, 1 or 2
 * returns the layout.
 */
package app.loading

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.locale.LocalizedResources
import app.storyview2.DrawableIds
import app.storyview2.StringIds
import app.ui2.StorylyLayout
import app.lambda.DispatchLambda
import app.ui.lambdas.MultiActionLambda
import com.appsamurai.storyly.config.StorylyConfig

/**
 * Builds one of the views of the product sheet: the sheet itself, the
 * dismiss button, the description text or, by default, a [StorylyLayout].
 * [kind] selects which one.
 */
class StorylyViewFactory(
    private val context: Context,
    private val host: StorylyHost,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> StorylyProductSheet(
                context,
                host.getConfig(),
                host.getLayer(),
            ).also { sheet ->
                sheet.setOnBuyNowClick(MultiActionLambda(7, host, sheet))
            }

            // The dismiss button crops its drawable to fill the view instead of scaling it to fit.
            1 -> AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(DrawableIds.st_dismiss)
                setOnClickListener(StoryClickListener(host, 1))
            }

            // Single-line text with horizontal scrolling turned off is cut off with an ellipsis at
            // the end instead of wrapping or scrolling.
            2 -> AppCompatTextView(context).apply {
                isSingleLine = true
                setTextColor(Color.parseColor("#616161"))
                // The description comes from the host's localization manager, not from the
                // context's resources.
                text = LocalizedResources.resolveString(
                    host.getLocalizationManager(),
                    StringIds.st_product_sheet_desc,
                )
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                setHorizontallyScrolling(false)
            }

            else -> {
                // This branch also catches negative kinds and any kind above 2.
                val handler = DispatchLambda(host, 5)
                StorylyLayout(context, host.getConfig(), handler)
            }
        }
    }
}
