package app.gallery

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/** Even kinds give the owner's view-model store, odd kinds its default creation extras. */
class ViewModelStoreLambda(
    private val owner: Lazy<*>,
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> (owner.value as ViewModelStoreOwner).viewModelStore
        else -> {
            // Throws ClassCastException if the value is not a ViewModelStoreOwner.
            val value = owner.value as ViewModelStoreOwner
            val factoryOwner = value as? HasDefaultViewModelProviderFactory
            // Owners without a default factory get CreationExtras.Empty instead of
            // failing.
            factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
