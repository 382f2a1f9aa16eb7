package calendar

import android.view.animation.AlphaAnimation
import android.widget.ImageView

/**
 * Shows the picture of the starting season inside the oblong frame, fading it in each time the
 * season changes.
 */
class SeasonsAnimation(private val oblong: ImageView, private val icon: ImageView, seasons: Seasons) {
    private var current: Seasons? = null

    init {
        oblong.setImageResource(com.lanbedor.kustom.R.drawable.avd_oblong)
        setSeasons(seasons)
    }

    /** A season equal to the one shown changes nothing. */
    fun setSeasons(seasons: Seasons) {
        if (seasons == current) return
        current = seasons
        icon.setImageResource(seasons.icon)
        icon.startAnimation(AlphaAnimation(0f, 1f).apply { duration = FADE_MS })
    }

    private companion object {
        const val FADE_MS = 300L
    }
}
