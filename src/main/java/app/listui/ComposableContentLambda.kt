/*
 * Holds the arguments of one of two composable calls and makes that call on invoke: branch 0 calls
 * DrawerItem, and any other value calls ProductInformationContent. Fields are cast to the chosen
 * target's types only at that point, so a wrong type or a null in a non-null slot throws when
 * invoke runs.
 */
package app.listui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import Di.b_2
import F.V_2
import G.B_2
import H.A_2
import app.page.ProductInformationData
import screens.DrawerItem
import screens.ProductInformationContent

// Shared by two composables; branch selects which one is rendered.
internal class ComposableContentLambda(
    private val branch: Int,
    private val first: Any,
    private val index: Int,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val modifier: Modifier,
    private val content: Any,
) {

    @Composable
    operator fun invoke() {
        when (branch) {
            // modifier comes before content here, but after it in the other branch.
            0 -> DrawerItem(
                first as b_2<*>,
                index,
                second as B_2,
                third as A_2,
                fourth as V_2,
                modifier,
                content as @Composable (Any?) -> Unit,
            )
            else -> ProductInformationContent(
                first as ProductInformationData,
                index,
                second as () -> Unit,
                third as () -> Unit,
                fourth as () -> Unit,
                content as (Any?) -> Unit,
                modifier,
            )
        }
    }
}
