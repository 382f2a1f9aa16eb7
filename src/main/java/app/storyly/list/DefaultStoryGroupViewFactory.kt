/*
 * Builds the bar's default group view from the config's group styling. The view lays out an icon
 * over a title once, sized from the styling's dp values. populateView then fills it for a group,
 * choosing the seen or not-seen colours for the title and ring. It can be called again for another
 * group on the same view.
 */
package app.storyly.list

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.appsamurai.storyly.StoryGroup
import com.appsamurai.storyly.config.StorylyConfig
import com.appsamurai.storyly.config.styling.group.StorylyStoryGroupStyling
import com.appsamurai.storyly.config.styling.group.StoryGroupView
import com.bumptech.glide.Glide

/**
 * Builds the bar's view of a group when the app gives no factory: the round icon, ringed in the
 * styling's seen or not-seen colour, over the title.
 */
internal open class DefaultStoryGroupViewFactory(private val context: Context, private val config: StorylyConfig) :
    StorylyStoryGroupStyling.StoryGroupViewFactory {
    /**
     * Each call makes a new view bound to config.group, so styling changes made later to the
     * config still reach views built afterwards.
     */
    override fun createView(): StoryGroupView = DefaultView(context, config.group)

    private class DefaultView(context: Context, private val styling: StorylyStoryGroupStyling) : StoryGroupView(context) {
        // Pixels per dp, used for every size below.
        private val density = context.resources.displayMetrics.density
        private val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        private val title = TextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            typeface = styling.titleTypeface
        }

        init {
            // The icon's side in pixels; for example 64 dp at density 2 gives 128 px. The title is
            // 16 dp wider, so 160 px.
            val side = (styling.size.iconDp * density).toInt()
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
            column.addView(icon, LinearLayout.LayoutParams(side, side))
            column.addView(title, LinearLayout.LayoutParams(side + (16 * density).toInt(), LayoutParams.WRAP_CONTENT))
            addView(column)
        }

        // A null group clears the title and is drawn as not seen.
        override fun populateView(storyGroup: StoryGroup?) {
            title.text = storyGroup?.title
            title.visibility = if (styling.isTitleVisible) VISIBLE else GONE
            title.setTextColor(if (storyGroup?.seen == true) styling.titleSeenColor else styling.titleNotSeenColor)
            val ring = if (storyGroup?.seen == true) styling.iconBorderColorSeen else styling.iconBorderColorNotSeen
            icon.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(styling.iconBackgroundColor)
                // Only the first colour of the ring list is used, as a 3 dp stroke; first() needs
                // the list to hold at least one colour.
                setStroke((3 * density).toInt(), ring.first())
            }
            val padding = (4 * density).toInt()
            // The 4 dp inset keeps the picture inside the ring drawn by the background.
            icon.setPadding(padding, padding, padding, padding)
            icon.contentDescription = storyGroup?.title
            // Without a URL the image is cleared, so a view reused for another group does not keep
            // the earlier icon.
            if (storyGroup?.iconUrl != null) Glide.with(icon).load(storyGroup.iconUrl).circleCrop().into(icon) else icon.setImageDrawable(null)
        }
    }
}
