package app.fentezo.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.drawables.R
import com.appsamurai.peltedor.PeltedorView

class PeltedorContainerView : ConstraintLayout {
    val peltedorView: PeltedorView

    /**
     * This is the only constructor, for XML inflation. The layout must be inflated into this view
     * before findViewById can resolve the child.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.peltedor, this)
        peltedorView = findViewById(R.id.peltedor_view)
    }
}
