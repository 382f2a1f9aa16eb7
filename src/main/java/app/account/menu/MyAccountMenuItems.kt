/*
 * Builds the account menu as a column of text rows, each of which sends one fixed event object to
 * the view model that menuView holds. The rows are chosen from uiState.isLoggedIn on every
 * recomposition, so signing in or out adds or removes the four account rows.
 */
package app.account.menu

import accountmenu.OpenAccountSettings
import accountmenu.OpenCreditExpiration
import accountmenu.OpenDetails
import accountmenu.OpenNewsletter
import accountmenu.OpenPrivacyPolicy
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.menu.MyAccountMenuView

/**
 * The header's account rows. Each sends its event to the menu's view model; AccountFragment opens
 * the screen. The account rows show only while a user is logged in.
 */
@Composable
fun MyAccountMenuItems(menuView: MyAccountMenuView, uiState: UiState) {
    Column {
        if (uiState.isLoggedIn) {
            MenuRow(R.string.my_account_details) { menuView.viewModel.send(OpenDetails) }
            MenuRow(R.string.my_account_credits) { menuView.viewModel.send(OpenCreditExpiration) }
            MenuRow(R.string.my_account_settings) { menuView.viewModel.send(OpenAccountSettings) }
            MenuRow(R.string.my_account_newsletter) { menuView.viewModel.send(OpenNewsletter) }
        }
        // Left outside the check, so the privacy policy stays reachable while logged out.
        MenuRow(R.string.my_account_privacy) { menuView.viewModel.send(OpenPrivacyPolicy) }
    }
}

@Composable
private fun MenuRow(label: Int, onClick: () -> Unit) {
    // The padding comes after clickable, so it sits inside the tap area and the 12 dp bands above
    // and below the label react too.
    Text(
        text = stringResource(id = label),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)
    )
}
