package calendar

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.time.YearMonth

/**
 * The choices of a calendar's starting month: the chosen one (this month at first), two quick
 * choices (the next September and January, whichever comes first) and every month of this year and
 * the next two. The chosen month is kept across process death.
 */
class CalendarStartingDateViewModel(
    private val savedState: SavedStateHandle,
    now: YearMonth = YearMonth.now(),
) : ViewModel() {

    data class ViewState(
        val allMonths: List<YearMonth>,
        val firstStartingDate: YearMonth?,
        val secondStartingDate: YearMonth?,
        val thirdStartingDate: YearMonth?,
        val seasons: Seasons?,
    )

    private val state: MutableStateFlow<ViewState>

    init {
        // Before September the quick choices are this September and next January; from September
        // on, next January and next September.
        val quickChoices = if (now.monthValue < 9) {
            YearMonth.of(now.year, 9) to YearMonth.of(now.year + 1, 1)
        } else {
            YearMonth.of(now.year + 1, 1) to YearMonth.of(now.year + 1, 9)
        }
        val allMonths = (now.year..now.year + 2).flatMap { year -> (1..12).map { YearMonth.of(year, it) } }
        val chosen = savedState.get<String>(KEY_CHOSEN)?.let(YearMonth::parse) ?: now
        state = MutableStateFlow(ViewState(allMonths, chosen, quickChoices.first, quickChoices.second, Seasons.fromMonth(chosen)))
    }

    fun getStartingDateViewState(): StateFlow<ViewState> = state

    fun updateStartingDate(month: YearMonth) {
        savedState[KEY_CHOSEN] = month.toString()
        state.value = state.value.copy(firstStartingDate = month, seasons = Seasons.fromMonth(month))
    }

    class Factory(owner: SavedStateRegistryOwner) : AbstractSavedStateViewModelFactory(owner, null) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            CalendarStartingDateViewModel(handle) as T
    }

    private companion object {
        const val KEY_CHOSEN = "chosen_starting_date"
    }
}
