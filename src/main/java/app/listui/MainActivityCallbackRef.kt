/*
 * A bound function reference whose invoke runs one of fourteen actions chosen by kind, on the
 * receiver given to FunctionReferenceImpl. That receiver is cast to MainKustomComposeActivity for
 * kinds 0, 2 and 3, and to MainKustomViewModel for the rest. The name and signature handed to the
 * base describe the reference; the work done is fixed by kind. Several kinds launch coroutines in
 * viewModelScope and return at once. Kinds 4, 10 and the fallback fill, check and dispatch an
 * AnalyticsEvent before acting. invoke returns Unit for every kind.
 */
package app.listui

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import analytics2.TrackerRegistry
import app.analytics2.AnalyticsEvent
import app.tracking.events.TrackedEvent as TrackingEvent
import app.ending.ArticleIdEvent
import app.ending.ArticlePagesEvent
import app.ending.ArticleRequest
import app.ending.ContentLoadContinuation2
// The view model's member loadContent would hide the redo step of that name.
import app.ending.loadContent as redoContent
import app.ending.MainKustomViewModel
import app.ending.PageLabelsInitContinuation
import app.ending.PublishArticleCoroutine
import app.ending.ScrollToEditedPageCoroutine
import app.ending.TitleEditionEvent
import app.ending.TrackActionLambda
import app.resources.SmilyDialogBuilder
import app.resources3.DrawableResources
import app.resources3.LayoutResources
import app.resources3.StringResources
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class MainActivityCallbackRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        val receiver = this.receiver
        when (kind) {
            0 -> {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(
                    receiver as MainKustomComposeActivity,
                    StringResources.save_modal_success_feedback,
                    0,
                ).show()
            }

            1 -> {
                val receiver = receiver as MainKustomViewModel
                // Publishing runs in viewModelScope, so it is cancelled if the view model is
                // cleared, and invoke returns before it finishes.
                receiver.viewModelScope.launch { PublishArticleCoroutine(receiver).run() }
            }

            2 -> {
                val activity = receiver as MainKustomComposeActivity
                val builderWithIcon = SmilyDialogBuilder(activity)
                builderWithIcon.setTitleResWithIcon(
                    StringResources.quality_warning_dialog_title,
                    DrawableResources.img_quality_bicolors_72
                )
                // The dialog body comes only from the layout resource.
                builderWithIcon.setView(LayoutResources.quality_warning_dialog_view)
                // No click handler is passed, so the positive button triggers nothing of its own
                // here.
                builderWithIcon.setPositiveButton(StringResources.quality_warning_dialog_button, null as (() -> Unit)?)
                builderWithIcon.display()
            }

            3 -> {
                val receiver = receiver as MainKustomComposeActivity
                // The failed marks are cleared before the article's photos are sent again.
                val viewModel = receiver.kustomViewModel
                viewModel.setFailedPhotoIds(emptyList())
                // The uploader's Deferred and awaitContent are awaited inside the launched
                // coroutine, so invoke returns before either is ready.
                viewModel.viewModelScope.launch { viewModel.photoUploaderDeferred.await().uploadDistinctPhotos(viewModel.awaitContent()) }
            }

            4 -> {
                val receiver = receiver as MainKustomViewModel
                val mutableStateFlow = receiver.mutableUiState
                // isLoading is set before tracking and the launch, so loading shows while
                // redoContent runs. If a check below throws, invoke exits with isLoading already
                // true and no reload launched.
                mutableStateFlow.update { it.copy(isLoading = true) }
                // TrackActionLambda with argument 1 fills the fresh AnalyticsEvent. A null or
                // blank category or name throws IllegalArgumentException before anything reaches
                // TrackerRegistry.
                val action = TrackActionLambda(receiver, 1)
                val components = AnalyticsEvent()
                action.invoke(components)
                val category = components.category
                if (category == null || category.isBlank())
                    throw IllegalArgumentException(
                        "Category is mandatory.".toString()
                    )
                val eventName = components.name
                if (eventName == null || eventName.isBlank())
                    throw IllegalArgumentException(
                        "Event name is mandatory.".toString()
                    )
                TrackerRegistry.dispatch(
                    TrackingEvent(
                        eventName,
                        category, components.params
                    )
                )
                receiver.viewModelScope.launch {
                    receiver.redoContent()
                    receiver.refreshState()
                }
            }

            // trySend never suspends; if uiEvents cannot take the event, the failed result is
            // ignored and the event is lost.
            5 -> {
                (receiver as MainKustomViewModel)
                    .uiEvents.trySend(ArticleIdEvent(receiver.articleId))
            }

            6 -> {
                val receiver = receiver as MainKustomViewModel
                // The hints flag is cleared first so refreshEditor sees it off.
                receiver.showEditorHints = false
                receiver.refreshEditor()
            }

            7 -> {
                (receiver as MainKustomViewModel)
                    .uiEvents.trySend(TitleEditionEvent)
            }

            8 -> {
                val receiver = receiver as MainKustomViewModel
                receiver.viewModelScope.launch { PageLabelsInitContinuation(receiver)() }
            }

            9 -> {
                (receiver as MainKustomViewModel).mutableUiState.value = receiver.uiState.value.copy(endCustoState = null)
            }

            10 -> {
                val receiver = receiver as MainKustomViewModel
                // Same checks as kind 4 with tracking argument 0. After dispatch only an
                // ArticlePagesEvent for the current articleId is sent; nothing is set loading or
                // reloaded.
                val action = TrackActionLambda(receiver, 0)
                val components = AnalyticsEvent()
                action.invoke(components)
                val category = components.category
                if (category == null || category.isBlank())
                    throw IllegalArgumentException(
                        "Category is mandatory.".toString()
                    )
                val eventName = components.name
                if (eventName == null || eventName.isBlank())
                    throw IllegalArgumentException(
                        "Event name is mandatory.".toString()
                    )
                TrackerRegistry.dispatch(
                    TrackingEvent(
                        eventName,
                        category, components.params
                    )
                )
                receiver.uiEvents.trySend(ArticlePagesEvent(receiver.articleId))
            }

            11 -> {
                val receiver = receiver as MainKustomViewModel
                // The scroll runs in viewModelScope and both extra arguments are null; invoke
                // returns before it runs.
                receiver.viewModelScope.launch { ScrollToEditedPageCoroutine(receiver, null, null).run() }
            }

            // Sends ArticleRequest, a different event type from kind 5's ArticleIdEvent, for the
            // same articleId.
            12 -> {
                (receiver as MainKustomViewModel)
                    .uiEvents.trySend(ArticleRequest(receiver.articleId))
            }

            else -> {
                // This follows the kind 4 sequence with tracking action 2, then steps the history
                // back (ContentLoadContinuation2) instead of forward.
                val receiver = receiver as MainKustomViewModel
                val mutableStateFlow = receiver.mutableUiState
                mutableStateFlow.update { it.copy(isLoading = true) }
                val action = TrackActionLambda(receiver, 2)
                val components = AnalyticsEvent()
                action.invoke(components)
                val category = components.category
                if (category == null || category.isBlank())
                    throw IllegalArgumentException(
                        "Category is mandatory.".toString()
                    )
                val eventName = components.name
                if (eventName == null || eventName.isBlank())
                    throw IllegalArgumentException(
                        "Event name is mandatory.".toString()
                    )
                TrackerRegistry.dispatch(
                    TrackingEvent(
                        eventName,
                        category,
                        components.params
                    )
                )
                receiver.viewModelScope.launch {
                    // refreshState runs only if ContentLoadContinuation2 returns normally; an
                    // exception ends the coroutine first.
                    ContentLoadContinuation2(receiver)()
                    receiver.refreshState()
                }
            }
        }
        return Unit
    }
}
