package app.tracking.amplitude

import app.di2.CurrencyHolder
import app.theme.ColorPalette
import app.tracking.events.TrackedEvent

/**
 * One analytics destination in [analytics2.TrackerRegistry], registered under [name]. A module
 * sends either through [track] or, when it leaves [track] as it is, through [sendEvent]; the hooks
 * below do nothing unless a module overrides them.
 */
open class TrackerModule(val name: String) {
    /** The registry's key for this module. */
    val key: String get() = name

    /** Whether the module takes the event; every event by default. */
    open fun shouldTrack(event: TrackedEvent): Boolean = true

    fun accepts(event: TrackedEvent): Boolean = shouldTrack(event)

    open fun track(event: TrackedEvent) = sendEvent(event)

    open fun sendEvent(data: TrackedEvent) {}

    /** The user or the currency changed: both user hooks hear of it. */
    fun onCurrencyChanged(holder: CurrencyHolder) {
        setUser(holder)
        onUserChanged(holder)
    }

    open fun setUser(user: CurrencyHolder) {}

    open fun onUserChanged(data: CurrencyHolder) {}

    open fun onConnectivityChanged(connectivity: ColorPalette) {}

    open fun onForeground() {}

    /** Called once the registry has removed the module. */
    open fun release() {}
}
