/*
 * A base ViewModel with application access. It queues view states into an unlimited channel from
 * viewModelScope, so states emitted with no active receiver stay buffered, and each one goes to a
 * single receiver.
 */
package com.lanbedor.kustom.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

open class AndroidBaseViewModel<T>(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    val viewStateChannel: Channel<T> = Channel(Channel.UNLIMITED)

    protected fun emitViewState(viewState: T) {
        viewModelScope.launch {
            viewStateChannel.send(viewState)
        }
    }
}
