/*
 * Swaps a holder's image whenever a Boolean delegated property is assigned: true shows the
 * configured like icon, false the unlike icon, each falling back to a bundled drawable when the
 * config leaves it null.
 */
package app.player.ui

import android.content.Context
import app.common.getDrawableCompat
import app.storyview2.DrawableIds
import com.appsamurai.storyly.config.StorylyConfig
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Starts at false without calling afterChange, so no image is set until the first assignment;
 * afterward, every assignment reapplies the image, even when the value is unchanged.
 */
internal class LikeStateObserver(
    val holder: ApplyTextContinuation,
    val config: StorylyConfig,
    val context: Context,
) : ObservableProperty<Boolean>(false) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean,
    ) {
        if (newValue) {
            holder.viewOf().setImageDrawable(
                config.moments.iconStyling.storyLikeIcon ?: context.getDrawableCompat(DrawableIds.st_moments_analytics_like),
            )
        } else {
            holder.viewOf().setImageDrawable(
                config.moments.iconStyling.storyUnlikeIcon ?: context.getDrawableCompat(DrawableIds.st_moments_analytics_unlike),
            )
        }
    }
}
