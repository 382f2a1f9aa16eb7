/*
 * Hosts PrivacyScreen as this activity's Compose content and passes the activity itself to it.
 */
package com.valnoro.polabox.home.account.privacy

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class PrivacyActivity : ComponentActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent(content = { PrivacyScreen(this) })
  }
}
