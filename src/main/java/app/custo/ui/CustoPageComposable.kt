/*
 * Captures every argument of one TextEditionScreen call and replays it when invoked with a Y.o_2
 * as the first argument; the second argument is ignored.
 */
package app.custo.ui

import Y.S
import com.lanbedor.shared.custo.model.CustoType
import kotlin.jvm.internal.Lambda
import kustom.option.model.PageName
import textedition.TextEditionScreen

class CustoPageComposable(private val state: S<Any?>, private val title: String, private val enabled: Boolean, private val item: PageName,
                          private val type: CustoType, private val options: List<Any?>, private val count: Int, private val tags: List<Any?>,
                          private val header: Function2<Any?, Any?, Unit>, private val onSelect: Function1<Any?, Unit>, private val onEdit: Function1<Any?, Unit>, private val onBack: Function0<Unit>,
                          private val onDone: Function0<Unit>, private val footer: Function1<Int, Unit>, private val onRetry: Function0<Unit>,
                          private val modifier: k0.l_2, private val changed: Int, private val mask: Int, private val mask2: Int) :
    Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p: Any?, p2: Any?) {
        val composer = p as Y.o_2
        // changed gets bit 0 set before Y.p_2.U, mask goes to U as is, and mask2 is passed through
        // untouched. For example, changed = 6 yields U(7).
        val updateChangedFlags: Int = Y.p_2.U(changed or 1)
        val updateChangedFlags2: Int = Y.p_2.U(mask)
        TextEditionScreen(state, title, enabled, item, type, options, count, tags, header, onSelect, onEdit, onBack, onDone,
            footer, onRetry, modifier, composer, updateChangedFlags, updateChangedFlags2, mask2)
    }

}
