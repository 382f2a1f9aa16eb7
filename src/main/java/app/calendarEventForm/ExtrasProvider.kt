/*
 * Resolves one value for the form activity by integer type: the intent extras, the edit-mode flag,
 * showing the date picker, or a ViewModelFactory built from the extras.
 */
package app.calendarEventForm

import app.common.getStringAndTrace

import com.lanbedor.kustom.ui.calendarEvent.CalendarEventDatePicker
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventFormActivity

class ExtrasProvider(
    private val type: Int,
    private val activity: CalendarEventFormActivity,
) : () -> Any {
    override fun invoke(): Any {
        // FACTORY and any unlisted type fall to the else branch; a year_month of 0, also the
        // getLong default, is passed as null.
        return when (type) {
            // Throws when the activity was started without extras.
            EXTRAS -> activity.intent.extras
                ?: throw IllegalArgumentException("Kustom initialized without initial arguments")
            EDIT_MODE -> activity.extras.getBoolean("edit_mode")
            SHOW_DATE_PICKER -> {
                CalendarEventDatePicker.showDatePicker(activity, activity.viewModel)
                Unit
            }
            else -> ViewModelFactory(
                activity,
                activity.extras.getStringAndTrace("article_id"),
                activity.extras.getLong("year_month").takeIf { it != 0L },
                activity.isEditMode
            )
        }
    }

    companion object {
        const val EXTRAS = 0
        const val EDIT_MODE = 1
        const val SHOW_DATE_PICKER = 2
        const val FACTORY = 3
    }
}
