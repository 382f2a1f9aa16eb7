/*
 * A composable callback that stores seventeen screen-content arguments and passes them unchanged,
 * in constructor order, to TelroZoTitle.showScreenContent on every call. The properties are
 * immutable, so each set of values needs its own instance.
 */
package app.editor.pages

import androidx.compose.runtime.Composable
import app.cover.TelroZoTitle
import app.page.DoublePage
import k0.l_2

class ScreenContentLambda(
    private val coverDetailCloseBuilder: DoublePage,
    private val activeLabelWidth: Boolean,
    private val selectedActiveDefaultItem: Boolean,
    private val lastTap: Boolean,
    private val displayItemRefId: @Composable () -> Unit,
    private val key3: () -> Unit,
    private val key4: (Any?) -> Unit,
    private val key5: (Any?) -> Unit,
    private val key6: @Composable () -> Unit,
    private val key7: @Composable () -> Unit,
    private val key8: @Composable () -> Unit,
    private val key9: @Composable () -> Unit,
    private val onFieldCommitted: (Any?) -> Unit,
    private val openSingleImage: @Composable () -> Unit,
    private val parallel: (Any?) -> Unit,
    private val key13: (Any?) -> Unit,
    private val key14: l_2
) {
    @Composable
    operator fun invoke() {
        // Arguments are matched by position only. Several neighbouring parameters share a type,
        // such as the Boolean flags and the (Any?) -> Unit callbacks, so swapping two of them
        // would still compile.
        TelroZoTitle.showScreenContent(
            coverDetailCloseBuilder,
            activeLabelWidth,
            selectedActiveDefaultItem,
            lastTap,
            displayItemRefId,
            key3,
            key4,
            key5,
            key6,
            key7,
            key8,
            key9,
            onFieldCommitted,
            openSingleImage,
            parallel,
            key13,
            key14
        )
    }
}
