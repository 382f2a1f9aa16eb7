/*
 * Hosts the login navigation flow and ends it by returning the user's e-mail to the caller. Login
 * and new-user outcomes both finish with RESULT_OK and differ only in the LOGIN_DATA_IS_NEW_USER
 * flag. registrationMethod survives recreation through the saved state bundle. A single
 * GoogleSignInHolder receives the message sender passed to attachMessenger.
 */
package com.valnoro.polabox.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.login.ApplyLayoutContinuation2
import app.wrapper.ObjectDelegate
import auth.Companion2
import com.valnoro.polabox.R
import com.valnoro.polabox.login.password.LoginPasswordFragment
import login.LoginPasswordPresenter
import signin.GoogleSignInHolder

class LoginActivity : AppCompatActivity(), Companion2, ApplyLayoutContinuation2 {

  private val resultHolder = GoogleSignInHolder()
  /**
   * Stores the sender on the one holder and returns that holder, so a repeated call replaces the
   * earlier sender.
   */
  override fun attachMessenger(googleSignInMessageSender: ObjectDelegate) = resultHolder.also {
    it.messageSender = googleSignInMessageSender
  }

  override fun finishWithLoginData(userEmail: String?) {
    val data = Intent()
    data.putExtra("LOGIN_DATA_NAME", userEmail)
    data.putExtra("LOGIN_DATA_IS_NEW_USER", false)
    setResult(Activity.RESULT_OK, data)
    finish()
  }

  override fun finishWithNewUserData(userEmail: String?) {
    val data = Intent()
    data.putExtra("LOGIN_DATA_NAME", userEmail)
    data.putExtra("LOGIN_DATA_IS_NEW_USER", true)
    setResult(Activity.RESULT_OK, data)
    finish()
  }

  /**
   * Kept in the instance state under REGISTRATION_METHOD, and null until set.
   */
  var registrationMethod: String? = null

  /** Asked from the known-password step: its presenter requests the reset e-mail. */
  override fun onForgotPassword() {
    // Returns without action if the nav host is absent or the current destination isn't the
    // password step. A null presenter is ignored the same way.
    val host = supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment) as NavHostFragment? ?: return
    val step = host.childFragmentManager.primaryNavigationFragment as? LoginPasswordFragment ?: return
    (step.passwordView.presenter as LoginPasswordPresenter?)?.submitEmail()
  }

  override fun onNewUserView(text: String?) = finishWithNewUserData(text)

  override fun onLoginView(text: String?) = finishWithLoginData(text)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.login_content_layout)
    // Only a recreated activity has a saved bundle; on first launch registrationMethod stays null.
    if (savedInstanceState != null) {
      registrationMethod = savedInstanceState.getString("REGISTRATION_METHOD")
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("REGISTRATION_METHOD", registrationMethod)
  }
}
