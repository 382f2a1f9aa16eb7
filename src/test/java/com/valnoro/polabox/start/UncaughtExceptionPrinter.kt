package com.valnoro.polabox.start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the process-wide uncaught-exception handler that Android's runtime sets before
 * any app code runs (surefire registers this listener). Crashlytics, which App starts, hands an
 * uncaught exception on to that handler, and ends the process when there is none; here it is printed,
 * as the JVM does. Robolectric's bindService gives Firebase Sessions' service no binder, so its
 * messenger throws on a Firebase thread after each App start.
 */
class UncaughtExceptionPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            error.printStackTrace()
        }
    }
}
