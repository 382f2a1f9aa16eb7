/*
 * Builds one of two view models from a single factory, choosing by kind, which each public
 * constructor fixes. The Application constructor yields a PlaceSearchViewModel given the event id.
 * The ComponentActivity constructor yields a CalendarEventFormViewModel given the display date.
 * argument carries that per-kind value as Any?, and create casts it back to String or Long?.
 */
package app.calendarEventForm

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.placeresult.PlaceSearchViewModel
import androidx.activity.ComponentActivity

class ViewModelFactory private constructor(
    // 0 builds a CalendarEventFormViewModel, 1 a PlaceSearchViewModel
    private val kind: Int,
    private val context: ContextWrapper,
    private val editMode: Boolean,
    private val articleId: String,
    private val argument: Any?,
) : ViewModelProvider.Factory {

    constructor(
        application: Application,
        editMode: Boolean,
        articleId: String,
        eventId: String,
    ) : this(
        1,
        application,
        editMode,
        articleId,
        eventId,
    )

    constructor(
        activity: ComponentActivity,
        articleId: String,
        displayDateMillis: Long?,
        editMode: Boolean,
    ) : this(
        0,
        activity,
        editMode,
        articleId,
        displayDateMillis,
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> CalendarEventFormViewModel(
                (context as Activity).application,
                articleId,
                argument as Long?,
                editMode,
            )
            else -> PlaceSearchViewModel(
                context as Application,
                editMode,
                articleId,
                argument as String,
            )
        } as T
    }

}
