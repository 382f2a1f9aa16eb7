/*
 * Routes two-argument composable callbacks to one of many bodies chosen by id, with target holding
 * the receiver or argument that body needs. Most cases pass target, the composer from p1 and
 * changedFlags with its lowest bit forced on to one composable or renderContent call, then return
 * Unit. Cases 3, 5 and 7 instead treat changedFlags as an item's position in a whole list, read p2
 * as a mask to decide whether to skip, and render one list item. Any other id returns a grid span
 * for the entry at index p2.
 */
package app.animation

import androidx.compose.ui.platform.ComposeView
import app.album.options.CategoryOption
import app.checkout.CheckoutViewModel
import app.resources5.EstimatedDelivery
import app.grid.GridEntry
import fentezo.container.PageHeader
import app.helpers.StateComposables
import app.items.ItemModel
import app.fentezo.page.OuterProductPageFragment
import app.fentezo.page.FentezoEditFragment
import app.fentezo.page.FentezoHostFragment
import app.fentezo.page.FentezoPageFragment
import app.fentezo.page.FentezoStepFragment
import app.fentezo.page.ProductPageFragment
import app.state.ContentState
import app.text.StringUtils
import app.display.ButtonComposables
import lifecycle.ComposeHelpers
import app.ui.content.ContentComposables
import app.ui.items.ItemComposables
import app.ui.util.UiUtils
import app.ui.util2.AppHelpers
import kotlin.jvm.internal.Lambda

/**
 * Two-argument callback shared by several composables, selected by [id].
 * [changedFlags] is the changed mask, the item index or the column count, depending on the case.
 */
class DispatchLambda2(
    @JvmField val changedFlags: Int,
    @JvmField val id: Int,
    @JvmField val target: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * p1 is the composer in every numbered case, while p2 is read only by cases 3, 5 and 7 and by
     * the fallback.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            // OR with 1 forces the lowest bit on, so a stored 4 is passed on as 5 and a stored 5
            // stays 5; every forwarding case below does the same.
            0 -> {
                (target as N_2).a(Y.p_2.U(changedFlags or 1), p1 as Y.o_2)
                Unit
            }
            1 -> {
                ButtonComposables.CategoryOptionButton(target as CategoryOption, p1 as Y.o_2, Y.p_2.U(changedFlags or 1))
                Unit
            }
            2 -> {
                ComposeHelpers.TextLabel(target as String, p1 as Y.o_2, Y.p_2.U(changedFlags or 1))
                Unit
            }
            3 -> {
                // With mask 0xb, a p2 of 2 or 6 both give 2 and can take the skip path, while 3 or
                // 7 give 3 and always render; composer.D() must also return true.
                val composer = p1 as Y.o_2
                // Skip when nothing changed and the composer allows skipping
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.R()
                } else {
                    val item = target as G.k
                    // changedFlags is the item's position across the whole list here, and the
                    // start offset of the interval found for it is read from a.
                    val interval = item.b.a.s(changedFlags)
                    // For item 7 in an interval starting at 5, the content receives 2, its
                    // position inside that interval.
                    val localIndex = changedFlags - interval.a
                    val content = (interval.c as G.e_2).c
                    content.g(item.c, localIndex, composer, 0)
                }
                Unit
            }
            4 -> {
                (target as ComposeView).a(Y.p_2.U(changedFlags or 1), p1 as Y.o_2)
                Unit
            }
            5 -> {
                val composer = p1 as Y.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // Same index split as case 3, but the interval content gets H.l_2.a and a
                    // changed mask of 6.
                    val interval = (target as H.k).b.b.s(changedFlags)
                    val localIndex = changedFlags - interval.a
                    (interval.c as H.g_2).d.g(H.l_2.a, localIndex, composer, 6)
                }
                Unit
            }
            6 -> {
                ContentComposables.ContentContainer(target as jh.o_2, p1 as Y.o_2, Y.p_2.U(changedFlags or 1))
                Unit
            }
            7 -> {
                val composer = p1 as Y.o_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // The interval list here comes from calling b(), and the content gets J.s.a
                    // with a mask of 0.
                    val interval = (target as J.n_2).b.b().s(changedFlags)
                    val localIndex = changedFlags - interval.a
                    (interval.c as J.k).b.g(J.s.a, localIndex, composer, 0)
                }
                Unit
            }
            8 -> {
                UiUtils.EstimatedDeliveryInfo(target as EstimatedDelivery, p1 as Y.o_2, Y.p_2.U(changedFlags or 1))
                Unit
            }
            9 -> {
                N.U_2.g(target as P.F_2, p1 as Y.o_2, Y.p_2.U(changedFlags or 1))
                Unit
            }
            10 -> {
                (target as g1.m_2).a(Y.p_2.U(changedFlags or 1), p1 as Y.o_2)
                Unit
            }
            11 -> {
                (target as g1.r_2).a(Y.p_2.U(changedFlags or 1), p1 as Y.o_2)
                Unit
            }
            // Cases 12 to 17 each call the fragment's own renderContent with the adjusted mask
            // first and the composer second, the reverse of the helper calls.
            12 -> {
                (target as FentezoHostFragment).renderContent(Y.p_2.U(changedFlags or 1), p1 as Y.o_2)
                Unit
            }
            13 -> {
                (target as FentezoPageFragment).renderContent(Y.p_2.U(changedFlags or 1), p1 as Y.o_2)
                Unit
            }
            14 -> {
                (target as FentezoStepFragment).renderContent(Y.p_2.U(changedFlags or 1), p1 as Y.o_2)
                Unit
            }
            15 -> {
                (target as FentezoEditFragment).renderContent(Y.p_2.U(changedFlags or 1), p1 as Y.o_2)
                Unit
            }
            16 -> {
                (target as ProductPageFragment).renderContent(Y.p_2.U(changedFlags or 1), p1 as Y.o_2)
                Unit
            }
            17 -> {
                (target as OuterProductPageFragment).renderContent(Y.p_2.U(changedFlags or 1), p1 as Y.o_2)
                Unit
            }
            18 -> {
                StringUtils.PageHeaderText(target as PageHeader, p1 as Y.o_2, Y.p_2.U(changedFlags or 1))
                Unit
            }
            19 -> {
                AppHelpers.CheckoutContent(target as CheckoutViewModel, p1 as Y.o_2, Y.p_2.U(changedFlags or 1))
                Unit
            }
            20 -> {
                StateComposables.ContentStateView(target as ContentState, p1 as Y.o_2, Y.p_2.U(changedFlags or 1))
                Unit
            }
            // After this case, ids from 22 upward and negative ids fall to the grid span branch,
            // where changedFlags is the column count and p1 is unused.
            21 -> {
                ItemComposables.ItemView(target as ItemModel, p1 as Y.o_2, Y.p_2.U(changedFlags or 1))
                Unit
            }
            else -> {
                // Grid span of the entry at the given index
                H.b_2(((target as Di.b_2).get((p2 as Number).toInt()) as GridEntry).spanFor(changedFlags))
            }
        }
    }
}
