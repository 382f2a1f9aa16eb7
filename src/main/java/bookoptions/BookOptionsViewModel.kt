/*
 * Turns the loaded options into adapter rows and an Add flag, and sends one-off events to the
 * screen through a channel. State is derived from optionsState, so it changes only when the
 * parent's options do. onOptionClicked, which each row carries through ItemClickAction, launches
 * ApplySelectedOption. Add launches ContentLoader with selectedOption and a callback that queues
 * CloseEvent.
 */
package bookoptions

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.options.ApplySelectedOption
import app.options.ContentLoader
import app.options.ItemClickAction
import app.options.OptionsList
import app.options.ProductOptionsViewModel
import com.lanbedor.kustom.model.Option
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The book's product options as a list (BookOptionsActivity), on the options of the article
 * [custoId] that ProductOptionsViewModel loads; Add saves the option picked and closes.
 */
class BookOptionsViewModel(application: Application, custoId: String) :
    ProductOptionsViewModel(application, custoId) {

    data class State(val options: List<BookOptionsAdapter.Item>, val isAddEnabled: Boolean)

    /**
     * Buffered, so a CloseEvent sent while the screen isn't collecting waits for it. receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<BookOptionsEvent>(Channel.BUFFERED)
    val events: Flow<BookOptionsEvent> = eventChannel.receiveAsFlow()

    /**
     * Started eagerly with toState(optionsState.value) as its first value, so state holds the
     * current rows before anything collects it.
     */
    val state: StateFlow<State> =
        optionsState.map(::toState).stateIn(viewModelScope, SharingStarted.Eagerly, toState(optionsState.value))

    /** Add is offered once an option is picked. */
    private fun toState(list: OptionsList) =
        State(list.options.map { BookOptionsAdapter.Item(it, ItemClickAction(::onOptionClicked, it, 0)) }, list.hasOptionSelected)

    fun onOptionClicked(option: Option) {
        viewModelScope.launch { ApplySelectedOption(this@BookOptionsViewModel, option) }
    }

    fun onAddClicked() {
        viewModelScope.launch {
            ContentLoader(this@BookOptionsViewModel, selectedOption) { eventChannel.trySend(CloseEvent) }
        }
    }

    class Factory(private val activity: Activity, private val custoId: String) : ViewModelProvider.Factory {
        /**
         * The cast holds because create builds a BookOptionsViewModel whatever class is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BookOptionsViewModel(activity.application, custoId) as T
    }
}
