/*
 * Supplies the given activity's view model store when invoked, reading it at call time rather than
 * at construction.
 */
package com.lanbedor.kustom.view.coverEdition

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class PhotosViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
