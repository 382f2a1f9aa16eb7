package accountmenu

import account.AccountFragment
import androidx.fragment.app.Fragment

/** Opens the account screens inside the account tab ([AccountFragment]'s child container). */
interface AccountMenuNavigator {
    /** The account tab hosting the menu; null while the menu is not attached to it. */
    val hostFragment: AccountFragment?

    fun openFragment(f: Fragment)
}
