package app.account

import androidx.fragment.app.d0_2
import androidx.lifecycle.I_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.f_2
import app.helpers.formatDate
import app.resources5.DateFormats
import app.session.ApiStateManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class MyAccountProfileViewModel : ViewModel(), f_2 {

    companion object {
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

    var onSaveSuccess: (() -> Unit)? = null

    val firstNameData = I_2<String?>()
    val firstNameLive = firstNameData
    val lastNameData = I_2<String?>()
    val lastNameLive = lastNameData
    val emailData = I_2<String?>()
    val emailLive = emailData
    val birthDateData = I_2<String?>()
    val birthDateLive = birthDateData
    val genderData = I_2<Int>()
    val genderLive = genderData
    val hasChildrenData = I_2<Int>()
    val hasChildrenLive = hasChildrenData

    /**
     * An unlimited buffer keeps events sent while nobody collects until a collector reads them.
     */
    val eventChannel = Channel<Any>(Channel.UNLIMITED)

    val events = eventChannel.receiveAsFlow()

    // Fills the fields from the current session's user
    override fun a(owner: LifecycleOwner) {
        // With no session user, the fields are left unset.
        val user = ApiStateManager.session?.user ?: return

        firstNameData.j(user.firstName)
        lastNameData.j(user.lastName)
        emailData.j(user.email)
        birthDateData.j(user.birthDate?.let { formatDate(it, DateFormats.YYYY_MM_DD) })

        genderData.j(
            when (user.gender) {
                // Any other gender string throws rather than falling back to unset.
                null -> 0
                "male" -> 1
                "female" -> 2
                else -> throw IllegalArgumentException("Unknown gender ${user.gender}")
            }
        )

        hasChildrenData.j(
            when (user.hasChildren) {
                // The fragment's change check and saveProfile both decode these codes.
                null -> 0
                true -> 1
                false -> 2
            }
        )
    }

    override fun b(owner: LifecycleOwner) {
        d0_2.c(owner)
    }

    override fun f(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        d0_2.e(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
