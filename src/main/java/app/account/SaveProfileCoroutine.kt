/*
 * Sends the edited profile to the API, stores the returned user in the session and then reports
 * success through the view model's callback.
 */
package app.account

import app.api3.ApiHelpers
import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiUser
import app.session.ApiStateManager
import com.lanbedor.api.v2.request.UpdateUser
import errors.ErrorHandler

suspend fun saveProfile(
    firstName: String,
    lastName: String,
    email: String,
    birthDate: String,
    vm: MyAccountProfileViewModel,
    hasChildren: Int?,
    gender: Int?
) {
    // Any failure goes to ErrorHandler and skips onSaveSuccess, including an unknown gender index
    // or a response that is not an ApiUser.
    try {
        val user = UpdateUser(
            firstName = firstName,
            lastName = lastName,
            email = email,
            birthday = birthDate,
            gender = MyAccountProfileViewModel.genderToApiValue(gender),
            hasChildren = if (hasChildren == 0) null else hasChildren == 1
        )
        (ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().updateUser(user) } as ApiUser)
            .apply { ApiStateManager.updateUser(this) }
            .also { vm.onSaveSuccess?.invoke() }
    } catch (e: Exception) {
        ErrorHandler.handleError(e)
    }
}
