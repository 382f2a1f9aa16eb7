package app.ui.helpers

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates [layout] with this group as parent for its layout params, without attaching it. */
fun ViewGroup.inflateView(@LayoutRes layout: Int): View = inflate(this, layout)
