/*
 * Returns, for a given kind, either the fragment itself, its host activity's view-model store,
 * default creation extras or default factory, or the fragment's arguments. Kinds not listed fall
 * back to the fragment.
 */
package app.gallery

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/** Supplies the fragment, its activity's view-model parts or its arguments, as picked by [kind]. */
class FragmentOwnerLambda(
    private val fragment: Fragment,
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0, 1, 2, 11, 12, 21, 22, 23, 24, 27, 28 -> fragment
        // requireActivity throws IllegalStateException while the fragment is detached, so these
        // kinds must be invoked only when attached.
        3, 13, 16, 19, 25 -> fragment.requireActivity().viewModelStore
        4, 14, 17, 20, 26 -> fragment.requireActivity().defaultViewModelCreationExtras
        5, 15, 18 -> fragment.requireActivity().defaultViewModelProviderFactory
        6, 7, 8, 9, 10 -> {
            val arguments = fragment.arguments
            // Missing arguments throw instead of returning null.
            if (arguments == null) {
                throw IllegalStateException("Fragment $fragment has null arguments")
            }
            arguments
        }
        else -> fragment
    }
}
