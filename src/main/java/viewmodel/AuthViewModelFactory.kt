package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AuthManager
import manageaccount.ManageAccountViewModel

/** Builds the view models that need the application and the [AuthManager] (the manage-account screen's). */
class AuthViewModelFactory(
    private val application: Application,
    private val authManager: AuthManager,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(ManageAccountViewModel::class.java)) { "Unknown view model $modelClass" }
        return ManageAccountViewModel(application, authManager) as T
    }
}
