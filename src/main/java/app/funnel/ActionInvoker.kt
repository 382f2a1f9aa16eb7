/*
 * Runs the wrapped action and shapes its result by kind: the listed kinds cast it to
 * ViewModelStoreOwner, 20 and 21 return it unchanged, other kinds in 0..28 return Unit, and kinds
 * outside that range return the owner's default factory when it has one.
 */
package app.funnel

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class ActionInvoker(
    private val kind: Int,
    private val action: (() -> Any?)?
) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        7, 10, 11, 12, 14, 15, 16, 18, 22 -> action!!() as ViewModelStoreOwner
        20, 21 -> action!!()
        9 -> {
            // Kind 9 is the only kind that accepts a null action; every other branch throws
            // through !! when action is null.
            action?.invoke()
            Unit
        }

        in 0..28 -> {
            action!!()
            Unit
        }

        else -> {
            val result = action!!() as ViewModelStoreOwner
            if (result is HasDefaultViewModelProviderFactory) result.defaultViewModelProviderFactory else result
        }
    }
}
