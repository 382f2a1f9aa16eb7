/*
 * Checks an activation code with the server and writes the outcome into the view model's shared UI
 * state. Loading is switched on first and switched off after the try block, whether the check
 * succeeded or failed. An activatable code triggers the login-state prompt, and otherwise the
 * server's message, or a fallback string, becomes the error.
 */
package app.activation

import app.api3.ApiHelpers.requestDefaultPayload
import com.lanbedor.api.v2.model.ApiSubscriptionCodeCheck
import com.valnoro.polabox.R
import errors.handleError

class ActivationCodeCheckLambda(
    private val viewModel: ActivationViewModel,
    private val activationCode: String,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            mutableUiState.value =
                mutableUiState.value.copy(isLoading = true)
            try {
                // The cast expects the payload to be an ApiSubscriptionCodeCheck; any other type
                // throws ClassCastException, which the catch passes to handleError.
                val apiSubscriptionCodeCheck = requestDefaultPayload {
                    CodeCheckLambda(activationCode = activationCode).invoke()
                } as ApiSubscriptionCodeCheck

                // canBeActivated is nullable, and a null value is treated like false.
                if (apiSubscriptionCodeCheck.canBeActivated == true) {
                    emitLoginStateEvent()
                } else {
                    mutableUiState.value = mutableUiState.value.copy(
                        errorMessage = apiSubscriptionCodeCheck.userMessage
                            ?: app.getString(R.string.memory_box_activation_code_not_found)
                    )
                }
            } catch (exception: Exception) {
                handleError(exception)
            }

            mutableUiState.value = mutableUiState.value.copy(isLoading = false)
        }
    }
}
