/*
 * Custom view that inflates the storyly layout into itself and keeps a reference to the
 * StorylyView it contains.
 */
package app.fentezo.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.drawables.R
import com.appsamurai.storyly.StorylyView

class StorylyContainerView : ConstraintLayout {
    val storylyView: StorylyView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflation must come first, because findViewById finds nothing before the layout is
        // added.
        inflate(context, R.layout.storyly, this)
        storylyView = findViewById(R.id.storyly_view)
    }
}
