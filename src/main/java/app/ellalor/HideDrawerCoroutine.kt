/*
 * Suspends until the activity's drawer state finishes closing.
 */
package app.ellalor

import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity

internal suspend fun HideDrawerCoroutine(activity: EllaLorActivity) {
    activity.drawerState.close()
}
