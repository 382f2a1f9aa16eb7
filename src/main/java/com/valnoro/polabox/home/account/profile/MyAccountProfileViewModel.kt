/*
 * Backs the profile form with LiveData fields and saves edits for the signed-in user held in
 * Session. When the owning lifecycle starts, onStart copies Session.user into the fields, turning
 * gender and has-children into selector integers (0 unset, then 1 and 2). save checks the e-mail
 * first and reports a bad one on updates. It then skips the request when the form matches the
 * session user; otherwise it sends an UpdateUser and stores the returned user back in Session.
 */
package com.valnoro.polabox.home.account.profile

import android.util.Patterns
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.core.logging.ErrorLogger
import base.core.network.ApiClient
import base.core.network.handleRetry
import com.lanbedor.api.v2.request.UpdateUser
import com.lanbedor.api.v2.stateful.Session
import com.valnoro.polabox.shared.DateFormat
import com.valnoro.polabox.shared.DateParser
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class MyAccountProfileViewModel : ViewModel(), DefaultLifecycleObserver {
    private val _firstName = MutableLiveData<String?>()
    val firstName: LiveData<String?> = _firstName
    private val _lastName = MutableLiveData<String?>()
    val lastName: LiveData<String?> = _lastName
    private val _email = MutableLiveData<String?>()
    val email: LiveData<String?> = _email
    private val _birthDay = MutableLiveData<String?>()
    val birthDay: LiveData<String?> = _birthDay
    private val _gender = MutableLiveData<Int?>()
    val gender: LiveData<Int?> = _gender
    private val _children = MutableLiveData<Int?>()
    val children: LiveData<Int?> = _children

    // Signals an invalid e-mail on save
    private val updateChannel = Channel<Boolean>(Channel.UNLIMITED)
    /**
     * consumeAsFlow allows only one collector; with the unlimited buffer, send never waits, so
     * signals queue until they are collected.
     */
    val updates: Flow<Boolean> = updateChannel.consumeAsFlow()

    private fun encodeHasChildren(hasChildren: Boolean?): Int {
        return when (hasChildren) {
            true -> 1
            false -> 2
            else -> 0
        }
    }


    /**
     * An unknown gender string encodes as 0, the same as unset.
     */
    private fun encodeGender(gender: String?) = when (gender) {
        "male" -> 1
        "female" -> 2
        null -> 0
        else -> 0
    }

    /**
     * Reverses encodeHasChildren: 0 gives null and 1 gives true, while any other value, 2
     * included, gives false.
     */
    private fun decodeHasChildren(children: Int?) = when (children) {
        0 -> null
        1 -> true
        else -> false
    }

    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Null, empty and whitespace-only values count as equal, so a stored null first name against
     * an empty field reads as unchanged.
     */
    private fun isSameOrBlank(a: String?, b: String?): Boolean {
        return a == b || (a.isNullOrBlank() && b.isNullOrBlank())
    }

    private fun isUnchanged(
        firstName: String,
        lastName: String,
        email: String,
        birthDay: String,
        gender: Int?,
        children: Int?
    ): Boolean {
        // The birth date is formatted as YYYY_MM_DD, the same form onStart puts in the field, so
        // an untouched date compares equal.
        val user = Session.user
        return isSameOrBlank(user?.firstName, firstName)
                && isSameOrBlank(user?.lastName, lastName)
                && isSameOrBlank(user?.email, email)
                && isSameOrBlank(
            user?.birthDate?.let { DateParser.format(it, DateFormat.YYYY_MM_DD) },
            birthDay
        )
                && isSameOrBlank(user?.gender, decodeGender(gender))
                && user?.hasChildren == decodeHasChildren(children)
    }

    /**
     * Inverse of encodeGender; a selector outside 0, 1 and 2 throws instead of mapping to unset.
     */
    private fun decodeGender(gender: Int?): String? {
        return when (gender) {
            1 -> "male"
            2 -> "female"
            0 -> null
            else -> throw IllegalArgumentException("Unknown gender selector value : $gender")
        }
    }

    fun save(
        firstName: String,
        lastName: String,
        email: String,
        birthDay: String,
        gender: Int?,
        children: Int?
    ) {
        // An invalid e-mail stops save before the change check or any request; the launch only
        // queues true on updates.
        if (!isValidEmail(email)) {
            viewModelScope.launch {
                updateChannel.send(true)
            }
            return
        }
        if (isUnchanged(
                firstName, lastName,
                email, birthDay, gender, children
            )
        ) return

        viewModelScope.launch {
            try {
                val update = UpdateUser(
                    firstName, lastName, email, birthDay,
                    decodeHasChildren(children), decodeGender(gender)
                )
                // On success the returned user replaces the session copy, which later change
                // checks compare against.
                val user = handleRetry { ApiClient.session.updateUser(update) }
                Session.updateUser(user)

            } catch (e: Exception) {
                // Any failure is only logged, so Session.user keeps its previous value.
                ErrorLogger.logException(e)
            }
        }
    }

    /**
     * Fields are filled only when a user is present; with no session user they keep their earlier
     * values.
     */
    override fun onStart(owner: LifecycleOwner) {
        val user = Session.user
        if (user != null) {
            _firstName.value = user.firstName
            _lastName.value = user.lastName
            _email.value = user.email
            _birthDay.value = user.birthDate?.let { DateParser.format(it, DateFormat.YYYY_MM_DD) }
            _gender.value = encodeGender(user.gender)
            _children.value = encodeHasChildren(user.hasChildren)
        }
        super.onStart(owner)
    }

    /**
     * Uses an empty string rather than null; isSameOrBlank treats it like a missing birth date.
     */
    fun clearBirthDay() {
        _birthDay.value = ""
    }
}
