/*
 * Holds the state of a suspended ContentBuilder.buildPagesByMonth call so that it can be resumed
 * through the wrapped completion, re-entering that function with this object.
 */
package app.custo.loader

import app.coroutines.InterceptedContinuation
import kotlin.coroutines.Continuation
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.PageCreationConfig
import java.time.YearMonth
import kotlin.jvm.internal.y_2

class PageCreationContinuation(
    val owner: ContentBuilder,
    completion: Continuation<Any?>
) : InterceptedContinuation(completion) {
    /**
     * Apart from result and stateFlags, nothing in this class writes or reads these fields.
     */
    var template: CustoTemplate? = null
    var locale: ContentLocale? = null
    var resultList: List<*>? = null
    var font: TextFont? = null
    var coroutineHolder: y_2? = null
    var outerIterator: Iterator<*>? = null
    var innerIterator: Iterator<*>? = null
    var pageCreationConfig: PageCreationConfig? = null
    var pageList: List<*>? = null
    var yearMonth: YearMonth? = null
    var pageIndex: Int = 0
    var pageCount: Int = 0
    var step: Int = 0
    var result: Any? = null
    var stateFlags: Int = 0

    // Stores the resumed value, flags the continuation as resumed and re-enters the suspending function.
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR-ing Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so 3 becomes
        // 0x80000003.
        stateFlags = stateFlags or Int.MIN_VALUE
        // The four value arguments are null, and this object is the last argument.
        return owner.buildPagesByMonth(null, null, null, null, this)
    }
}
