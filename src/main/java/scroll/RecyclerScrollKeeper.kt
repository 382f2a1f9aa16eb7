package scroll

import androidx.recyclerview.widget.RecyclerView

/** The list and the item position it keeps in view across layout changes (see app.photo.LayoutChangeListener). */
class RecyclerScrollKeeper(val recyclerView: RecyclerView, var position: Int)
