/*
 * Inflates the season animation layout into this frame and wraps its two image views in a
 * SeasonBinding. If either view is missing, construction fails at once. The animator starts as
 * null and is left for other code to attach.
 */
package app.season

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.FrameLayout
import android.widget.ImageView
import app.R
import app.databinding.SeasonBinding
import app.photo.db.EmailBlockBinding

class SeasonAnimationView(context: Context) : FrameLayout(context, null) {
    internal val binding: SeasonBinding

    internal var animator: EmailBlockBinding? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_season_animation, this)
        // The icon view is only looked up once the oblong view is found, so the error names the
        // first missing ID.
        val oblong = ViewBindings.findChildViewById<View>(this, R.id.iv_oblong) as ImageView?
        val icons = if (oblong != null) ViewBindings.findChildViewById<View>(this, R.id.iv_seasons_animation) as ImageView? else null

        // If a view is missing, bail early: the binding can't be created without it.
        if (oblong == null || icons == null) {
            // For example, if the oblong view exists but the icon view does not, the message names
            // iv_seasons_animation.
            val missingId = if (oblong != null) R.id.iv_seasons_animation else R.id.iv_oblong
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
        }

        binding = SeasonBinding(this, oblong, icons, 20)
    }
}
