package app.ellalor

import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity

internal suspend fun ShowDrawerCoroutine(activity: EllaLorActivity) {
    // Calls open(), so it suspends until the drawer settles open.
    activity.drawerState.open()
}
