package app.lambda

import kotlin.jvm.internal.Lambda

// Supplies an empty list.
object UnitSupplier : Lambda<List<Any?>>(0), () -> List<Any?> {
    /**
     * Returns the shared immutable empty list, which callers must not mutate.
     */
    override fun invoke(): List<Any?> = emptyList()
}
