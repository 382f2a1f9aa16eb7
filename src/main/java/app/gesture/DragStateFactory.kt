package app.gesture

import kotlin.jvm.internal.Lambda

/** Shared no-argument lambdas: one creates a new [DragState], the other does nothing. */
class DragStateFactory(arity: Int, val variant: Int) : Lambda<Any?>(arity), () -> Any? {

    /**
     * Variant 0 returns a new DragState on each call; any other variant returns Unit.
     */
    override fun invoke(): Any? {
        when (variant) {
            0 -> return DragState()
            else -> return Unit
        }
    }

    /**
     * Shared instances, so callers need not allocate their own.
     */
    companion object {
        @JvmField
        val NEW_STATE = DragStateFactory(0, 0)

        @JvmField
        val NO_OP = DragStateFactory(0, 1)
    }
}
