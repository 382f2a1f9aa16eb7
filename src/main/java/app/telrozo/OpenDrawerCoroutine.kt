/*
 * Suspends until the activity's drawer state finishes opening.
 */
package app.telrozo

import com.lanbedor.kustom.ui.telroZo.TelroZoActivity

internal suspend fun openDrawer(activity: TelroZoActivity) {
    activity. drawerState.open()
}
