package app.listui

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import analytics2.TrackerRegistry
import app.analytics2.AnalyticsEvent
import app.dispatch6.TrackingEvent
import app.ending.ArticleIdEvent
import app.ending.ArticlePagesEvent
import app.ending.ArticleRequest
import app.ending.EditorViewModel
import app.ending.LoadContentCoroutine
import app.ending.MainKustomScreenState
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
import app.scheduler.CoroutineLauncher
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A no-argument callback whose action is chosen by kind alone. The name and signature fields only
 * describe the target. The receiver must match the kind: the activity for 0, 2 and 3, the view
 * model for all others. A mismatch throws ClassCastException.
 */
class MainActivityCallbackRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * Always returns Unit, whatever the kind, so the caller never gets a value from the action.
     */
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
                CoroutineLauncher.launch(
                    receiver.viewModelScope, null, null,
                    PublishArticleCoroutine(receiver, null), 3
                )
            }

            2 -> {
                val activity = receiver as MainKustomComposeActivity
                val builderWithIcon = SmilyDialogBuilder(activity, 0)
                builderWithIcon.setTitleResWithIcon(
                    StringResources.quality_warning_dialog_title,
                    DrawableResources.img_quality_bicolors_72
                )
                val res = LayoutResources.quality_warning_dialog_view
                val alertParams = builderWithIcon.params
                // The view is cleared before viewRes is set, so the dialog body comes only from
                // the layout resource.
                alertParams.view = null
                alertParams.viewRes = res
                builderWithIcon.setPositiveButton(
                    StringResources.quality_warning_dialog_button,
                    null
                ).show()
            }

            3 -> {
                val receiver = receiver as MainKustomComposeActivity
                // The view model gets an empty retry list before the upload service is asked to
                // retry through its binder.
                receiver.kustomViewModel.onRetryUpload(emptyList())
                receiver.uploadServiceConnection.withBinder(BinderOrAnimationLambda.RETRY_UPLOADS)
            }

            4 -> {
                val receiver = receiver as MainKustomViewModel
                val mutableStateFlow = receiver.mutableUiState
                // The state is written before tracking runs. If the tracking check below throws,
                // the new state is already visible but no content load is launched.
                mutableStateFlow.value =
                    MainKustomScreenState.`copy$default`(
                        mutableStateFlow.value,
                        true, null,
                        null, null, null, null, null,
                        false, false, 0, null, null, null,
                        null, 32765
                    )
                // TrackActionLambda must set a non-blank category and name. Otherwise one of the
                // checks below throws before dispatch.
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
                CoroutineLauncher.launch(
                    receiver.viewModelScope, null,
                    null, LoadContentCoroutine(receiver, null), 3
                )
            }

            5 -> {
                (receiver as MainKustomViewModel)
                    .uiEvents.trySend(ArticleIdEvent(receiver.articleId))
            }

            6 -> {
                val receiver = receiver as MainKustomViewModel
                // The flag is cleared before refreshEditor, so the refresh already sees hints
                // disabled.
                receiver.showEditorHints = false
                receiver.refreshEditor()
            }

            7 -> {
                (receiver as MainKustomViewModel)
                    .uiEvents.trySend(TitleEditionEvent)
            }

            8 -> {
                val receiver = receiver as MainKustomViewModel
                CoroutineLauncher.launch(
                    receiver.viewModelScope, null,
                    null, PageLabelsInitContinuation(receiver, null), 3
                )
            }

            // The base state here is read through uiState, not mutableUiState as in kind 4.
            9 -> {
                (receiver as MainKustomViewModel).mutableUiState.value =
                    MainKustomScreenState.`copy$default`(
                        receiver.uiState.value,
                        false, null, null, null, null, null, null,
                        false, false, 0, null, null, null, null,
                        28671
                    )
            }

            10 -> {
                val receiver = receiver as MainKustomViewModel
                // The tracking rules are the same as in kind 4. A blank category or name throws,
                // so ArticlePagesEvent is then never emitted.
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
                CoroutineLauncher.launch(
                    receiver.viewModelScope, null,
                    null, ScrollToEditedPageCoroutine(receiver, null), 3
                )
            }

            12 -> {
                (receiver as MainKustomViewModel)
                    .uiEvents.trySend(ArticleRequest(receiver.articleId))
            }

            else -> {
                // This follows the kind 4 sequence with tracking action 2, then launches
                // EditorViewModel instead of LoadContentCoroutine.
                val receiver = receiver as MainKustomViewModel
                val mutableStateFlow = receiver.mutableUiState
                mutableStateFlow.value =
                    MainKustomScreenState.`copy$default`(
                        mutableStateFlow.value,
                        true, null, null,
                        null, null, null, null, false, false,
                        0, null, null, null, null, 32765
                    )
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
                CoroutineLauncher.launch(
                    receiver.viewModelScope,
                    null, null, EditorViewModel(receiver, null), 3
                )
            }
        }
        return Unit
    }
}
