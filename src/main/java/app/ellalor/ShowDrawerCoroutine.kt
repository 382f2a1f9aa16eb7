package app.ellalor

import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity

internal suspend fun ShowDrawerCoroutine(activity: EllaLorActivity) {
    // Calls close(), so it suspends until the drawer settles closed.
    activity.drawerState.close()
}
