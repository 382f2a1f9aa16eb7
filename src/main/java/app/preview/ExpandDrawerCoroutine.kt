/*
 * Suspends while the activity's drawer state opens the drawer.
 */
package app.preview

import com.lanbedor.kustom.ui.options.OptionsActivity

class ExpandDrawerCoroutine(private val activity: OptionsActivity) {
    suspend fun expand() {
        activity.drawerState.open()
    }
}
