/*
 * ViewModel factory shared by several screens. Each constructor stores an initialPage code and
 * three loosely typed slots. create casts the slots back and builds the ViewModel for that code: 0
 * builds PhotoSelectionViewModel, 1 CartViewModel, 2 DraftViewModel, 3 CustomisationViewModel, and
 * any other value SessionViewModel. Because the slots are untyped, a constructor and a create
 * branch must agree on what each slot holds; a mismatch throws ClassCastException only when create
 * runs.
 */
package app.custo2

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.draft.DraftViewModel
import app.chatbot.ChatBotRepository
import app.kustom.KustomSession
import app.session.SessionViewModel
import cart.CartViewModel
import app.custo.launch.TemplateRepositoryImpl
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import customisation.CustomisationViewModel
import app.navigation.ActivityRouter
import app.startup.CartRepository
import photos.PhotoRepository
import app.article2.ArticleManager
import app.ui.pages.getKustomComponent

class PhotoSelectionViewModelFactory : ViewModelProvider.Factory {
    /**
     * Selects which create branch runs; it is read nowhere else.
     */
    val initialPage: Int
    val context: ContextWrapper?
    val photoManager: Any?
    val kustomizer: Any?

    constructor(
        context: Application?,
        kustomizer: Any?,
        photoManager: Any?,
        initialPage: Int,
    ) {
        // General constructor: the caller picks the code, so the slots must match that branch; for
        // example, codes 4 and above need a nullable String in kustomizer and a KustomSession in
        // photoManager.
        this.initialPage = initialPage
        this.context = context
        this.kustomizer = kustomizer
        this.photoManager = photoManager
    }

    constructor(
        context: Application?,
        templateRepository: TemplateRepositoryImpl,
        argument: String?,
    ) {
        // Branch 3: photoManager holds the template repository and kustomizer holds the product tag.
        initialPage = 3
        this.context = context
        photoManager = templateRepository
        kustomizer = argument
    }

    constructor(
        context: Application?,
        articleId: String,
        callback: (suspend () -> CustoContent?)?,
    ) {
        // Code 0: kustomizer holds the article id and photoManager holds the suspend loader of
        // custom content.
        initialPage = 0
        this.context = context
        kustomizer = articleId
        photoManager = callback
    }

    constructor(
        activity: FragmentActivity,
        interactor: CartRepository,
        router: ActivityRouter,
    ) {
        // Code 1: the activity is kept as context so create can take its application.
        initialPage = 1
        context = activity
        kustomizer = interactor
        photoManager = router
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (initialPage) {
        0 -> {
            // Only this branch checks modelClass; it throws IllegalArgumentException for any class
            // not assignable from PhotoSelectionViewModel.
            require(modelClass.isAssignableFrom(PhotoSelectionViewModel::class.java)) {
                "This factory handle only PhotosSelectionViewModel class"
            }
            // A null Application here fails with NullPointerException on the next line.
            val context = this.context as Application?
            val kustomComponent = context!!.getKustomComponent()
            val articleId = this.kustomizer as String
            // A new PhotoRepository is built on each create call, scoped to the article id.
            val photoRepository = PhotoRepository(context, articleId)
            val photoManager = this.photoManager as suspend () -> CustoContent?
            val application = this.context as Application
            val articleId1 = this.kustomizer as String
            PhotoSelectionViewModel(application, articleId1, kustomComponent, photoRepository, photoManager) as T
        }
        1 -> {
            // context must be an Activity here, or the cast throws.
            val application = (this.context as Activity).application
            val cartRepository = this.kustomizer as CartRepository
            val router = this.photoManager as ActivityRouter
            CartViewModel(application, cartRepository, router) as T
        }
        // Expects an ArticleManager in kustomizer and a ChatBotRepository in photoManager.
        2 -> {
            val templateId = this.kustomizer as ArticleManager
            val networkDataSource = this.photoManager as ChatBotRepository
            val context = this.context as Application?
            DraftViewModel(context, templateId, networkDataSource) as T
        }
        3 -> {
            val templateRepository = this.photoManager as TemplateRepositoryImpl
            val argument = this.kustomizer as String
            val application = this.context as Application
            CustomisationViewModel(application, argument, templateRepository) as T
        }
        else -> {
            val argument = this.kustomizer as String?
            val session = this.photoManager as KustomSession
            val application = this.context as Application?
            SessionViewModel(application, argument, session) as T
        }
    }
}
