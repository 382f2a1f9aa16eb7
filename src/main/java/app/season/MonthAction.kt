package app.season

import java.time.YearMonth

class MonthAction(
    private val onMonth: (YearMonth?) -> Unit,
    private val month: YearMonth?,
    private val kind: Int
) : () -> Unit {
    /**
     * This constructor fixes kind 0, so a null month never reaches onMonth.
     */
    constructor(month: YearMonth?, onMonth: (YearMonth?) -> Unit) : this(onMonth, month, 0)

    override fun invoke() {
        when (kind) {
            // Kind 0 only reports a chosen month, the others pass it on as is
            0 -> month?.let(onMonth)
            else -> onMonth(month)
        }
    }
}
