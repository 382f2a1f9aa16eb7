package app.draft

import com.valnoro.polabox.ui.activity.MainActivity
import app.upload2.UploadCallbackQueue
import app.consent.UsercentricsHelper
import app.article2.ArticleManager
import app.photo2.FotomApi
import app.auth.FotomAuthFactory
import app.viewmodel.ViewModelFactory

// Builds the dependency or runs the action selected by [kind].
class DraftDependencyProvider(
    private val fragment: DraftFragment,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val fragment = this.fragment
        // Kind 0 gives the activity as ArticleManager, or null when it is not one. Kind 1 gives
        // the API service, kinds 2 and 3 navigate home, kind 4 builds the upload queue, and any
        // other value builds the ViewModelFactory.
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                return activity as? ArticleManager
            }
            1 -> {
                val activity = fragment.requireActivity()
                ComposeHelpers.getCartInteractor(activity)
                FotomApi.baseUrl
                return FotomApi.createService("2024.9.2", FotomAuthFactory::createFotomAuth)
            }
            2 -> {
                (fragment.activity as MainActivity).navigateToHome()
                return Unit
            }
            3 -> {
                (fragment.activity as MainActivity).navigateToHome()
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
                    UploadCallbacks.onSuccess,
                    UploadCallbacks.onFailure,
                )
            }
            else -> {
                val context = fragment.requireContext()
                val preferences = UsercentricsHelper.getPreferences(context)
                val savedStore = SavedStore(preferences)
                val application = fragment.requireActivity().application
                // This reads fragment.articleManager at call time.
                return ViewModelFactory(application, fragment.articleManager, savedStore)
            }
        }
    }
}
