/*
 * Supplies the root Compose content for MainKustomComposeActivity in two layers chosen by kind.
 * Kind 1 wraps a kind 0 instance in ThemeProvider.ThemedContent. Kind 0 remembers the bottom
 * drawer state, a dragging flag and a composition-bound coroutine scope, and stores each on the
 * activity. It then renders PageComposables.MainKustomScreen from those activity fields and the
 * activity's callbacks. The fields are written before MainKustomScreen reads them back, so the
 * screen gets the values remembered in the same pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listui

import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.mutableStateOf
import app.ending.MainKustomViewModel
import androidx.compose.runtime.internal.composableLambda
import app.ui.pages.PageComposables
import app.ui.pages.MainKustomScreen
import app.theme.ThemeProvider
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ComposeContentLambda(
    private val activity: MainKustomComposeActivity,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(receiver: Composer, arg: Int) {
        val activity = this.activity
        when (kind) {
            0 -> {
                // The body runs unless the flag test on arg gives 2 while the composer is
                // skipping. In that case the group is skipped and the activity fields keep what
                // the last run set.
                if (arg and 11 != 2 || !receiver.skipping) {
                    val rememberDrawer: @Composable () -> BottomDrawerState =
                        { rememberBottomDrawerState(BottomDrawerValue.Closed, activity::onDrawerStateChanged) }
                    @Suppress("UNCHECKED_CAST")
                    val drawerState = (rememberDrawer as (Composer, Int) -> BottomDrawerState).invoke(receiver, 0)
                    activity.drawerState = drawerState
                    receiver.startReplaceableGroup(-976959630)
                    // The first pass finds Composer.Empty and stores a new false state. Later
                    // passes get the same MutableState back, so a dragging value set elsewhere
                    // survives recomposition.
                    var rememberedDragging: Any? = receiver.rememberedValue()
                    if (rememberedDragging == Composer.Empty) {
                        rememberedDragging = mutableStateOf(false)
                        receiver.updateRememberedValue(rememberedDragging)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val isDraggingState = rememberedDragging as MutableState<Boolean>
                    receiver.endReplaceableGroup()
                    activity.isDraggingState = isDraggingState
                    // Remembered coroutine scope bound to this composition
                    receiver.startReplaceableGroup(773894976)
                    receiver.startReplaceableGroup(-492369756)
                    var rememberedScope: Any? = receiver.rememberedValue()
                    if (rememberedScope == Composer.Empty) {
                        // Created once and reused. The canceller cancels the scope when it leaves
                        // the composition, so coroutines launched through activity.scope end with
                        // this content.
                        rememberedScope = CompositionScopedCoroutineScopeCanceller(
                            createCompositionCoroutineScope(EmptyCoroutineContext, receiver)
                        )
                        receiver.updateRememberedValue(rememberedScope)
                    }
                    receiver.endReplaceableGroup()
                    val scope = (rememberedScope as CompositionScopedCoroutineScopeCanceller).coroutineScope
                    receiver.endReplaceableGroup()
                    activity.scope = scope
                    // The MainActivityCallbackRef kinds 0 to 3 give, in order, the saved-draft
                    // toast, publishing through the view model, the quality warning dialog and the
                    // upload retry. They are chosen as cased in MainActivityCallbackRef.invoke.
                    // The view model values are read from their holders on each composition.
                    PageComposables.MainKustomScreen(
                        activity.kustomViewModel, activity.photoSelectionViewModel.value,
                        activity.colorsViewModel.value,
                        activity.drawerState,
                        activity.isDraggingState,
                        activity.scope,
                        activity::onDrawerStateChanged,
                        ActivityActionLambda(activity, 4),
                        activity::onBackPressed,
                        activity::launchPreview,
                        MainActivityCallbackRef(
                            0, activity,
                            MainKustomComposeActivity::class.java,
                            "displaySavedDraftConfirmation", "displaySavedDraftConfirmation()V",
                            0, 0
                        ),
                        MainActivityCallbackRef(
                            0, activity.kustomViewModel,
                            MainKustomViewModel::class.java,
                            "onCustoCompleted", "onCustoCompleted()V",
                            0, 1
                        ),
                        MainActivityCallbackRef(
                            0, activity,
                            MainKustomComposeActivity::class.java,
                            "showQualityWarningDialog", "showQualityWarningDialog()V",
                            0, 2
                        ),
                        MainActivityCallbackRef(
                            0, activity,
                            MainKustomComposeActivity::class.java,
                            "retryUpload", "retryUpload()V", 0, 3
                        ),
                        null,
                        activity::editEnvelope,
                        ActivityActionLambda(activity, 5),
                        activity::openChatBot,
                        receiver, 266824, 0, 16384
                    )
                } else {
                    receiver.skipToGroupEnd()
                }
            }

            else -> {
                if (arg and 11 != 2 || !receiver.skipping) {
                    @Suppress("UNCHECKED_CAST")
                    val body = composableLambda(receiver, -1088754814, true, ComposeContentLambda(activity, 0)) as @Composable () -> Unit
                    val themed: @Composable () -> Unit = { ThemeProvider.ThemedContent(false, body) }
                    @Suppress("UNCHECKED_CAST")
                    (themed as (Composer, Int) -> Unit).invoke(receiver, 1)
                } else {
                    receiver.skipToGroupEnd()
                }
            }
        }
    }
}
