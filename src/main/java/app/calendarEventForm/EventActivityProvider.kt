/*
 * Maps an integer kind to an object the calendar events activity needs: a date picker action, an
 * article id, a view model factory, the intent extras or a navigation controller.
 */
package app.calendarEventForm

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import album.preview.AlbumViewModelFactory
import app.common.getStringAndTrace
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventDatePicker
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity

class EventActivityProvider(
    private val activity: CalendarEventsActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val activity = activity
        val result = when (kind) {
            0 -> {
                // Kind 0 only opens the form's date picker and yields Unit, not null.
                CalendarEventDatePicker.showDatePicker(activity, activity.formViewModel)
                Unit
            }
            // Kinds 1 and 2 both read the article_id extra, while kind 3 uses activity.articleId
            // instead.
            1 -> getStringAndTrace(activity.extras, "article_id")
            2 -> ViewModelFactory(activity, getStringAndTrace(activity.extras, "article_id"), null, true)
            3 -> AlbumViewModelFactory(activity, activity.articleId)
            4 -> {
                val intentExtras = activity.intent.extras
                // Kind 4 throws IllegalArgumentException when the intent carries no extras.
                intentExtras ?: throw IllegalArgumentException("Kustom initialized without initial arguments")
            }
            else -> NavHostController(activity).also {
                it.navigatorProvider.apply {
                    addNavigator(ComposeNavigator())
                    addNavigator(DialogNavigator())
                }
            }
        }
        return result
    }
}
