package common.core.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports a caught failure: to the log, and to Crashlytics where the app has started it. */
object CrashReporter {
    fun logError(throwable: Throwable) {
        logging.logError(throwable)
        runCatching { FirebaseCrashlytics.getInstance().recordException(throwable) }
    }
}
