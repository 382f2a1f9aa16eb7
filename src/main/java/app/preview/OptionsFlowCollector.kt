/*
 * Collects flow values and reacts in one of four ways chosen by the branch number, casting its
 * four untyped slots to the types that branch expects. Branch 0 turns a page number into displayed
 * page identifiers and a selection. Branch 1 starts a child job per value, and branch 2 turns an
 * index into an article identifier and two neighbour flags. Any other branch reacts to a boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.preview

import androidx.compose.runtime.MutableState
import app.article.ArticleOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch

class OptionsFlowCollector(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val branch: Int,
) : FlowCollector<Any?> {

    /**
     * Arguments arrive in the order second, fourth, first, third, and branch 2 is fixed.
     */
    constructor(
        second: List<ArticleOption>,
        fourth: (String) -> Unit,
        first: MutableState<Boolean>,
        third: MutableState<Boolean>,
    ) : this(first, second, third, fourth, 2)

    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                val index = (value as Number).toInt()
                val options = second as List<PageEntry>
                val displayedIds: List<String> =
                    if (options.isNotEmpty()) {
                        val ids = ArrayList<String>()
                        // For each slot, this adds the page at its number and the pages after and
                        // before it, wrapping around the list. With 3 options and slot 0, it adds
                        // indexes 0, 1 and 2.
                        for (pageSlot in (third as J.z_2).j().a as Iterable<*>) {
                            val slotPage = (pageSlot as J.f_2).a
                            ids.addAll(
                                listOf(
                                    options[slotPage % options.size].page.identifier,
                                    options[(slotPage + 1) % options.size].page.identifier,
                                    options[(options.size + slotPage - 1) % options.size].page.identifier,
                                )
                            )
                        }
                        // "drawer" is appended only when options exist; with none, the list is
                        // empty and no page is reported.
                        ids + "drawer"
                    } else emptyList()
                (first as MutableState<List<String>>).value = displayedIds
                if (options.isNotEmpty()) {
                    // Modulo maps an unbounded page number onto the list, so page 7 of 3 options
                    // selects index 1.
                    val selected = options[index % options.size]
                    (fourth as (EditorIntent) -> Unit)(PageSelectedIntent(selected))
                }
            }
            1 -> {
                // Cancels the previous child job before starting the latest one.
                val jobHolder = first as kotlin.jvm.internal.y_2
                val previousJob = jobHolder.a as Job?
                if (previousJob != null) {
                    previousJob.cancel(ChildCancelledException())
                    // Joining waits until the cancelled job has finished, so two children never
                    // overlap. UNDISPATCHED then starts the new one at once in the current thread.
                    previousJob.join()
                }
                jobHolder.a = (second as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = Ki.j_2(third as Ki.m_2, fourth as FlowCollector<Any?>, value, null)
                        as suspend CoroutineScope.() -> Unit,
                )
            }
            2 -> {
                val index = (value as Number).toInt()
                val options = second as List<ArticleOption>
                if (options.isNotEmpty()) {
                    val identifier = options[index].article.identifier
                    (fourth as (String) -> Unit)(identifier)
                    (first as MutableState<Boolean>).value = (options.size > 1) && (index > 0)
                    (third as MutableState<Boolean>).value = (options.size > 1) && (index < options.lastIndex)
                }
            }
            else -> {
                val isEditingDrawer = value as Boolean
                val holder = first as N.x0_2
                if (isEditingDrawer && holder.b()) {
                    val fieldState = third as P.F_2
                    val layout = fieldState.k()
                    val layoutNode = fieldState.b
                    N.U_2.l(second as T0.u_2, holder, layout, fourth as T0.l_2, layoutNode)
                } else {
                    N.U_2.i(holder)
                }
            }
        }
    }
}
