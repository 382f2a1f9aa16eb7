/*
 * Lazily supplies one of two things from the same store owner, chosen by which: 0 returns its view
 * model store, and any other value returns its creation extras.
 */
package app.account

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreOrExtras(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    private val which: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (which) {
            0 -> viewModelLazy.value.viewModelStore
            else -> {
                val viewModelStoreOwner = viewModelLazy.value
                // Owners without a default factory get empty creation extras instead of failing.
                val defaultViewModelCreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    (viewModelStoreOwner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                defaultViewModelCreationExtras
            }
        }
    }
}
