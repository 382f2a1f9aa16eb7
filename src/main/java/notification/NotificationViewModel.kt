package notification

import android.app.Application
import androidx.fragment.app.d0_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.f_2
import androidx.lifecycle.y_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import r1.Y_2

class NotificationViewModel(
    private val application: Application,
    isTablet: Boolean
) : AndroidViewModel(application), f_2 {
    /**
     * Unlimited capacity, so sending never suspends; receiveAsFlow hands each event to only one
     * collector.
     */
    private val events = Channel<Any>(Channel.Factory.UNLIMITED)
    val uiStateFlow = events.receiveAsFlow()

    private val _state = MutableStateFlow(NotificationUiState(isTablet = isTablet))
    val state = _state

    override fun b(owner: y_2) {
        d0_2.c(owner)
    }

    override fun onStart(owner: y_2) {
        d0_2.e(owner)
    }

    override fun a(owner: y_2) {
        // Re-reads the tablet flag from the application and replaces only that field of the state.
        val isTablet = Y_2(application).a()
        _state.value = _state.value.copy(isTablet = isTablet)
    }

    override fun f(owner: y_2) { }

    override fun onStop(owner: y_2) { }

    override fun onDestroy(owner: y_2) { }
}
