/*
 * Runs one of two actions on the binding's image view, chosen by kind: kind 0 shows the current
 * season's icon tinted, and any other kind starts the binding's animation.
 */
package app.season

import app.photo.db.EmailBlockBinding

internal class SeasonAnimationRunnable(private val target: EmailBlockBinding, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Uses the season's ordinal as the index, so seasonIcons must follow the Season
                // declaration order.
                val resource = target.seasonIcons[target.season.ordinal]

                target.imageView.let {
                    it.setImageResource(resource)
                    EmailBlockBinding.setTinted(it.drawable, true)
                }
            }

            else -> target.animation.let { target.imageView.startAnimation(it) }
        }
    }
}
