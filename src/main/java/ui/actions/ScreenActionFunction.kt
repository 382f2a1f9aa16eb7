/*
 * Runs one numbered UI action against a receiver that may be a view model, an activity, a bottom
 * sheet or a fragment. invoke picks a branch from id, casts the receiver and then does one of
 * several things. It edits UI state in place, sends an event to a channel, starts an activity,
 * finishes or goes back, or launches a suspend call in the view model's scope. Launched work
 * carries on after invoke returns, so the caller only learns that it started. Because the class
 * implements Function0, an instance can be passed wherever a no-argument callback is expected.
 */
package ui.actions

import account.AccountDialogState
import manageaccount.ManageAccountViewModel
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.activation.ActivationViewModel
import app.activation.AlertDialogUiState
import app.activation.ContactEmailDialogEvent
import app.auth.FotomAuthFactory
import app.calendarEventForm.CalendarEventFormViewModel
import app.fentezo.page.BaseFentezoFragment
import app.fentezo.page.FentezoEditFragment
import app.fentezo.page.FentezoHostFragment
import app.fentezo.page.FentezoPageFragment
import app.fentezo.page.FentezoStepFragment
import app.pickup.form.PickupContactViewModel
import app.pickup.form.PickupFormBottomSheet
import app.pickup.schedule.DismissEvent
import app.pickup.schedule.OpenMapEvent
import app.resources8.StringResources
import com.lanbedor.feature.payment.pickup.pickups.PickupsActivity
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity
import com.valnoro.polabox.R
import com.valnoro.polabox.home.account.memory_box.TorraVelActivity
import com.valnoro.polabox.login.LoginActivity
import kotlinx.coroutines.launch

/**
 * Runs one UI action chosen by id. The receiver is cast to the type that id expects, so a receiver
 * of the wrong type throws ClassCastException. Ids outside 0 to 28 fall to the last branch and
 * need a BaseFentezoFragment. Only id 16 returns a value other than Unit.
 */
class ScreenActionFunction(
    private val id: Int,
    private val receiver: Any,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                receiver as ManageAccountViewModel
                val uiState = receiver.uiState
                // The new AccountDialogState is the first copy argument, so only that field is
                // reset and the rest of the state is kept.
                uiState.value = uiState.value.copy(AccountDialogState())
            }
            1 -> {
                receiver as PickupFormBottomSheet
                receiver.dismiss()
            }
            2 -> {
                receiver as PickupContactViewModel
                val uiState = receiver.uiState
                var isValid = true
                // When email validation is skipped, field validation alone decides. Otherwise both
                // emails and the fields must pass.
                if (uiState.value.skipEmailValidation) {
                    isValid = receiver.validateFields()
                } else {
                    val emails = uiState.value.emails
                    val email = emails.email.text
                    val emailConfirmation = emails.emailConfirmation.text
                    val emailError = receiver.validateEmail(email)
                    val confirmationError = receiver.validateEmail(emailConfirmation)
                    // The two emails differ, for example, when one has a trailing space. Equal
                    // texts give an empty mismatch message.
                    val mismatchError = if (email != emailConfirmation) {
                        receiver.context.getString(StringResources.home_address_email_not_matching)
                    } else {
                        ""
                    }
                    // The mismatch error is only shown when both emails are otherwise valid
                    if (emailError.isBlank() && confirmationError.isBlank()) {
                        receiver.setEmailErrors(mismatchError, mismatchError)
                    } else {
                        // If either email has its own error, each field shows that error and the
                        // mismatch message is hidden.
                        receiver.setEmailErrors(emailError, confirmationError)
                    }
                    val noEmailErrors = emailError.isEmpty() && confirmationError.isEmpty() && mismatchError.isEmpty()
                    // Field validation runs even when the emails already failed.
                    val fieldsValid = receiver.validateFields()
                    if (!noEmailErrors || !fieldsValid) {
                        isValid = false
                    }
                }
                if (isValid) {
                    // saveContact runs only after every check has passed.
                    receiver.viewModelScope.launch {
                        receiver.saveContact()
                    }
                }
            }
            3 -> {
                receiver as PickupContactViewModel
                val uiState = receiver.uiState
                uiState.value = uiState.value.copy(errorMessage = "")
            }
            4 -> {
                receiver as CalendarEventFormViewModel
                // The form must be valid and its title, date and description all non-null.
                // Otherwise nothing is saved and no error is set here.
                if (receiver.isValid) {
                    val title = receiver.title
                    if (title != null) {
                        val date = receiver.date
                        if (date != null) {
                            val description = receiver.description
                            if (description != null) {
                                receiver.viewModelScope.launch {
                                    receiver.saveEvent(title, date, description)
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                receiver as TorraVelActivity
                receiver.finish()
            }
            6 -> {
                receiver as TorraVelActivity
                receiver.finish()
            }
            7 -> {
                receiver as TorraVelActivity
                // LoginActivity is started through pickImageLauncher rather than startActivity.
                val userStateActivityIntent = Intent(receiver, LoginActivity::class.java)
                receiver.pickImageLauncher.launch(userStateActivityIntent)
            }
            8 -> {
                receiver as TorraVelActivity
                // The per-app notification settings screen exists only from Android O. Earlier
                // versions open the app's details page instead.
                val openSettings =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val mySettings = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, receiver.packageName)
                        }
                        mySettings
                    } else {
                        val mySettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package: URI tells the details screen which app to show.
                            data = Uri.parse("package:${receiver.packageName}")
                        }
                        mySettings
                    }

                receiver.startActivity(openSettings)
            }
            9 -> {
                receiver as TorraVelActivity
                receiver.finish()
            }
            10 -> {
                receiver as PickupsActivity
                receiver.launchAutoComplete3()
            }
            11 -> {
                receiver as PickupsActivity
                // With no selected address the screen closes. Otherwise the autocomplete is opened
                // again.
                if (receiver.vm.selectedAddress == null) {
                    receiver.finish()
                } else {
                    receiver.launchAutoComplete3()
                }

            }
            12 -> {
                receiver as ActivationViewModel
                val uiState = receiver.uiState
                // The dialog is reset to a default AlertDialogUiState and the other state fields
                // are kept.
                uiState.value = uiState.value.copy(alertDialog = AlertDialogUiState())
            }
            13 -> {
                receiver as ActivationViewModel
                val uiState = receiver.uiState
                val value = uiState.value
                val context = receiver.application
                val title = context.getString(R.string.memory_box_where_to_find_code_title)
                val description = context.getString(R.string.memory_box_where_to_find_code_description)
                val contactEmail = context.getString(R.string.memory_box_where_to_find_code_contact_email)
                val confirmText = context.getString(R.string.memory_box_where_to_find_code_ok)
                // The dialog is filled with the four strings and true as its fifth argument.
                uiState.value = value.copy(
                    alertDialog = AlertDialogUiState(title, description, contactEmail, confirmText, true)
                )
            }
            14 -> {
                receiver as ActivationViewModel
                // The subject is read from the contact-email string and the body from the title
                // string.
                val emailSubject = receiver.application.getString(R.string.memory_box_where_to_find_code_contact_email)
                val emailToClient = receiver.application.getString(R.string.memory_box_where_to_find_code_title)
                val emailData = ContactEmailDialogEvent(emailSubject, emailToClient)
                // trySend does not suspend. If the channel cannot take the event, the returned
                // failure is ignored and the event is lost.
                receiver.eventChannel.trySend(emailData)
            }
            15 -> {
                receiver as ActivationViewModel
                val uiState = receiver.uiState
                val some = uiState.value.activationCode
                // An empty code shows a not-found error without calling checkActivationCode.
                if (some.isEmpty()) {
                    val value = uiState.value
                    val errorMessage = receiver.application.getString(R.string.memory_box_activation_code_not_found)
                    uiState.value = value.copy(errorMessage = errorMessage)
                } else {
                    receiver.viewModelScope.launch {
                        receiver.checkActivationCode(some)
                    }
                }
            }
            16 -> {
                // This is the only branch that returns something other than Unit.
                return (receiver as FotomAuthFactory).createFotomAuth()
            }
            17 -> {
                receiver as PickupOpeningHoursActivity
                // The activity is not closed directly here. It receives DismissEvent through the
                // view model's channel.
                receiver.vm.hoursChannel.trySend(DismissEvent)
            }
            18 -> {
                receiver as PickupOpeningHoursActivity
                val location = receiver.vm.pickupLocation
                // The query has the form "address, zip city, country", with a comma after the
                // street and another before the country.
                val address = location.address + ", " + location.zip + " " + location.city + ", " + location.countryName
                // geo:0,0 with a q parameter asks the map app to search the encoded text.
                // setPackage limits the intent to the Google Maps app.
                val geoIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(address)}")).apply {
                    setPackage("com.google.android.apps.maps")
                }
                // The intent is handed over through the channel instead of being started here.
                receiver.vm.hoursChannel.trySend(OpenMapEvent(geoIntent))
            }
            19 -> {
                receiver as PickupOpeningHoursActivity
                receiver.finish()
            }
            20 -> {
                receiver as FentezoHostFragment
                receiver.fetchData()
            }
            21 -> {
                receiver as FentezoPageFragment
                receiver.fetchData()
            }
            22 -> {
                receiver as FentezoPageFragment
                // Ids 22 to 25 all trigger the activity's back handling.
                receiver.requireActivity().onBackPressed()
            }
            23 -> {
                receiver as FentezoPageFragment
                receiver.requireActivity().onBackPressed()
            }
            24 -> {
                receiver as FentezoPageFragment
                receiver.requireActivity().onBackPressed()
            }
            25 -> {
                receiver as FentezoPageFragment
                receiver.requireActivity().onBackPressed()
            }
            26 -> {
                receiver as FentezoPageFragment
                receiver.fetchData()
            }
            27 -> {
                receiver as FentezoStepFragment
                receiver.fetchData()
            }
            28 -> {
                receiver as FentezoEditFragment
                receiver.fetchData()
            }
            else -> {
                // Every other id, negatives included, lands here, so the receiver must be a
                // BaseFentezoFragment.
                receiver as BaseFentezoFragment
                receiver.trackEvent()
            }
        }
        return Unit
    }
}
