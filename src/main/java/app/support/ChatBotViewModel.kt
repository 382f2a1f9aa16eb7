/*
 * Exposes a read-only StateFlow of AddressFragment that starts with both flags false, and at
 * construction launches ChatBotStateLoader in viewModelScope with this view model, so that work is
 * cancelled when the view model is cleared.
 */
package app.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.chatbot.ChatBotRepository

/**
 * Holds the support screen state backed by the chat bot repository.
 */
class ChatBotViewModel(
    chatBotRepository: ChatBotRepository
) : ViewModel() {

    val repository: ChatBotRepository = chatBotRepository

    val _state = MutableStateFlow(AddressFragment(false, false))
    val state: StateFlow<AddressFragment> = _state.asStateFlow()

    init {
        viewModelScope.launch(block = ChatBotStateLoader(this, null))
    }
}
