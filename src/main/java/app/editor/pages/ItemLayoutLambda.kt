/*
 * A composable callback that stores ten item-layout arguments and, on each call, passes them
 * unchanged and in constructor order to BitUtils.renderItemLayout. All properties are vals, so the
 * arguments are fixed for the instance's lifetime and new values need a new instance.
 */
package app.editor.pages

import F.d0_2
import androidx.compose.runtime.Composable
import app.page.FrontCover
import app.utils.BitUtils

class ItemLayoutLambda(
    private val coverDetailCloseBuilder: d0_2,
    private val activeLabelWidth: Float,
    private val selectedActiveDefaultItem: FrontCover,
    private val lastTap: Boolean,
    private val displayItemRefId: (Any?) -> Unit,
    private val key2: @Composable () -> Unit,
    private val key3: @Composable () -> Unit,
    private val key4: @Composable () -> Unit,
    private val key5: @Composable () -> Unit,
    private val onFieldCommitted: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        BitUtils.renderItemLayout(
            coverDetailCloseBuilder,
            activeLabelWidth,
            selectedActiveDefaultItem,
            lastTap,
            displayItemRefId,
            key2,
            key3,
            key4,
            key5,
            onFieldCommitted
        )
    }
}
