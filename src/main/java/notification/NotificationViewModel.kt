package notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import r1.Y_2

class NotificationViewModel(
    private val application: Application,
    isTablet: Boolean
) : AndroidViewModel(application), DefaultLifecycleObserver {
    /**
     * Unlimited capacity, so sending never suspends; receiveAsFlow hands each event to only one
     * collector.
     */
    private val events = Channel<Any>(Channel.Factory.UNLIMITED)
    val uiStateFlow = events.receiveAsFlow()

    private val _state = MutableStateFlow(NotificationUiState(isTablet = isTablet))
    val state = _state

    /** Closes the screen (the activity reports the change to the account tab). */
    fun close() {
        events.trySend(Close)
    }

    object Close

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Re-reads the tablet flag from the application and replaces only that field of the state.
        val isTablet = Y_2(application).a()
        _state.value = _state.value.copy(isTablet = isTablet)
    }

    override fun onPause(owner: LifecycleOwner) { }

    override fun onStop(owner: LifecycleOwner) { }

    override fun onDestroy(owner: LifecycleOwner) { }
}
