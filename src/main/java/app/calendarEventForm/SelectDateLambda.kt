/*
 * Wraps selectDate as a suspend block, so that a coroutine launch can run it for one timestamp.
 */
package app.calendarEventForm

import kotlinx.coroutines.CoroutineScope

class SelectDateLambda(
    private val viewModel: CalendarEventFormViewModel,
    private val timestampMillis: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectDate(timestampMillis)
    }

}
