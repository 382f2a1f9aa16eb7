package app.support

import chatbot.CartType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Works out whether the support screen offers the live chat: loading while the stored consent to
 * the chat bot's service is read (off the main thread), then visible when the bot is enabled.
 */
@Suppress("UNUSED_PARAMETER")
fun ChatBotStateLoader(viewModel: ChatBotViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel._state.value = viewModel._state.value.copy(isLoading = true)
    val enabled = withContext(Dispatchers.IO) { viewModel.repository.isEnabled(CartType.CART) }
    viewModel._state.value = AddressFragment(isLoading = false, isVisible = enabled)
}
