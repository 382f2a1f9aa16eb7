/*
 * Fills the shared account-section layout with a credits title and one body text chosen from the
 * current session's user: a not-signed-in message, a no-credits message, or the wallet amount
 * formatted into the credits string. The text is set once, when the view is created.
 */
package credits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.session.ApiStateManager
import com.valnoro.polabox.R
import app.ui.helpers.formatAmount

/** The signed-in user's credits (wallet and referral amount); opened from the account tab. */
class CreditExpirationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.account_section_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.account_section_title).setText(R.string.account_credits_title)
        // A session user that is not logged in is treated the same as having no user.
        val user = ApiStateManager.session?.user?.takeIf { it.isLogged }
        view.findViewById<TextView>(R.id.account_section_body).text = when {
            user == null -> getString(R.string.account_not_logged)
            user.wallet == null || user.wallet.cents == 0 -> getString(R.string.account_credits_none)
            else -> getString(R.string.your_credits, formatAmount(user.wallet))
        }
    }
}
