/*
 * Shows the account's language, country and currency codes. The shared section layout is inflated,
 * then onViewCreated sets its title and formats the three values from ApiStateManager into one
 * body string.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.session.ApiStateManager
import com.valnoro.polabox.R

/** The account's settings: language, country and currency in use; opened from the account tab. */
class AccountSettingsFragment : Fragment() {
    /**
     * The inflated view is not attached to the container, because the Fragment adds it itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.account_section_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.account_section_title).setText(R.string.account_settings_title)
        // The values are read once, when the view is created, so a later change appears only after
        // the view is created again.
        view.findViewById<TextView>(R.id.account_section_body).text = getString(
            R.string.account_settings_values,
            ApiStateManager.getLang(),
            ApiStateManager.getCountryCode3(),
            ApiStateManager.getCurrencyCode3(),
        )
    }
}
