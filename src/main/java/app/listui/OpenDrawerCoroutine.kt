/*
 * Opens the bottom drawer and then records Open. A cancelled or failed open() records nothing.
 */
package app.listui

import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity

suspend fun openDrawer(activity: MainKustomComposeActivity) {
    val drawerState = activity.drawerState
    drawerState.open()
    MainKustomComposeActivity.updateDrawerValue(activity, androidx.compose.material.BottomDrawerValue.Open)
}
