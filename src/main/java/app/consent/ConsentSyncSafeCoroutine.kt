/*
 * Runs the consent post inside ApiHelpers.callAndMapHttpErrors. Any Exception it raises is turned
 * into error data and reported with the error-log action instead of reaching the caller.
 */
package app.consent

import app.api3.ApiHelpers
import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsents
import errors.ErrorHandler
import errors.ErrorLogAction

object ConsentSyncSafeCoroutine {
    suspend fun sync(consents: UsercentricsConsents) {
        try {
            ApiHelpers.callAndMapHttpErrors {
                ConsentSyncCoroutine.sync(consents)
            }
        } catch (t: Exception) {
            val error = ErrorHandler.toErrorData(t, null)
            ErrorHandler.reportError(error, ErrorLogAction.ERROR_LOG_ACTION)
        }
    }
}
