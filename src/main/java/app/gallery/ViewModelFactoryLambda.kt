/*
 * Resolves a view-model factory from a lazily supplied owner, using the owner's default factory
 * when it offers one and the fragment's default factory otherwise.
 */
package app.gallery

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Gives the owner's default view-model factory, falling back to the fragment's. */
class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val owner: Lazy<*>,
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0, 1, 2, 3 -> {
            // Both branches do the same work, so kind doesn't change the result; reading the value
            // forces the lazy owner, and an owner that isn't a ViewModelStoreOwner throws
            // ClassCastException.
            val value = owner.value as ViewModelStoreOwner
            val factoryOwner = value as? HasDefaultViewModelProviderFactory
            factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
        else -> {
            val value = owner.value as ViewModelStoreOwner
            val factoryOwner = value as? HasDefaultViewModelProviderFactory
            factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }
}
