/*
 * Closes the bottom drawer and records Closed in the activity, even when close() is cancelled or
 * throws.
 */
package app.listui

import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity

suspend fun closeDrawer(activity: MainKustomComposeActivity) {
    try {
        val drawerState = activity.drawerState
        drawerState.close()
    } finally {
        MainKustomComposeActivity.updateDrawerValue(activity, androidx.compose.material.BottomDrawerValue.Closed)
    }
}
