package com.valnoro.polabox.shared

import android.content.Context
import com.valnoro.polabox.upsell.model.UiUpsell
import java.util.WeakHashMap

/**
 * The customization models of the running app, as the upsell screen reads them: the upsells that
 * each product being customized offers, by product tag.
 */
object ModelProvider {
    private val models = WeakHashMap<Context, MutableMap<String, List<UiUpsell>>>()

    /** The models of [context]'s application; a new application starts with none. */
    fun modelsFor(context: Context): MutableMap<String, List<UiUpsell>> = synchronized(models) {
        models.getOrPut(context.applicationContext) { HashMap() }
    }
}
