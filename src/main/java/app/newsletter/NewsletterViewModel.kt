/*
 * Holds the newsletter screen state, seeded from the current ApiStateManager session, and exposes
 * it as a read-only StateFlow. subscribe and unsubscribe follow the same path: set loading, call
 * the identified API on the IO dispatcher, then write the new opt-in flag into the in-memory
 * session and the store, and show a confirmation screen. A thrown exception goes to handleError
 * instead, so the screen stays where it was. Loading is cleared on both paths.
 */
package app.newsletter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api3.SessionRepository
import app.session.ApiStateManager
import errors.ErrorHandler.handleError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsletterViewModel(
    private val application: Application
) : AndroidViewModel(application) {

    /**
     * The email field is prefilled from the session user and falls back to an empty value when
     * there is no session.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            isLoading = false,
            newsletterScreen = initialScreen(),
            email = ApiStateManager.session?.user?.email ?: "",
            hasEmailError = false,
            emailError = ""
        )
    )
    val uiState: StateFlow<UiState> = _uiState

    private fun initialScreen(): NewsletterScreen {
        val session = ApiStateManager.session
        return when {
            // A session that exists but is not logged in gives NotLogged, even if its user has
            // opted in, because the opt-in check is reached only for logged sessions.
            session == null || !session.isUserLogged -> NewsletterScreen.NotLogged
            ApiStateManager.session?.user?.newsletterOptIn == true -> NewsletterScreen.Subscribed
            else -> NewsletterScreen.NotSubscribed
        }
    }

    fun subscribe(email: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            try {
                withContext(Dispatchers.IO) {
                    SessionRepository.apiService.identifiedApi.createNewsletterSubscription(email)
                }
                // copy builds a new session with the changed flag. If the session became null
                // meanwhile, nothing is persisted, but the confirmation screen is still shown.
                val session =
                    ApiStateManager.session
                        ?.let { it.copy(user = it.user.copy(newsletterOptIn = true)) }
                if (session != null) {
                    // The in-memory session is updated before the stored copy, so readers of
                    // ApiStateManager.session see the new flag first.
                    ApiStateManager.updateSession(session)
                    ApiStateManager.store.saveSession(session)
                }

                _uiState.value =
                    _uiState.value.copy(
                        isLoading = false,
                        newsletterScreen = NewsletterScreen.SubscribeConfirmation
                    )
            } catch (exception: Exception) {
                // The error path leaves newsletterScreen unchanged.
                handleError(exception)
            }

            // This runs after either branch, so a failed request still clears the spinner.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    fun unsubscribe() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            try {
                withContext(Dispatchers.IO) {
                    SessionRepository.apiService.identifiedApi.deleteNewsletterSubscription()
                }
                val session =
                    ApiStateManager.session
                        ?.let { it.copy(user = it.user.copy(newsletterOptIn = false)) }
                if (session != null) {
                    ApiStateManager.updateSession(session)
                    ApiStateManager.store.saveSession(session)
                }

                _uiState.value =
                    _uiState.value.copy(
                        isLoading = false,
                        newsletterScreen = NewsletterScreen.UnsubscribeConfirmation
                    )
            } catch (exception: Exception) {
                // As in subscribe, a failure keeps the current screen.
                handleError(exception)
            }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }
}
