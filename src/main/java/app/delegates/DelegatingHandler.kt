package app.delegates

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.upload.service.UploadBinder
import app.upload.service.UploadConnectionCallback

/**
 * Holds the upload service's binder for [owner] while the service is bound, and drops it when the
 * connection goes. When [owner] is a ConstraintLayout, it also edits the constraints of its
 * children.
 */
open class DelegatingHandler(val owner: Any?) : UploadConnectionCallback {
    var binder: UploadBinder? = null
        private set

    override fun onConnected(binder: UploadBinder) {
        this.binder = binder
    }

    override fun onDisconnected() {
        binder = null
    }

    /** Gives [view], a child of the owner layout, the width:height [ratio] once the layout's queue runs. */
    fun postViewUpdate(view: View, ratio: Double) {
        (owner as View).post { updateConstraints { set, _ -> set.setDimensionRatio(view.id, ratio.toString()) } }
    }

    /** Applies [block]'s edits to a copy of the owner layout's constraints back onto the layout. */
    fun updateConstraints(block: (ConstraintSet, ConstraintLayout) -> Unit) {
        val layout = owner as ConstraintLayout
        val set = ConstraintSet()
        set.clone(layout)
        block(set, layout)
        set.applyTo(layout)
    }
}
