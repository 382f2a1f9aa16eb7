package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.checkout.RecapFragment
import app.resources.R
import app.session.ApiStateManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanbedor.api.v2.model.ApiUser
import com.lanbedor.api.v2.request.UpdateUser
import errors.ErrorHandler
import kotlinx.coroutines.launch

/**
 * The checkout's contact details of the signed-in user (first name, last name, e-mail), prefilled
 * from its arguments. Saved to the account, they go to the session and the recap reloads with them.
 */
class ProfileBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstName = view.findViewById<EditText>(R.id.et_first_name)
        val lastName = view.findViewById<EditText>(R.id.et_last_name)
        val email = view.findViewById<EditText>(R.id.et_email)
        // Filled once; after a recreation the fields keep what the user typed.
        if (savedInstanceState == null) {
            firstName.setText(arguments?.getString("firstname"))
            lastName.setText(arguments?.getString("lastname"))
            email.setText(arguments?.getString("email"))
        }
        view.findViewById<View>(R.id.btn_primary).setOnClickListener {
            val user = UpdateUser(firstName.text.toString(), lastName.text.toString(), email.text.toString(), null, null, null)
            lifecycleScope.launch {
                try {
                    ApiStateManager.updateUser(ApiHelpers.requestDefaultPayload { SessionRepository.getApiService().updateUser(user) } as ApiUser)
                    (parentFragment as? RecapFragment)?.viewModel?.loadCart()
                    dismiss()
                } catch (e: Exception) {
                    ErrorHandler.handleError(e)
                }
            }
        }
    }
}
