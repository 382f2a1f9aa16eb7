/*
 * Supplies an activity's ViewModelStore through a no-argument function interface.
 */
package com.lanbedor.kustom.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val activity: ComponentActivity) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override operator fun invoke(): androidx.lifecycle.ViewModelStore {
        // The store is read from the activity on every call, not saved when the object is built.
        return this.activity.viewModelStore
    }
}
