/*
 * Builds a coroutine block that clears a still-pending loading flag after one second and sends a
 * debug analytics event through TrackerRegistry. If the scope is cancelled during the delay,
 * nothing is cleared or reported.
 */
package app.telrozo

import app.analytics2.AnalyticsEvent as AnalyticsEventBuilder
import androidx.compose.runtime.MutableState
import app.tracking.events.TrackedEvent as AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import analytics2.TrackerRegistry

// Reports a failed load when loading is still pending after a second.
fun ReportLoadFailureCoroutine(
    loading: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    delay(1000L)
    if (loading.value) {
        // The flag is cleared before the event is built, so the pending state ends even if
        // building or tracking throws.
        loading.value = false
        val builder = AnalyticsEventBuilder()
        builder.category = "debug"
        builder.name = "kustom_cover_options_end_load_failed"
        // Both values are read back from the builder and must be non-blank. The constants set
        // above pass these checks; a blank value would throw IllegalArgumentException before
        // anything is tracked.
        val category = builder.category
        require(!category.isNullOrBlank()) { "Category is mandatory." }
        val name = builder.name
        require(!name.isNullOrBlank()) { "Event name is mandatory." }
        // No params are added here, so the event carries whatever params the builder already
        // holds.
        TrackerRegistry.track(AnalyticsEvent(name, category, builder.params))
    }
}
