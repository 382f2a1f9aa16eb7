package app.draft

import com.valnoro.polabox.ui.activity.MainActivity
import app.upload2.UploadCallbackQueue
import app.consent.UsercentricsHelper
import app.photo2.FotomApi
import app.auth.FotomAuthFactory
import app.chatbot.ChatBotRepository
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import components.Companion2

// Builds the dependency or runs the action selected by [kind].
class DraftDependencyProvider(
    private val fragment: DraftFragment,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val fragment = this.fragment
        // Kind 0 gives the activity as MainActivity, or null when it is not one. Kind 1 gives
        // the API service, kinds 2 and 3 navigate home, kind 4 builds the upload queue, and any
        // other value builds the ViewModelFactory.
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                return activity as? MainActivity
            }
            1 -> {
                return FotomApi.createService("2024.9.2", FotomAuthFactory::createFotomAuth)
            }
            2 -> {
                (fragment.activity as MainActivity).openDefaultTab()
                return Unit
            }
            3 -> {
                (fragment.activity as MainActivity).openDefaultTab()
                return Unit
            }
            4 -> {
                val context = fragment.requireContext()
                // The service is built through kind 1 only on first use, not when the queue is
                // created.
                return UploadCallbackQueue(
                    context,
                    lazy(DraftDependencyProvider(fragment, 1)),
                    lazy(StaticValueProvider.Secondary),
                    NoOpActionLambda.noOpFirst,
                    NoOpActionLambda.noOpSecond,
                )
            }
            else -> {
                val context = fragment.requireContext()
                val preferences = UsercentricsHelper.getPreferences(context)
                val savedStore = ChatBotRepository(preferences)
                val application = fragment.requireActivity().application
                // The drafts come from the app-wide ArticleManager.
                return viewModelFactory {
                    initializer { DraftViewModel(application, (application as Companion2).productRepository, savedStore) }
                }
            }
        }
    }
}
