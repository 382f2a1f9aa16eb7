/*
 * Holds the activation screen's state and its one-shot events. UI state sits in a MutableStateFlow
 * that the lambda classes replace with copies, and events go through a channel that the activity
 * reads as a Flow. Login status is read from ApiStateManager when the state is created and again
 * in refreshLoginState. emitLoginStateEvent picks the next prompt from that status, and activate
 * runs the subscription activation and signals navigation when it succeeds.
 */
package app.activation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.session.ApiStateManager
import app.api3.ApiHelpers.requestDefaultPayload
import errors.handleError

class ActivationViewModel(
    application: Application,
    val productTag: String,
) : AndroidViewModel(application) {

    val app: Application = application

    /**
     * With UNLIMITED capacity, trySend succeeds unless the channel is closed, so events sent
     * before anyone collects are buffered. receiveAsFlow hands each event to only one collector.
     */
    val eventChannel = Channel<Any>(capacity = Channel.UNLIMITED)
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    val mutableUiState: MutableStateFlow<ActivationUiState> = MutableStateFlow(
        value = ActivationUiState(
            activationCode = "",
            errorMessage = "",
            isLoading = false,
            isUserLoggedIn = ApiStateManager.session?.isUserLogged == true,
            alertDialogUiState = AlertDialogUiState(),
        ),
    )
    /**
     * Read-only view for the UI. Writes go through mutableUiState, which stays public so the
     * lambda classes can update it.
     */
    val uiState: StateFlow<ActivationUiState> = mutableUiState

    fun refreshLoginState() {
        mutableUiState.value =
            mutableUiState.value.copy(isUserLoggedIn = ApiStateManager.session?.isUserLogged == true)
    }

    // Logged-in users are asked to confirm their account, others are asked to log in
    fun emitLoginStateEvent() {
        if (ApiStateManager.session?.isUserLogged == true) {
            // requireNotNull throws IllegalArgumentException if a logged-in session has no user
            // email.
            eventChannel.trySend(
                element = AskUserToContinueLoggedIn(
                    emailAddress = requireNotNull(ApiStateManager.session?.user?.email)
                )
            )
        } else {
            eventChannel.trySend(
                element = ActivationEventAskLogin
            )
        }
    }

    /** Activates the box with [activationCode]; on success the subscription screen is next. */
    suspend fun activate(activationCode: String) {
        mutableUiState.value = mutableUiState.value.copy(isLoading = true)
        try {
            requestDefaultPayload { ActivateSubscriptionLambda(activationCode).invoke() }
            // Navigation is sent only when the request returns without throwing; failures go to
            // handleError and send no effect.
            eventChannel.trySend(Effect.NavigateToSubscription)
        } catch (exception: Exception) {
            handleError(exception)
        }
        mutableUiState.value = mutableUiState.value.copy(isLoading = false)
    }

    /** One-shot outcomes of an activation that the activity shows. */
    sealed interface Effect {
        object NavigateToSubscription : Effect
        object AlreadyLinked : Effect
        object InvalidEmail : Effect
        object WrongAccount : Effect
    }
}
