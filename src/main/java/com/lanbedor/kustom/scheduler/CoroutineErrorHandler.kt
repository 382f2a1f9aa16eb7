/*
 * Turns any uncaught coroutine failure into a reported error for the scheduler screen. The failure
 * is wrapped with a fixed code and a localized generic message, then the owning activity is
 * closed.
 */
package com.lanbedor.kustom.scheduler

import com.lanbedor.kustom.R
import common.core.error.AppError
import common.core.error.reporting.ErrorReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(
    private val activity: KustomSchedulerActivity
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The original throwable stays inside the wrapper, so the report keeps its cause.
        val customException: AppError = AppError(
            code = "KUSTOM-0",
            throwable = exception,
            message = activity.getString(R.string.kustom_generic_error)
        )
        ErrorReporter.report(exception = customException)
        activity.finish()
    }
}
