/*
 * A composable callable that picks content by i. With 0 it shows PrivacyContent, wired to the
 * activity's handlers. Any other value wraps a new instance with 0 inside ThemedContent.
 */
package privacy.screen

import androidx.compose.runtime.Composable
import com.valnoro.polabox.home.account.privacy.PrivacyActivity
import screens.PrivacyContent
import theme.ThemedContent

class PrivacyContentLambda(private val i: Int, private val activity: PrivacyActivity) {
    @Composable
    operator fun invoke() {
        when (i) {
            0 -> PrivacyContent(activity::showUsercentrics, activity::showTerms, activity::finish)
            else -> ThemedContent {
                // Recursion stops here because the inner instance always takes the 0 branch.
                PrivacyContentLambda(0, activity)()
            }
        }
    }
}
