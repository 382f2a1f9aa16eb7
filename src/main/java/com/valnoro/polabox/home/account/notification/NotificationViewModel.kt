/*
 * Keeps whether system notifications are enabled as an observable UI state and also exposes an
 * event stream read from an internal queue. The state starts from the constructor flag and is
 * replaced with the live system setting each time the lifecycle callback a runs, while the other
 * lifecycle callbacks do nothing.
 */
package com.valnoro.polabox.home.account.notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g_2
import events.EventQueue
import flows.EventStream
import flows.MutableValueStream
import notifications.NotificationStatusReader
import queues.createQueue
import state.mutableValueStreamOf
import streams.asEventStream
import uistate.NotificationUiState

class NotificationViewModel(application: Application, notificationsEnabled: Boolean) :
  AndroidViewModel(application), g_2 {

  private val application: Application = application
  private val eventChannel: EventQueue<Any> = createQueue(Int.MAX_VALUE)
  val eventFlow: EventStream<Any> = asEventStream(eventChannel)

  private val enabledState: MutableValueStream<NotificationUiState> =
    mutableValueStreamOf(NotificationUiState(notificationsEnabled))
  /**
   * This is the same mutable object, not a read-only view, so holders of this reference can
   * publish too.
   */
  val enabledStateRef = enabledState

  override fun b(owner: LifecycleOwner) {}
  override fun d(owner: LifecycleOwner) {}
  override fun onDestroy(owner: LifecycleOwner) {}
  override fun onStart(owner: LifecycleOwner) {}
  override fun onStop(owner: LifecycleOwner) {}

  // Refreshes the state with the current system notification setting
  override fun a(owner: LifecycleOwner) {
    NotificationStatusReader(application).areEnabled().also {
      // A state is published on every call, even when the setting has not changed.
      enabledState.publish(NotificationUiState(it))
    }
  }
}
