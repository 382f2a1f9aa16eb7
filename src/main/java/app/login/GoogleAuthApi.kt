package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chatbot.ChatBotRepository
import app.support.ChatBotViewModel

/**
 * View-model factory over [dependency]; [kind] tells which model it makes: 2 the support screen's
 * [ChatBotViewModel] from its chat bot repository.
 */
class GoogleAuthApi(private val dependency: Any, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        2 -> ChatBotViewModel(dependency as ChatBotRepository) as T
        else -> throw IllegalArgumentException("Unknown view model kind $kind for ${modelClass.name}")
    }
}
