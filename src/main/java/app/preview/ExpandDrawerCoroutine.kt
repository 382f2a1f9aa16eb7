package app.preview

import com.bumptech.glide.c_2
import com.lanbedor.kustom.ui.options.OptionsActivity
import drawer.DrawerPosition

class ExpandDrawerCoroutine(private val activity: OptionsActivity) {
    /**
     * drawerState is read from the activity on each call, not at construction.
     */
    suspend fun expand() {
        c_2.u(activity.drawerState.draggableState, DrawerPosition.Expanded)
    }
}
