/*
 * Copies every row of the session database's article DAO into the app component as pickup
 * addresses, then clears all tables of that database. If there were rows, it records one analytics
 * event. Any exception goes to ErrorHandler and never reaches the caller.
 */
package app.di

import app.article2.OpeningHourMapping.toPickupAddress
import app.tracking.events.TrackedEvent as AnalyticsEvent
import app.analytics2.AnalyticsEvent as EventBuilder
import analytics2.TrackerRegistry
import com.valnoro.polabox.App
import errors.ErrorHandler

class ArticleSyncCoroutine(val app: App) {
    // Moves the articles of the old database into the article store
    suspend fun invokeSuspend() {
        try {
            val articles = app.sessionManager.database.articleDao().selectAll()
            app.appComponent.updateAllArticles(
                articles.map { it.toPickupAddress() }
            )
            // Clearing runs only after updateAllArticles returns, so a failure there leaves the
            // old rows in place for a later run.
            app.sessionManager.database.clearAllTables()
            if (articles.isNotEmpty()) {
                // The checks below throw IllegalArgumentException on a null or blank category or
                // name. The catch turns that into an ErrorHandler call after the tables are
                // already cleared.
                val configure: EventBuilder.() -> Unit = {
                    category = "Fulfillment"
                    name = "Pickup Point Sync"
                }
                val builder = EventBuilder()
                configure(builder)
                val category = builder.category
                if (category == null || category.isBlank()) {
                    throw IllegalArgumentException("Category is mandatory.")
                }
                val name = builder.name
                if (name == null || name.isBlank()) {
                    throw IllegalArgumentException("Event name is mandatory.")
                }
                TrackerRegistry.track(AnalyticsEvent(name, category, builder.params))
            }
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
    }
}
