/*
 * Chooses what a browse screen shows for a PageState target: a loading placeholder, the browse
 * page built from the captured state and callbacks, an error screen wired to onRetry, or nothing.
 * The state holders are read only in the branch that needs them.
 */
package app.browse

import Y.S
import Y.o_2
import androidx.activity.AssetPackKeysAndPageParts
import app.drawables.BrowsePage
import app.drawables.PageResult
import app.errors.ErrorScreenKt
import app.query.SimpleSqlQuery
import app.screens.BrowseScreenKt

class PageStateContent(
    private val onRetry: () -> Unit,
    private val onPageTap: () -> Unit,
    private val pageSpec: SimpleSqlQuery,
    private val isLoading: Boolean,
    private val onLoadMore: (Any?) -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val pageState: S<PageResult>,
    private val showBanner: S<Boolean>,
) : (Any?, PageState, o_2, Int) -> Unit {
    override fun invoke(scope: Any?, targetState: PageState, composer: o_2, changed: Int) {
        // The choice goes by ordinal, so reordering the PageState constants changes which screen
        // each state shows. Ordinals from 3 up draw nothing.
        when (targetState.ordinal) {
            0 -> {
                // Each branch opens with composer.W under its own constant and closes with
                // composer.t(false), and the empty branch keeps the same pairing.
                composer.W(904014950)
                AssetPackKeysAndPageParts.PageLoading(null, composer, 0, 1)
                composer.t(false)
            }
            1 -> {
                composer.W(-2040141646)
                // This cast throws ClassCastException if the held PageResult is not a BrowsePage.
                val page = pageState.value as BrowsePage
                val bannerVisible = showBanner.value
                BrowseScreenKt.browseScreen(
                    page, pageSpec, isLoading, onLoadMore, onPageTap, onItemClick,
                    null, bannerVisible, onBack, composer, 8, 64,
                )
                composer.t(false)
            }
            2 -> {
                composer.W(904016571)
                ErrorScreenKt.errorScreen(0, 2, composer, onRetry, onPageTap, null)
                composer.t(false)
            }
            else -> {
                composer.W(-2039584917)
                composer.t(false)
            }
        }
    }
}
