package analytics2

import android.os.Build
import app.di2.CurrencyHolder
import app.theme.ColorPalette
import app.tracking.amplitude.TrackerModule
import app.tracking.events.TrackedEvent
import app.tracking.params.TrackerParams
import app.util.AppUtils

object TrackerRegistry {

    /**
     * Current config.
     */
    val config = run {
        val appUtils = AppUtils("unknown", "unknown")
        val currencyHolder = CurrencyHolder()
        val model = Build.MODEL
        // The palette starts in debug mode until setDebugMode changes it.
        val palette = ColorPalette().also { it.debugMode = true }
        TrackerParams(appUtils, currencyHolder, palette)
    }

    /////////////////////////////////////////////////////////////////
    // Lambdas
    ////////////////////////////////////////////////////////////////

    /**
     * Receives errors thrown by a listener; dispatching goes on with the other listeners.
     */
    var errorHandler: ((Throwable) -> Unit)? = null

    /**
     * The listener/reporter list.
     */
    val listeners = HashMap<String, TrackerModule>()

    /**
     * Adds the module when enabled and missing, removes and releases it when disabled and present.
     */
    fun setListener(enabled: Boolean, module: TrackerModule) {
        // Modules are keyed by name, so another module with the same name is ignored while one is
        // registered.
        val name = module.name
        val containsKey = listeners.containsKey(name)
        if (enabled && !containsKey) {
            listeners[name] = module
        } else if (!enabled && containsKey) {
            // release() runs only on the instance actually removed.
            listeners.remove(name)?.release()
        }
    }

    fun track(event: TrackedEvent) = dispatch(event)

    fun dispatch(event: TrackedEvent) {
        // Every event gets the shared config before any module sees it.
        event.config = config
        for (module in listeners.values) {
            // A failing module is reported and skipped, and the loop continues with the remaining
            // modules.
            try {
                if (module.accepts(event)) {
                    module.track(event)
                }
            } catch (e: Throwable) {
                // Only an Exception from the consumer is swallowed; an Error still propagates and
                // ends this dispatch.
                try {
                    errorHandler?.invoke(e)
                } catch (e1: Exception) {
                    // Errors of the consumer itself are ignored.
                }
            }
        }
    }

    /**
     * When we have a new configuration, we update all listeners.
     */
    fun setDebugMode(debugMode: Boolean) {
        // The cast relies on config.palette being a ColorPalette, as built above; anything else
        // throws ClassCastException.
        val palette = config.palette as ColorPalette
        palette.debugMode = debugMode
        for (module in listeners.values) {
            module.onConnectivityChanged(palette)
        }
    }

    fun setCurrencyHolder(currencyHolder: CurrencyHolder) {
        // Stored in config first, so the modules notified below and all later events see the new
        // holder.
        config.currencyHolder = currencyHolder
        for (module in listeners.values) {
            module.onCurrencyChanged(currencyHolder)
        }
    }
}
