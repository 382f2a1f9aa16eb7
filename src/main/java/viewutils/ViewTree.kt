package viewutils

import android.view.View
import android.view.ViewGroup

/** Every view below this one, parents before their children. */
fun View.descendants(): List<View> {
    if (this !is ViewGroup) return emptyList()
    val views = ArrayList<View>()
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        views.add(child)
        views.addAll(child.descendants())
    }
    return views
}
