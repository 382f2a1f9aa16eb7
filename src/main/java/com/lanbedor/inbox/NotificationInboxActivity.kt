package com.lanbedor.inbox

import app.inbox.BackPressCallback
import app.inbox.InboxScreenContent
import analytics2.Tracker
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

class NotificationInboxActivity : ComponentActivity() {

  private val backPressedCallback = BackPressCallback(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Registered with this activity as lifecycle owner, so the dispatcher drops the callback once
    // the activity is destroyed.
    onBackPressedDispatcher.addCallback(this, backPressedCallback)
    @Suppress("UNCHECKED_CAST")
    setContent(
      content = composableLambdaInstance(
        -243_119_260,
        true,
        InboxScreenContent(this, 1)
      ) as @Composable () -> Unit
    )
  }

  override fun onResume() {
    super.onResume()
    // Sent from onResume, so the screen view is counted on every return to the foreground, not
    // just on creation.
    Tracker.trackScreenViewed("notifications_inbox")
  }
}
