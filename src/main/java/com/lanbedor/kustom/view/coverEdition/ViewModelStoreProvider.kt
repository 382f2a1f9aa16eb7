/*
 * Returns the given activity's view model store when invoked, with the same body as the photos
 * store provider.
 */
package com.lanbedor.kustom.view.coverEdition

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
