package account

import androidx.lifecycle.ViewModel
import app.account.menu.UiState
import app.session.ApiStateManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The account menu's state (shared by the activity): the header's login state and e-mail, read
 * from the session, and the menu's navigation events (accountmenu.Open…), which AccountFragment
 * opens while it is started.
 */
class AccountMenuViewModel : ViewModel() {
    private val uiEvents = Channel<Any>(Channel.BUFFERED)
    val uiEventFlow: Flow<Any> = uiEvents.receiveAsFlow()

    private val state = MutableStateFlow(readState())
    val viewState: StateFlow<UiState> = state

    /** Queues an event; it is opened once the account tab collects it. */
    fun send(event: Any) {
        uiEvents.trySend(event)
    }

    /** Reads the session again, after a login or a logout. */
    fun refresh() {
        state.value = readState()
    }

    private fun readState(): UiState {
        val user = ApiStateManager.session?.user
        return if (user != null && user.isLogged) UiState(true, user.email) else UiState(false, null)
    }
}
