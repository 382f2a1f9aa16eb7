package fab

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** The list's button shows its text while the list goes back up, and only its icon while it goes down. */
class FabExtendingOnScrollListener(private val fab: ExtendedFloatingActionButton) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            dy > 0 && fab.isExtended -> fab.shrink()
            dy < 0 && !fab.isExtended -> fab.extend()
        }
    }
}
