/*
 * Presents a ComponentActivity's ViewModelStore as a Function0, fetched from the activity on each
 * invoke rather than cached.
 */
package com.lanbedor.kustom.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreC(private val activity: ComponentActivity) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override operator fun invoke(): androidx.lifecycle.ViewModelStore {
        return this.activity.viewModelStore
    }
}
