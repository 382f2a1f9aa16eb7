/*
 * Parcelable e-mail credentials for either signing in or registering. Registration also carries an
 * optional first name and the newsletter opt-in choice.
 */
package com.valnoro.polabox.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AuthCredentials : Parcelable {
  abstract val email: String

  @Parcelize
  data class Login(override val email: String) : AuthCredentials()

  @Parcelize
  data class Register(
      override val email: String,
      val firstName: String?,
      val optinNewsLetter: Boolean
  ) : AuthCredentials()
}
