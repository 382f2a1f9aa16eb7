package app.funnel

/** What the video funnel's view model asks its screen to do. */
sealed interface NavigationEvent

/** Go to [path], a route of the funnel (tracked by the screen). */
data class NavigateEvent(val path: String) : NavigationEvent

/** The uploaded video is now in its slot and the content saved. */
object VideoAttachedEvent : NavigationEvent
