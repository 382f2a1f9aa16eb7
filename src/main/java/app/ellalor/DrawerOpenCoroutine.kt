/*
 * Suspends until the activity's drawer state finishes opening.
 */
package app.ellalor

import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity

internal suspend fun DrawerOpenCoroutine(activity: EllaLorActivity) {
    activity.drawerState.open()
}
