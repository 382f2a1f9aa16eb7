package common.ui.view.extensions

import android.view.View
import android.widget.TextView

/** Shows [text], or hides the view when there is no text to show. */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
