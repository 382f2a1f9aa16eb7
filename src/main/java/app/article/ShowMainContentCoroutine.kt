/*
 * Shows loading and runs navigation to the route, then reveals the pager and hides the progress
 * bar.
 */
package app.article

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.valnoro.polabox.ui.activity.MainActivity

private suspend fun MainActivity.showMainContent(route: String, forceReload: Boolean) {
    showLoading()
    navigateToLink(route, forceReload)
    viewPager.isVisible = true
    progressBar.isInvisible = true
}
