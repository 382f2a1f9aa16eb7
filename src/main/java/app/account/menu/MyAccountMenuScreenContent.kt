/*
 * Builds the account menu screen: a themed entry point hosts a header scaffold whose subtitle and
 * rows follow the view model's state.
 */
package app.account.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.ui.components.HeaderScaffold
import app.ui.theme.LanbedorTheme
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.menu.MyAccountMenuView

/**
 * Entry point that wraps the screen in LanbedorTheme.
 */
@Composable
fun MyAccountMenuScreenContent(menuView: MyAccountMenuView) {
    LanbedorTheme {
        MyAccountMenuScreen(menuView)
    }
}

@Composable
private fun MyAccountMenuScreen(menuView: MyAccountMenuView) {
    // collectAsState recomposes the screen on each new state, so the subtitle email and the rows
    // follow every emitted value.
    val uiState by menuView.viewModel.viewState.collectAsState()
    HeaderScaffold(
        padding = LanbedorTheme.dimensions.screenPadding,
        title = stringResource(id = R.string.my_account_title),
        subtitle = uiState.email,
        content = {
            MyAccountMenuItems(menuView, uiState)
        }
    )
}
