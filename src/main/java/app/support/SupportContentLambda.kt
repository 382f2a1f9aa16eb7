package app.support

import Y.o_2
import androidx.appcompat.widget.L1_2
import app.theme.ThemeProvider

/**
 * Kind 0 renders the support contact options; any other kind wraps kind 0 in the app theme.
 */
class SupportContentLambda(val fragment: SupportFragment, val kind: Int) :
    Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                // Example: changed = 2 passes the mask (2 and 0xb is 2), but changed = 3 fails (3
                // and 0xb is 3).
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.R()
                } else {
                    val viewModel = fragment.viewModel
                    val state = Y.p_2.v(viewModel.state, composer)
                    val liveChat = this@SupportContentLambda.fragment::onLiveChatClicked
                    val email = this@SupportContentLambda.fragment::onEmailClicked
                    val whatsApp = this@SupportContentLambda.fragment::onWhatsAppClicked
                    val orderInfo = this@SupportContentLambda.fragment::onOrderAndShippingInfoClicked
                    // Kind 0 of FragmentActionLambda presses back on the host activity.
                    val dismiss = FragmentActionLambda(this@SupportContentLambda.fragment, 0)
                    // isLoading and isVisible come from the current state value, so each new state
                    // emitted by the view model is passed through here.
                    L1_2.h(
                        liveChat,
                        email,
                        whatsApp,
                        orderInfo,
                        dismiss,
                        (state.value as AddressFragment).isLoading,
                        (state.value as AddressFragment).isVisible,
                        null,
                        composer,
                        0,
                        128
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.R()
                } else {
                    ThemeProvider.ThemedContent(
                        false,
                        g0.g_2.b(composer, 1652056661, SupportContentLambda(fragment, 0)),
                        composer,
                        48,
                        1
                    )
                }
            }
        }
    }
}
