package app.inbox

import com.lanbedor.inbox.NotificationInboxActivity
import androidx.compose.runtime.Composer
import app.display.ButtonComposables
import kotlin.jvm.internal.Lambda
import lambdas.ComposableBlocks
import list.ListItem
import app.theme.ThemeProvider
import touch.ActivityLambda

// Kind 0 draws the inbox buttons; any other kind wraps kind 0 in the theme.
class InboxScreenContent(val activity: NotificationInboxActivity, val kind: Int) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        when (kind) {
            0 -> {
                // Kotlin's infix and binds tighter than ==, so flags 6 masks to 2 and may skip.
                // composer!! runs only then; otherwise a null composer is passed on to the
                // buttons.
                if ((flags and 0xB == 2) && composer!!.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ButtonComposables.ActionButtons(ListItem(activity, 26), ActivityLambda(activity, 28), null, null, composer, 0, 12)
                }
            }
            else -> {
                if ((flags and 0xB == 2) && composer!!.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each call builds a fresh kind-0 instance for the themed block.
                    ThemeProvider.ThemedContent(false, ComposableBlocks.create(composer, -962270892, InboxScreenContent(activity, 0)), composer, 48, 1)
                }
            }
        }
    }
}
