/*
 * Gives callers a no-argument function that returns the wrapped activity's ViewModelStore.
 */
package com.lanbedor.kustom.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreB(private val activity: ComponentActivity) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override operator fun invoke(): androidx.lifecycle.ViewModelStore {
        // The store is looked up when invoke runs, so each call sees the activity's store at that
        // moment.
        return this.activity.viewModelStore
    }
}
