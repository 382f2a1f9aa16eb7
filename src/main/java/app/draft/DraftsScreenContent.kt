/*
 * Draws the themed drafts screen and passes two callbacks that run DraftDependencyProvider kinds 2
 * and 3; both open the default tab of MainActivity.
 */
package app.draft

import app.theme.ThemeProvider
import androidx.compose.runtime.Composable

@Composable
internal fun DraftsScreenContent(fragment: DraftFragment) {
    ThemeProvider.ThemedContent {
        DraftsScreen(
            fragment.viewModel,
            { DraftDependencyProvider(fragment, 2).invoke() },
            { DraftDependencyProvider(fragment, 3).invoke() },
            fragment::onLearnMoreClicked,
            fragment::onChatBotClicked,
        )
    }
}
