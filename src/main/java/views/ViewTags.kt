package views

import android.view.View
import androidx.core.view.ViewPropertyAnimatorCompat
import java.util.WeakHashMap

/**
 * The view-keyed animator map that ViewCompat keeps; callers read it, under any of the three
 * names, before a ViewCompat call.
 */
object ViewTags {
    @JvmField
    val tags: WeakHashMap<View, ViewPropertyAnimatorCompat> = WeakHashMap()

    @JvmField
    val viewMap: WeakHashMap<View, ViewPropertyAnimatorCompat> = tags

    @JvmField
    val animatorMap: WeakHashMap<View, ViewPropertyAnimatorCompat> = tags
}
