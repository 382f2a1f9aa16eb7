/*
 * Zero-argument action whose invocation has no effect for either kind. Its two shared instances
 * are passed as click handlers in PreviewComposables.
 */
package app.screens2

import kotlin.jvm.internal.Lambda

class EmptyAction(arity: Int, val kind: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { }
            else -> { }
        }
    }

    companion object {
        @JvmField
        val primaryClick = EmptyAction(0, 0)

        @JvmField
        val secondaryClick = EmptyAction(0, 1)
    }
}
