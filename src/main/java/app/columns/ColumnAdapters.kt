package app.columns

import android.view.View
import android.widget.ImageView

/** The views of the photo zoom overlay (kind 3): its root and the photo it shows. */
class ColumnAdapters(val kind: Int, val root: View, val photo: ImageView)
