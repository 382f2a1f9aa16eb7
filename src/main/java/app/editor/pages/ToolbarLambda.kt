/*
 * A composable callback that stores nine toolbar arguments and passes them unchanged, in
 * constructor order, to BitUtils.renderToolbar each time it is invoked. Because the properties are
 * vals, new values need a new instance.
 */
package app.editor.pages

import F.d0_2
import androidx.compose.runtime.Composable
import app.page.FrontCover
import app.utils.BitUtils

class ToolbarLambda(
    private val coverDetailCloseBuilder: d0_2,
    private val activeLabelWidth: Float,
    private val selectedActiveDefaultItem: FrontCover,
    private val lastTap: (Any?) -> Unit,
    private val loadedImageUrls: @Composable () -> Unit,
    private val key3: @Composable () -> Unit,
    private val key4: @Composable () -> Unit,
    private val key5: @Composable () -> Unit,
    private val key6: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The five composable arguments share one type and are matched by position, so reordering
        // them would still compile.
        BitUtils.renderToolbar(
            coverDetailCloseBuilder,
            activeLabelWidth,
            selectedActiveDefaultItem,
            lastTap,
            loadedImageUrls,
            key3,
            key4,
            key5,
            key6
        )
    }
}
