/*
 * A composable callback that stores twelve panel arguments and passes them unchanged, in
 * constructor order, to BitUtils.renderPanel each time it is invoked. Because every property is a
 * val, other values require a new instance.
 */
package app.editor.pages

import androidx.compose.runtime.Composable
import app.page.FrontCover
import app.utils.BitUtils
import k0.l_2

class PanelLambda(
    private val lastTap: FrontCover,
    private val selectedItem: Boolean,
    private val query: Boolean,
    private val key3: (Any?) -> Unit,
    private val key4: () -> Unit,
    private val key5: (Any?) -> Unit,
    private val key6: @Composable () -> Unit,
    private val key7: @Composable () -> Unit,
    private val key8: @Composable () -> Unit,
    private val key9: @Composable () -> Unit,
    private val onFieldCommitted: @Composable () -> Unit,
    private val selectedActiveDefaultItem: l_2
) {
    @Composable
    operator fun invoke() {
        // Arguments are matched to renderPanel by position, so reorder the properties and that
        // function's parameters together.
        BitUtils.renderPanel(
            lastTap,
            selectedItem,
            query,
            key3,
            key4,
            key5,
            key6,
            key7,
            key8,
            key9,
            onFieldCommitted,
            selectedActiveDefaultItem
        )
    }
}
