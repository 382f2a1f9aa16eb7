/*
 * Returns the owner's view model store for even kinds 0 to 16, and its default creation extras for
 * every other kind.
 */
package notification

import androidx.activity.m_2

class ViewModelOwnerProvider(
    private val owner: m_2,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0, 2, 4, 6, 8, 10, 12, 14, 16 -> owner.getViewModelStore()
            else -> owner.getDefaultViewModelCreationExtras()
        }
    }
}
