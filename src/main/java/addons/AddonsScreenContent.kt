/*
 * Draws the addon selection screen for an AddonsActivity, wrapped in ThemeProvider's themed
 * content unless kind is 0.
 */
package addons

import androidx.compose.runtime.Composable
import com.lanbedor.kustom.ui.addon.AddonsActivity
import app.theme.ThemeProvider
import app.common.UiHelpers

class AddonsScreenContent(
    private val activity: AddonsActivity,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Content()
            else -> ThemeProvider.ThemedContent{
                Content()
            }
        }
    }

    @Composable
    private fun Content() {
        UiHelpers.AddonSelection(
            viewModel = activity.viewModel,
            onBackBtnClick = { AddonsActivityLambda(activity, 0)() },
            onAddonBtnClick = activity::onAddonBtnClicked
        )
    }
}
