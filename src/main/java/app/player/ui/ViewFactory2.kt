/*
 * Works as a zero-argument factory that builds a new view on every invoke, with the view's type
 * fixed by the kind passed at construction. Kinds 0, 2 and 3 each give an AnimatedView with the
 * same grey avatar border. Kind 1 gives an 18dp like-state image, and any other kind a 20dp
 * view-count image.
 */
package app.player.ui

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import app.common.getDrawableCompat
import app.display.ScreenUtils
import app.overlay.AnimatedView
import app.storyview2.DrawableIds
import com.appsamurai.storyly.config.StorylyConfig

/**
 * Builds one of the moments analytics views, picked by [kind].
 */
internal class ViewFactory2(
    val context: Context,
    val config: StorylyConfig,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 ->
                AnimatedView(context, config, false).apply {
                    analyticsAvatarBorder = Color.parseColor("#515151")
                }
            1 ->
                AppCompatImageView(context, null).apply {
                    // maxWidth and maxHeight only take effect when adjustViewBounds is true, which
                    // is set below; the values are converted from dp to pixels.
                    maxWidth = ScreenUtils.dpToPx(18)
                    maxHeight = ScreenUtils.dpToPx(18)
                    adjustViewBounds = true
                    // Starts with the unlike icon, or the bundled unlike drawable when the config
                    // sets none.
                    setImageDrawable(
                        config.moments.iconStyling.storyUnlikeIcon
                            ?: context.getDrawableCompat(DrawableIds.st_moments_analytics_unlike),
                    )
                }
            2 ->
                AnimatedView(context, config, false).apply {
                    analyticsAvatarBorder = Color.parseColor("#515151")
                }
            3 ->
                AnimatedView(context, config, false).apply {
                    analyticsAvatarBorder = Color.parseColor("#515151")
                }
            else ->
                AppCompatImageView(context, null).apply {
                    maxHeight = ScreenUtils.dpToPx(20)
                    maxWidth = ScreenUtils.dpToPx(20)
                    adjustViewBounds = true
                    // Uses a safe call on iconStyling, unlike kind 1, so a null styling also falls
                    // back to the bundled eye drawable.
                    setImageDrawable(
                        config.moments.iconStyling?.storyViewCountIcon
                            ?: context.getDrawableCompat(DrawableIds.st_moments_analytics_eye),
                    )
                }
        }
    }
}
