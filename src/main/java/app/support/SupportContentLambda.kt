/*
 * Builds the fragment's compose content in two layers: kind 1, set on the ComposeView, wraps a
 * kind 0 instance in ThemeProvider.ThemedContent, and kind 0 reads the view model's state and
 * draws SupportScreen with the fragment's click handlers.
 */
package app.support

import androidx.appcompat.widget.ComposeScreens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import app.theme.ThemeProvider

/**
 * Kind 0 renders the support contact options; any other kind wraps kind 0 in the app theme.
 */
class SupportContentLambda(val fragment: SupportFragment, val kind: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // With changed 2, changed and 0xb is 2, so a skipping composer jumps to the group
                // end; changed 3 gives 3 and always draws.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading viewModel here creates it on first composition through the
                    // fragment's factory.
                    val viewModel = fragment.viewModel
                    val liveChat = this@SupportContentLambda.fragment::onLiveChatClicked
                    val email = this@SupportContentLambda.fragment::onEmailClicked
                    val whatsApp = this@SupportContentLambda.fragment::onWhatsAppClicked
                    val orderInfo = this@SupportContentLambda.fragment::onOrderAndShippingInfoClicked
                    // Dismiss is FragmentActionLambda kind 0, which performs a back press on the
                    // activity.
                    val dismiss = FragmentActionLambda(this@SupportContentLambda.fragment, 0)
                    // State is collected inside the composable, so each new AddressFragment value
                    // recomposes the screen with its isLoading and isVisible flags; null is passed
                    // for the modifier.
                    val screen: @Composable () -> Unit = {
                    val state = viewModel.state.collectAsState()
                    ComposeScreens.SupportScreen(
                        liveChat,
                        email,
                        whatsApp,
                        orderInfo,
                        dismiss,
                        (state.value as AddressFragment).isLoading,
                        (state.value as AddressFragment).isVisible,
                        null,
                    )
                    }
                    (screen as (Composer, Int) -> Unit).invoke(composer, 1)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 0 is wrapped by composableLambda with key 1652056661 and the tracked
                    // flag true, then passed as the theme's content.
                    val content = composableLambda(composer, 1652056661, true, SupportContentLambda(fragment, 0)) as @Composable () -> Unit
                    val themed: @Composable () -> Unit = {
                    ThemeProvider.ThemedContent(
                        false,
                        content,
                    )
                    }
                    (themed as (Composer, Int) -> Unit).invoke(composer, 48)
                }
            }
        }
    }
}
