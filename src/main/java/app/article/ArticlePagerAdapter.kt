/*
 * Supplies the main screen's pages: two web-content pages, the drafts page and the account page.
 * The item count follows the size of EditingStatus, while only positions 0 to 3 build a fragment.
 */
package app.article

import account.AccountFragment
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.draft.DraftFragment
import app.fentezo.FentezoFragment
import app.resources5.EditingStatus
import app.resources9.AppPreferences

class ArticlePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * If EditingStatus has more than four values, the extra positions reach the else branch and
     * throw.
     */
    override fun getItemCount(): Int {
        return EditingStatus.values().size
    }

    @Suppress("UNCHECKED_CAST")
    override fun createFragment(position: Int): Fragment =
        when (position) {
            // Both web-content pages use the same fragment class and differ only in the "page_url"
            // argument.
            0 ->   FentezoFragment::class.java.newInstance().apply {
                arguments = Bundle().apply {
                    // The first page gets the website address from the shared preferences
                    // instance.
                    putString(
                        "page_url",
                        AppPreferences.instance.value.websiteUrl.toString()
                    )
                }
            }

            1 ->   FentezoFragment::class.java.newInstance().apply {
                arguments = Bundle().apply {
                    putString("page_url", "catalog")
                }
            }

            2 -> DraftFragment()

            3 -> AccountFragment()

            else -> throw IllegalArgumentException("Unable to create fragment for position $position")
        }
}
