package addons.ui

import android.content.Context

/** Label of the add-ons bottom bar button, built once a Context is at hand. */
interface ButtonText {
    fun text(context: Context): String
}
