package com.lanbedor.inbox

import app.inbox.BackPressCallback
import app.inbox.InboxScreenContent
import analytics2.Tracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.inbox.NotificationItem
import com.batch.android.Batch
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

  /**
   * Opens a tapped notification: its Branch link or else its deep link, in this app (the links the
   * splash and the main screen route), as a tapped push does; without a link, its landing message.
   */
  fun openNotification(item: NotificationItem) {
    val link = item.action.branchUrl ?: item.action.deeplink
    val landing = item.action.landingMessage
    if (link != null) {
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(packageName))
    } else if (landing != null) {
      Batch.Messaging.show(this, landing)
    }
  }
}
