package app.article

import com.valnoro.polabox.ui.activity.MainActivity

/**
 * An event that the article jobs send to the main screen; MainActivity hands each one back to
 * [handle], which shows it there.
 */
interface ItemResult {
    fun handle(activity: MainActivity) = activity.handleMainEvent(this)
}

/** The article went to the cart: the cart animation may play. */
object PolaBoxAnimationRequested : ItemResult

/** The main screen shows its app dialog. */
object CalendarEventFormUiState : ItemResult

object SessionFailedEvent : ItemResult

object SessionVerificationFailedEvent : ItemResult

object SessionUnknownErrorEvent : ItemResult

object LoadUserInfoEvent : ItemResult

/** A badge on the bottom navigation item [menuItemId]; a count of zero or less hides it. */
data class TabBadge(val count: Int, val menuItemId: Int)
