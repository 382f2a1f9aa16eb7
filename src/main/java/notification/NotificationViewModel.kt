package notification

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import notifications.NotificationSettingsViewModel

class NotificationViewModel(
    private val application: Application,
    notificationsEnabled: Boolean
) : AndroidViewModel(application), DefaultLifecycleObserver, NotificationSettingsViewModel {
    /**
     * Unlimited capacity, so sending never suspends; receiveAsFlow hands each event to only one
     * collector.
     */
    private val events = Channel<Any>(Channel.Factory.UNLIMITED)
    val uiStateFlow = events.receiveAsFlow()

    private val _state = MutableStateFlow(NotificationUiState(notificationsEnabled = notificationsEnabled))
    override val state = _state

    /** The app can't switch its own notifications: the toggle opens the system's settings for them. */
    override fun onToggleClicked() {
        events.trySend(OpenSystemSettings)
    }

    object OpenSystemSettings

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Re-reads the system's notification setting (changed there from the toggle) and replaces
        // only that field of the state.
        val notificationsEnabled = NotificationManagerCompat.from(application).areNotificationsEnabled()
        _state.value = _state.value.copy(notificationsEnabled = notificationsEnabled)
    }

    override fun onPause(owner: LifecycleOwner) { }

    override fun onStop(owner: LifecycleOwner) { }

    override fun onDestroy(owner: LifecycleOwner) { }
}
