package app.locale

import android.content.Context

/** The stories' texts: string resources read in [context]'s locale. */
open class LocalizedResources(private val context: Context) {
    fun resolveString(id: Int): String = context.getString(id)

    fun formatString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    companion object {
        @JvmStatic
        fun resolveString(resources: LocalizedResources, id: Int): String = resources.resolveString(id)
    }
}
