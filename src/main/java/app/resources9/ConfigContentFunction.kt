/*
 * Each instance stands in for a composable lambda as a plain (Composer, Int) function bound to one
 * ConfigActivity. The themed kind builds a lambda that calls ThemedContent(false) around a fresh
 * kind-0 instance, so the settings screen always renders inside the theme. The kind-0 path hands
 * SettingsScreen the activity's view model plus its restartApp and copyToClipboard references.
 */
package app.resources9

import app.helpers.SettingsScreen
import app.theme.ThemedContent
import com.lanbedor.config.ConfigActivity

import androidx.compose.runtime.Composer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

// Kind 0 renders the settings screen, any other kind wraps it in the app theme.
internal class ConfigContentFunction(private val activity: ConfigActivity, private val kind: Int) : (Composer, Int) -> Unit{
    override fun invoke(compose: Composer, changed: Int) {
        when(kind) {
            0 ->
                // Skips the content when nothing changed since the last composition.
                if ((changed and 0xb) == 2 && compose.skipping) {
                    compose.skipToGroupEnd()
                } else {
                    SettingsScreen(activity.viewModel, activity::restartApp, activity::copyToClipboard, compose, 8)
                }
            else ->
                if ((changed and 0xb) == 2 && compose.skipping) {
                    compose.skipToGroupEnd()
                } else {
                    // The inner kind-0 instance gets changed 0, so its own skip check never
                    // matches and it always calls SettingsScreen.
                    val themed: @Composable () -> Unit = { ThemedContent(false) { ConfigContentFunction(activity, 0)(currentComposer, 0) } }
                    // The cast lets the composable lambda be invoked directly with this composer
                    // and changed 1, which also cannot match the skip test.
                    @Suppress("UNCHECKED_CAST")
                    (themed as (Composer, Int) -> Unit).invoke(compose, 1)
                }
        }
    }
}
