package lookup

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Finds the activity a context belongs to. */
object ContextLookup {
    /** The activity [context] is or wraps (through any ContextWrapper chain); null for an application or service context. */
    fun fromContext(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
