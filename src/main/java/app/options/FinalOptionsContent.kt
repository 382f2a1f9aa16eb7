/*
 * Supplies the composable body of FinalOptionsActivity as (Composer, Int) lambdas. A non-zero
 * instance calls ThemeProvider.ThemedContent and hands it a fresh id 0 instance as content. That
 * instance shows ProductOptionsScreen with the activity's view model and binds the activity's
 * finish and validate methods as its two actions.
 */
package app.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.helpers.ProductOptionsScreen
import app.theme.ThemeProvider
import com.lanbedor.kustom.ui.finalOptions.FinalOptionsActivity

/** Screen content of [FinalOptionsActivity]: id 0 is the options screen, any other id wraps it in the theme. */
@Suppress("UNCHECKED_CAST")
class FinalOptionsContent(val activity: FinalOptionsActivity, val id: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (id) {
            0 -> {
                // Skips the group when the change flags report no change and the composer allows
                // skipping; otherwise it emits the screen.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // activity::finish and activity::validate are bound references, so both screen
                    // actions act on this activity instance.
                    ProductOptionsScreen(
                        activity.viewModel,
                        activity::finish,
                        activity::validate,
                        null,
                        composer,
                        8,
                        8
                    )
                }
            }

            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The lambda is cast to (Composer, Int) -> Unit and invoked directly with flag
                    // 1, passing false and the id 0 content to ThemedContent.
                    val themed: @Composable () -> Unit = {
                        ThemeProvider.ThemedContent(false, FinalOptionsContent(activity, 0) as @Composable () -> Unit)
                    }
                    (themed as (Composer, Int) -> Unit).invoke(composer, 1)
                }
            }
        }
    }
}
