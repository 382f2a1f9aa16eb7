package calendar

import androidx.annotation.DrawableRes
import com.lanbedor.kustom.R
import java.time.YearMonth

/** The season a calendar starts in, with the picture shown for it. */
enum class Seasons(@DrawableRes val icon: Int) {
    WINTER(R.drawable.avd_season_winter),
    SPRING(R.drawable.avd_season_spring),
    SUMMER(R.drawable.avd_season_summer),
    FALL(R.drawable.avd_season_fall);

    companion object {
        /** December to February is winter, March to May spring, June to August summer, the rest fall. */
        fun fromMonth(month: YearMonth): Seasons = when (month.monthValue) {
            12, 1, 2 -> WINTER
            in 3..5 -> SPRING
            in 6..8 -> SUMMER
            else -> FALL
        }
    }
}
