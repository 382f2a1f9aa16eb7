/*
 * Immutable result holding a success flag, an optional snackbar message and whether that snackbar
 * is cancellable.
 */
package app.calendar.event

data class FinishResult(
    val resultOk: Boolean,
    val snackbarMsg: String?,
    val snackbarCancellable: Boolean
)
