/*
 * Sends a tap on a story navigation button to StoryView and mirrors the direction for
 * right-to-left layouts. Kind 0 moves to the next item in left-to-right layouts and to the
 * previous one in right-to-left layouts, while other kinds do the reverse.
 */
package N6

import android.view.View
import android.widget.RelativeLayout
import app.display.ButtonComposables

class NavigationClickListener(
    val layout: RelativeLayout,
    val owner: StoryView,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val layout1 = layout
                val storyView1 = owner
                // Direction is read from the layout given at construction, not from the tapped
                // view.
                if (ButtonComposables.isLeftToRight(layout1)) {
                    storyView1.moveToNext()
                } else {
                    storyView1.moveToPrevious(true)
                }
            }
            else -> {
                val layout1 = layout
                val storyView1 = owner
                if (ButtonComposables.isLeftToRight(layout1)) {
                    storyView1.moveToPrevious(true)
                } else {
                    storyView1.moveToNext()
                }
            }
        }
    }
}
