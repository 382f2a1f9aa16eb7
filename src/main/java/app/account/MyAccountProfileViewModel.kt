/*
 * Holds the profile form state as LiveData, loaded from the session user when the observed
 * lifecycle reaches onCreate, plus a channel of one-off events for the fragment. Gender and
 * has-children are stored as selector indices 0, 1 and 2, and the companion helpers convert and
 * compare values for saving.
 */
package app.account

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.helpers.formatDate
import dates.DateFormatPattern as DateFormats
import app.session.ApiStateManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class MyAccountProfileViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        /**
         * True when both are equal or both are null or blank, e.g. (null, "  ") is true but ("a",
         * "") is false.
         */
        @JvmStatic
        fun areEqualOrBlank(a: String?, b: String?) = a == b || (a.isNullOrBlank() && b.isNullOrBlank())

        @JvmStatic
        fun genderToApiValue(genderSelector: Int?): String? = when (genderSelector) {
            0 -> null
            1 -> "male"
            2 -> "female"
            else -> throw IllegalArgumentException("Unknown gender selector value : $genderSelector")
        }
    }

    /**
     * saveProfile invokes this after a successful update; the fragment sets it to send
     * ProfileEvent.
     */
    var onSaveSuccess: (() -> Unit)? = null

    val firstNameData = MutableLiveData<String?>()
    /**
     * This is the same object as firstNameData, not a read-only view, and the other Live fields
     * below work the same way.
     */
    val firstNameLive = firstNameData
    val lastNameData = MutableLiveData<String?>()
    val lastNameLive = lastNameData
    val emailData = MutableLiveData<String?>()
    val emailLive = emailData
    val birthDateData = MutableLiveData<String?>()
    val birthDateLive = birthDateData
    val genderData = MutableLiveData<Int>()
    val genderLive = genderData
    val hasChildrenData = MutableLiveData<Int>()
    val hasChildrenLive = hasChildrenData

    /**
     * With unlimited capacity, send never suspends; receiveAsFlow hands each event to only one
     * collector.
     */
    val eventChannel = Channel<Any>(Channel.UNLIMITED)

    val events = eventChannel.receiveAsFlow()

    // Fills the fields from the current session's user
    override fun onCreate(owner: LifecycleOwner) {
        // Without a session user nothing is set, so the observers never fire and the form stays as
        // inflated.
        val user = ApiStateManager.session?.user ?: return

        firstNameData.setValue(user.firstName)
        lastNameData.setValue(user.lastName)
        emailData.setValue(user.email)
        birthDateData.setValue(user.birthDate?.let { formatDate(it, DateFormats.YYYY_MM_DD) })

        genderData.setValue(
            when (user.gender) {
                // Any other gender string falls back to unset.
                null -> 0
                "male" -> 1
                "female" -> 2
                else -> 0
            }
        )

        // The inverse of the decoding in saveProfile and onPause: null becomes 0, true becomes 1,
        // false becomes 2.
        hasChildrenData.setValue(
            when (user.hasChildren) {
                null -> 0
                true -> 1
                false -> 2
            }
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
