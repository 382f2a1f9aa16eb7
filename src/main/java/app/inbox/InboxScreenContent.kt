package app.inbox

import com.lanbedor.inbox.NotificationInboxActivity
import androidx.compose.runtime.Composer
import app.display.ButtonComposables
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import kotlin.jvm.internal.Lambda
import app.theme.ThemeProvider

// Kind 0 draws the inbox buttons; any other kind wraps kind 0 in the theme.
class InboxScreenContent(val activity: NotificationInboxActivity, val kind: Int) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        when (kind) {
            0 -> {
                // Kotlin's infix and binds tighter than ==, so flags 6 masks to 2 and may skip.
                // Otherwise the composer goes on to the inbox screen.
                if ((flags and 0xB == 2) && composer!!.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Back finishes the inbox (the case ListItem 26 ran); a tap opens the item (the case ActivityLambda 28 ran).
                    val screen: @Composable () -> Unit = { ButtonComposables.ActionButtons({ activity.finish() }, activity::openNotification) }
                    (screen as (Composer, Int) -> Unit).invoke(composer!!, 1)
                }
            }
            else -> {
                if ((flags and 0xB == 2) && composer!!.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each call builds a fresh kind-0 instance for the themed block.
                    val themed: @Composable () -> Unit = { ThemeProvider.ThemedContent(false) { InboxScreenContent(activity, 0)(currentComposer, 0) } }
                    (themed as (Composer, Int) -> Unit).invoke(composer!!, 1)
                }
            }
        }
    }
}
