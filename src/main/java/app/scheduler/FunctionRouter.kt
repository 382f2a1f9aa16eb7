/*
 * Invokes one of several bound targets through a single one-argument function object, chosen by
 * kind. The receiver and the argument are cast according to the kind. Suspend targets take the
 * argument as a continuation and may return the suspension marker, and navigation kinds forward a
 * Destination. The remaining kinds call a view model, an activity or the session store and return
 * Unit.
 */
package app.scheduler

import androidx.appcompat.widget.L1_2
import androidx.lifecycle.viewModelScope
import app.api.SessionDto
import app.custo6.ContentProxy
import app.editor.EditorAction
import app.layout.LayoutViewModel
import app.logging.AppLog
import app.router.DialogNavigator
import app.router.FlowNavigator
import app.router.ModalNavigator
import app.router.ScreenNavigator
import app.router.SheetNavigator
import app.router.TabNavigator
import app.router.navigateTo
import app.session.SessionManager
import app.sync.BackgroundSync
import app.text.TextEditorViewModel
import app.util.DebugStrings
import com.lanbedor.api.v2.stateful.SessionState
import com.lanbedor.api.v2.stateful.UserState
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.fentezo.router.Destination
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch

// Bound function references, dispatched by kind
class FunctionRouter(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    methodName: String,
    signature: String,
    methodFlags: Int,
    private val kind: Int
) : AdaptedFunctionReference(arity, receiver, ownerClass, methodName, signature, methodFlags), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Kind decides how both the receiver and the argument are cast, so pairing a kind with the
        // wrong receiver or argument throws ClassCastException.
        when (kind) {
            0 -> {
                val proxy = receiver as ContentProxy
                val action: suspend () -> Any? = { proxy.persist(false) }
                // Returns the result of persist directly, or COROUTINE_SUSPENDED if it suspends,
                // in which case the given continuation is resumed later.
                return action.startCoroutineUninterceptedOrReturn(argument as Continuation<Any?>)
            }
            1 -> {
                val proxy = receiver as ContentProxy
                val action: suspend () -> Any? = { proxy.persist(false) }
                // This is the same call as kind 0: persist(false) on the receiver proxy.
                return action.startCoroutineUninterceptedOrReturn(argument as Continuation<Any?>)
            }
            2 -> {
                val dto = argument as SessionDto
                // Any missing field below throws IllegalArgumentException from requireNotNull, and
                // the catch logs the DTO and turns the session into null.
                val session: SessionState? = try {
                    val userState: UserState? = dto.user?.let { L1_2.p0(it) }
                    requireNotNull(userState) { "user is mandatory " }
                    val fotomToken = dto.fotomToken?.value
                    requireNotNull(fotomToken) { "fotom token is mandatory" }
                    val lanbedorToken = dto.lanbedorToken?.value
                    requireNotNull(lanbedorToken) { "lanbedor token is mandatory" }
                    val galleryToken = dto.fotomGalleryToken?.value
                    requireNotNull(galleryToken) { "fotom gallery token is mandatory" }
                    // This is reached only when the user and all three tokens are non-null.
                    SessionState(userState, fotomToken, lanbedorToken, galleryToken)
                } catch (e: Exception) {
                    AppLog.error(
                        "com.lanbedor.api.v2.Converters.kt",
                        "toLocalSession() - Required fields were missing: " + DebugStrings.describe(dto),
                        e
                    )
                    null
                }
                // The session is stored even when it is null, so a failed conversion leaves
                // SessionManager with no session.
                SessionManager.session = session
                // Fails if the callback was never set
                SessionManager.callback
                // Analytics run only for a converted session that has a user.
                session?.user?.let { com.bumptech.glide.ColorTone.applyUserAnalytics(it) }
                // store.update receives the same value, including null.
                SessionManager.store.update(session)
                return Unit
            }
            3 -> {
                val action: suspend () -> Unit? = {
                    BackgroundSync.handler?.let {
                        it.execute()
                        Unit
                    }
                }
                return action.startCoroutineUninterceptedOrReturn(argument as Continuation<Unit?>)
            }
            // Kinds 4 to 9 differ only in the navigator type that the receiver is cast to.
            4 -> {
                (receiver as ScreenNavigator).navigateTo(argument as Destination)
                return Unit
            }
            5 -> {
                (receiver as SheetNavigator).navigateTo(argument as Destination)
                return Unit
            }
            6 -> {
                (receiver as DialogNavigator).navigateTo(argument as Destination)
                return Unit
            }
            7 -> {
                (receiver as TabNavigator).navigateTo(argument as Destination)
                return Unit
            }
            8 -> {
                (receiver as FlowNavigator).navigateTo(argument as Destination)
                return Unit
            }
            9 -> {
                (receiver as ModalNavigator).navigateTo(argument as Destination)
                return Unit
            }
            10 -> {
                val layout = argument as ContentLayout
                val viewModel = receiver as LayoutViewModel
                // launch returns at once, and applyLayout runs in viewModelScope, which is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.applyLayout(layout) }
                return Unit
            }
            11 -> {
                (receiver as MainKustomComposeActivity).onEditorAction(argument as EditorAction)
                return Unit
            }
            else -> {
                // Every kind above 11 or below 0 lands here and needs a String argument.
                val text = argument as String
                val viewModel = receiver as TextEditorViewModel
                viewModel.viewModelScope.launch { viewModel.updateText(text) }
                return Unit
            }
        }
    }
}
