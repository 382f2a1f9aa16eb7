/*
 * Shows the notification settings screen in Compose and hands each UI state of the notification
 * view model to a NotificationCollector. Both view models come from NotificationScreenFactory
 * instances built with this activity. The state collection runs in lifecycleScope, and
 * flowWithLifecycle pauses it whenever the activity is below STARTED.
 */
package com.valnoro.polabox.home.account.notification

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.newsletter.NewsletterViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import notification.NotificationCollector
import notification.NotificationScreenContent
import notification.NotificationScreenFactory
import notification.NotificationViewModel

class NotificationActivity : ComponentActivity() {
  val notificationViewModel by viewModels<NotificationViewModel> {
    NotificationScreenFactory<NotificationViewModel>(this)
  }
  val preferencesViewModel: NewsletterViewModel by viewModels {
    NotificationScreenFactory<NewsletterViewModel>(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered as a lifecycle observer before the collection starts, so the view model receives
    // this activity's lifecycle events.
    lifecycle.addObserver(notificationViewModel)
    // Each emitted state builds a new NotificationCollector for this activity.
    notificationViewModel.uiStateFlow
      .flowWithLifecycle(lifecycle)
      .onEach { uiState -> NotificationCollector(this).emit(uiState) }
      .launchIn(lifecycleScope)
    // A missing extras bundle or a missing key gives false.
    val isFromNewsletterDeeplink = intent.extras?.getBoolean("is_newsletter_deeplink") ?: false

    setContent {
      NotificationScreenContent(isFromNewsletterDeeplink, this, 1).invoke(currentComposer, 0)
    }
  }
}
