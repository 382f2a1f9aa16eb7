/*
 * Builds the view model for one of three screens, chosen by which public constructor was used.
 * Each constructor stores a fixed code in claasRef. The create method switches on that code and
 * passes the activity's application and the article id to a PagePreviewViewModel,
 * CalendarEventsViewModel or ProductOptionsViewModel.
 */
package album.preview

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.calendarEventForm.CalendarEventsViewModel
import app.options.ProductOptionsViewModel
import com.lanbedor.kustom.ui.albumPreview.AlbumPreviewActivity
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import com.lanbedor.kustom.ui.finalOptions.FinalOptionsActivity

/**
 * The constructor is private, so claasRef can only be 0, 1 or 2, as set by the public constructors
 * below.
 */
class AlbumViewModelFactory private constructor(
    private val activity: Activity,
    private val claasRef: Int,
    private val articleId: String
) : ViewModelProvider.Factory {

    constructor(activity: AlbumPreviewActivity, articleId: String) : this(
        activity,
        0,
        articleId
    )
    constructor(activity: CalendarEventsActivity, articleId: String) : this(
        activity,
        1,
        articleId
    )

    constructor(activity: FinalOptionsActivity, articleId: String) : this(
        activity,
        2,
        articleId
    )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Codes 0 and 1 are matched directly. Any other code, which can only be 2 from the
        // FinalOptionsActivity constructor, falls through to the else branch.
        return when (claasRef) {
            0 -> PagePreviewViewModel(
                activity.application,
                articleId
            ) as T
            1 -> CalendarEventsViewModel(
                activity.application,
                articleId
            ) as T
            else -> ProductOptionsViewModel(
                activity.application,
                articleId
            ) as T
        }
    }
}
