/*
 * Serves as both the back action and the view-model factory producer for SupportFragment, with
 * kind choosing which.
 */
package app.support

import app.chatbot.ChatBotRepository
import app.consent.UsercentricsHelper
import app.login.GoogleAuthApi

/**
 * Kind 0 navigates back from the support screen; any other kind builds the
 * view-model factory for [ChatBotViewModel].
 */
class FragmentActionLambda(val fragment: SupportFragment, val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // With no attached activity the back press is skipped, and Unit is still returned.
                val activity = this@FragmentActionLambda.fragment.activity
                if (activity != null) {
                    activity.onBackPressed()
                }
                return Unit
            }
            else -> {
                // requireContext throws IllegalStateException if the fragment is not attached; the
                // factory is a GoogleAuthApi over a new ChatBotRepository built on the consent
                // preferences, cast to ViewModelProvider.Factory by the caller.
                val context = fragment.requireContext()
                val preferences = UsercentricsHelper.getPreferences(context)
                val repository = ChatBotRepository(preferences)
                return GoogleAuthApi(repository, 2)
            }
        }
    }
}
