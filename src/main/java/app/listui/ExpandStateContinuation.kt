/*
 * Keeps the drawer in step with dragging: a drag that starts while the drawer is Expanded calls
 * onExpand, and the drag's end calls onCollapse.
 */
package app.listui

import androidx.compose.runtime.MutableState
import app.gesture.DragZoneInfo
import app.ui.lambdas.DrawerHost
import app.ui.lambdas.DrawerValue

suspend fun DragZoneInfo.syncExpandState(drawerHost: DrawerHost, wasExpanded: MutableState<Boolean>) {
   if (this.isDragging && drawerHost.drawerState.currentValue.value === DrawerValue.Expanded) {
      // The flag makes sure onCollapse runs only after an earlier onExpand.
      wasExpanded.value = true
      drawerHost.onExpand()
   } else if (!this.isDragging && wasExpanded.value) {
      wasExpanded.value = false
      drawerHost.onCollapse()
   }
}
