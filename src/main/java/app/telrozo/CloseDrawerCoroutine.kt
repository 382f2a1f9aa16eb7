/*
 * Suspends until the activity's drawer state finishes closing.
 */
package app.telrozo

import com.lanbedor.kustom.ui.telroZo.TelroZoActivity

internal suspend fun closeDrawer(activity: TelroZoActivity) {
    activity. drawerState.close()
}
