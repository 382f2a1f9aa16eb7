/*
 * Fills the shared account-section layout with a details title and a body of newline-joined lines
 * about the current session's user. If no logged-in user is found, the body shows a not-signed-in
 * message.
 */
package details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.session.ApiStateManager
import com.valnoro.polabox.R
import java.text.DateFormat

/** The signed-in user's account details (name, e-mail, birth date, photos); opened from the account tab. */
class AccountDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.account_section_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.account_section_title).setText(R.string.account_details_title)
        val user = ApiStateManager.session?.user?.takeIf { it.isLogged }
        view.findViewById<TextView>(R.id.account_section_body).text = if (user == null) {
            getString(R.string.account_not_logged)
        } else {
            // A missing value drops its line. First and last name are joined with a space and
            // dropped when both are null; for example, a first name only gives "Ann". The birth
            // date uses the default locale's date format, and the photo-count line is always
            // present.
            listOfNotNull(
                listOfNotNull(user.firstName, user.lastName).joinToString(" ").ifBlank { null },
                user.email,
                user.birthDate?.let { DateFormat.getDateInstance().format(it) },
                getString(R.string.account_details_photos, user.photoCount),
            ).joinToString("\n")
        }
    }
}
