/*
 * Edits the signed-in user's profile. The view model fills the name, email, birth date, gender and
 * has-children fields from the session, and onPause reads them back and saves only when something
 * changed. The view model is added as a lifecycle observer in each onCreateView and removed in
 * onDestroyView. A valid email with changed fields launches saveProfile in the view model's scope.
 * An invalid email sends InvalidEmailEvent, which the view's collector answers by focusing the
 * email field.
 */
package app.account

import analytics2.Tracker
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.helpers.datePicker
import app.helpers.formatDate
import app.helpers.parseDate
import dates.DateFormatPattern as DateFormats
import app.session.ApiStateManager
import app.ui.setupFragmentToolbar
import com.valnoro.polabox.R
import com.valnoro.polabox.databinding.MyAccountProfileFragmentBinding
import java.util.Date
import kotlinx.coroutines.launch

class MyAccountProfileFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so no view is held past its lifetime;
     * every use goes through ?. because it can be null.
     */
    private var binding: MyAccountProfileFragmentBinding? = null

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation, and its
     * viewModelScope keeps running saves launched from onPause.
     */
    private val ui: MyAccountProfileViewModel by viewModels()

    private val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        binding = MyAccountProfileFragmentBinding.bind(inflater.inflate(R.layout.my_account_profile_fragment, container, false))
        // The fragment is already created at this point, so the observer receives onCreate at once
        // and the view model reloads its LiveData from the session; because it is removed in
        // onDestroyView, every recreated view repeats that reload.
        lifecycle.addObserver(ui)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        lifecycle.removeObserver(ui)
        super.onDestroyView()
    }

    /**
     * The toolbar's up button acts as back; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            activity?.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // A missing binding yields the text "null", as String.valueOf does
        val firstNameField = binding?.firstNameField?.text.toString()
        val lastNameField = binding?.lastNameField?.text.toString()
        val emailField = binding?.emailField?.text.toString()
        val birthDateField = binding?.birthdayLabel?.text.toString()
        val genderField = binding?.genderSelector?.selectedItem
        val hasChildrenField = binding?.hasChildrenSelector?.selectedItem

        // With no binding the email text is "null", which fails the pattern, so only the event is
        // sent.
        if (Patterns.EMAIL_ADDRESS.matcher(emailField).matches()) {
            val profileUser = ApiStateManager.session?.user
            // Skip the save when every field matches the session user. areEqualOrBlank counts null
            // and blank as equal, so a null last name and an empty field match. For has-children,
            // selector 0 means null, 1 true and anything else false, so 2 against a user whose
            // hasChildren is false counts as unchanged.
            if (MyAccountProfileViewModel.areEqualOrBlank(profileUser?.firstName, firstNameField) &&
                MyAccountProfileViewModel.areEqualOrBlank(profileUser?.lastName, lastNameField) &&
                MyAccountProfileViewModel.areEqualOrBlank(profileUser?.email, emailField) &&
                MyAccountProfileViewModel.areEqualOrBlank(profileUser?.birthDate?.let { formatDate(it, DateFormats.YYYY_MM_DD) }, birthDateField) &&
                MyAccountProfileViewModel.areEqualOrBlank(profileUser?.gender, MyAccountProfileViewModel.genderToApiValue(genderField)) &&
                profileUser?.hasChildren == (if (hasChildrenField == 0) null else hasChildrenField == 1)) {
                super.onPause()
                return
            }
            // The view model's scope keeps the save running after this fragment's view is
            // destroyed.
            ui.viewModelScope.launch {
                saveProfile(firstNameField, lastNameField, emailField, birthDateField, ui, hasChildrenField, genderField)
            }
        } else {
            // The collector in onViewCreated answers this event by moving focus back to the email
            // field.
            ui.viewModelScope.launch { sendDefaultEvent(ui) }
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reassigned on each view creation; saveProfile calls it only after the session user has
        // been updated.
        ui.onSaveSuccess = { ui.viewModelScope.launch { profileEventSender(ui) } }

        binding?.toolbar?.let { setupFragmentToolbar(it, false) }

        binding?.run {

            // Shows the clear button only while a date is present, so clearing the label also
            // hides it.
            birthdayLabel.addTextChangedListener(afterTextChanged = { birthdayCross.isVisible = !it.isNullOrEmpty() })

            birthdayLabel.setOnClickListener {
                // The picker starts on the label's date, or on today when the text gives no parsed
                // date.
                val defaultDate =
                    binding?.birthdayLabel?.text?.toString()?.let { parseDate(it, DateFormats.YYYY_MM_DD) }
                        ?: Date()
                // The chosen date is written back in the same year-month-day pattern that onPause
                // compares against the session.
                datePicker(defaultDate) { date ->
                    binding?.birthdayLabel?.text = formatDate(date, DateFormats.YYYY_MM_DD)
                }.show(childFragmentManager, null)
            }

            birthdayCross.setOnClickListener { birthdayLabel.text = null }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected on the view lifecycle; events sent while no view exists wait in the
            // unlimited channel until the next view collects them.
            ui.events.collect { event ->
                if (event == InvalidEmailEvent) binding?.emailField?.requestFocus()
            }
        }

        ui.genderLive.observe(viewLifecycleOwner) { gender ->
            binding?.genderSelector?.run {
                // The selected index follows the view model's codes: 0 unset, 1 male, 2 female.
                items = listOf(
                    resources.getStringArray(R.array.my_account_profile_gender_selector),
                    resources.getStringArray(R.array.my_account_profile_gender_selector2),
                    resources.getStringArray(R.array.my_account_profile_gender_selector3)
                )
                selectedItem = gender
            }
        }

        // Index codes from the view model: 0 for null, 1 for true, 2 for false.
        ui.hasChildrenLive.observe(viewLifecycleOwner) { hasChildren ->
            binding?.hasChildrenSelector?.run {
                items = listOf(
                    resources.getStringArray(R.array.my_account_profile_has_children_selector),
                    resources.getStringArray(R.array.my_account_profile_has_children_selector2),
                    resources.getStringArray(R.array.my_account_profile_has_children_selector3),
                )
                selectedItem = hasChildren
            }
        }

        ui.birthDateLive.observe(viewLifecycleOwner) {
            binding?.birthdayLabel?.text = it
        }

        ui.firstNameLive.observe(viewLifecycleOwner) {
            binding?.firstNameField?.setText(it)
        }

        ui.lastNameLive.observe(viewLifecycleOwner) {
            binding?.lastNameField?.setText(it)
        }

        ui.emailLive.observe(viewLifecycleOwner) {
            binding?.emailField?.setText(it)
        }

        Tracker.trackScreenViewed("account_profile")

        // Started with startActivity, so this fragment gets no result back.
        binding?.itemManageAccount?.setOnClickListener {
            startActivity(Intent(requireActivity(), DeleteAccountActivity::class.java))
        }
    }

}
