/*
 * Runs one of two actions on a LoadingView chosen by kind: kind 0 acts on its behavior, if
 * present, and any other kind marks the selection view, resets the status view to Default and
 * changes the view's state.
 */
package N6

import app.loading.LoadState
import loading.LoadingView

class BottomSheetRunnable(val bottomSheet: LoadingView, val kind: Int) : Runnable {

    override fun run() {
        val view = bottomSheet
        if (kind == 0) {
            view.behavior?.m(4)
        } else {
            LoadingView.getSelectionView(view).setSelectionState(true)
            LoadingView.getStatusView(view).state = LoadState.Default
            view.changeState(2)
        }
    }
}
