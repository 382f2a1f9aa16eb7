/*
 * The same state queue as AndroidBaseViewModel without the Application. Sends to the unlimited
 * channel never suspend, and each state is delivered once.
 */
package com.lanbedor.kustom.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

open class BaseViewModel<T> : ViewModel(), DefaultLifecycleObserver {

    val viewStateChannel: Channel<T> = Channel(Channel.UNLIMITED)

    protected fun emitViewState(viewState: T) {
        viewModelScope.launch {
            viewStateChannel.send(viewState)
        }
    }
}
