package app.gallery

import Wg.f_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.extras.ApplyLayoutContinuation
import jh.a_2
import kotlin.jvm.internal.n_2

/** Even kinds give the owner's view-model store, odd kinds its default creation extras. */
class ViewModelStoreLambda(
    private val owner: f_2<*>,
    private val kind: Int,
) : n_2<Any?>(0), a_2<Any?> {

    override fun invoke(): Any? = when (kind) {
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> (owner.value as ViewModelStoreOwner).viewModelStore
        else -> {
            // Throws ClassCastException if the value is not a ViewModelStoreOwner.
            val value = owner.value as ViewModelStoreOwner
            val factoryOwner = value as? HasDefaultViewModelProviderFactory
            // Owners without a default factory get ApplyLayoutContinuation.DEFAULT instead of
            // failing.
            factoryOwner?.defaultViewModelCreationExtras ?: ApplyLayoutContinuation.DEFAULT
        }
    }
}
