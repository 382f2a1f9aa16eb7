package manageaccount

/** What the manage-account screen's view model asks of [com.valnoro.polabox.home.account.manage.ManageAccountActivity]. */
sealed interface ManageAccountEvent {
    /** A request failed: the activity shows the request error. */
    data object Error : ManageAccountEvent

    /** The screen is left. */
    data object Dismiss : ManageAccountEvent

    /** The account was deleted: the activity says so, then closes. */
    data object Deactivate : ManageAccountEvent

    /** Opens [page] in the screen's web view route. */
    data class NavigateToWebview(val page: String) : ManageAccountEvent
}
