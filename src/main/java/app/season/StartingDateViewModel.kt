/*
 * Builds the picker's month choices once, from the current date, and exposes them through a
 * read-only StateFlow. loadContentTemplate later fills the lateinit content and template and
 * clears loading.
 */
package app.season

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.custo6.ContentProxy
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.time.YearMonth

internal class StartingDateViewModel(application: Application, articleId: String, val contentProxy: ContentProxy) : AndroidViewModel(application) {
    lateinit var custoContent : CustoContent
    lateinit var custoTemplate : CustoTemplate

    val mutableState = MutableStateFlow(StartingDateList())
    val state: StateFlow<StartingDateList> = mutableState

    init {
        // Find quick choices
        val now = YearMonth.now()

        // Before September the picks are this September and next January; for example, May 2024
        // gives 2024-09 and 2025-01, while October 2024 gives 2025-01 and 2025-09.
        val quickChoice = if (now.monthValue < 9) {
            YearMonth.of(now.year, 9) to YearMonth.of(now.year+1, 1)
        } else {
            YearMonth.of(now.year+1, 1) to YearMonth.of(now.year+1, 9)
        }

        // Other choices are all the months of the current year and the next 2 years
        val manualChoices =
            (now.year until (now.year + 2 + 1)).flatMap { year ->
                (1..12).map { month -> YearMonth.of(year, month) }
            }

        // Manual choices span 36 months (three full years), including months of this year that
        // have already passed.
        val currentChoice = now
        val currentSeason = Season.fromMonth(currentChoice)

        // Loading stays true until loadContentTemplate emits.
        mutableState.value = StartingDateList(
            true,
            manualChoices,
            currentChoice,
            quickChoice.first,
            quickChoice.second,
            currentSeason
        )
    }
}
