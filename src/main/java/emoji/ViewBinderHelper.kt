package emoji

import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding

/**
 * kind records which constructor filled the four slots. Each method casts them to that
 * constructor's types, so calling it on another kind throws ClassCastException.
 * The members that R8 merged in from library classes, and the old API client's, stand in
 * ViewBinderHelperLibraryCopies.kt, out of the build (README).
 */
class ViewBinderHelper : ViewBinding {
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    companion object {
        @JvmField
        var instance: ViewBinderHelper? = null
    }

    override fun getRoot(): View {
        // Kind 26 and every unlisted kind cast first to RelativeLayout.
        return when (this.kind) {
            11 -> this.first as CoordinatorLayout
            12 -> this.first as View
            23 -> this.first as ConstraintLayout
            26 -> this.first as RelativeLayout
            else -> this.first as RelativeLayout
        }
    }

    constructor(gatewayName: String, tags: List<*>, displayName: String, gatewayLogoUrl: String) {
        this.kind = 13
        this.first = gatewayName
        this.second = displayName
        this.third = gatewayLogoUrl
        this.fourth = tags
    }
}
