/*
 * Builds per-process records for the running app and filters log output under the
 * "FirebaseCrashlytics" tag. getAppProcesses asks the ActivityManager for running processes and
 * keeps those that share the app's uid. It turns each kept process into an AppProcessInfo through
 * an AnalyticsEvent builder, and createReport uses the same builder for one process that the
 * caller describes. Each of the three log methods passes its level through isLoggable before
 * writing.
 */
package crashlytics.util

import app.dispatch6.AnalyticsEvent
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.util.Log
import report.AppProcessInfo

class CrashlyticsLogger {
    companion object {
        val instance = CrashlyticsLogger()

        fun getAppProcesses(context: Context): ArrayList<AppProcessInfo> {
            val uid = context.applicationInfo.uid
            val processName = context.applicationInfo.processName
            val systemService = context.getSystemService(Context.ACTIVITY_SERVICE)
            // When the service is missing or is not an ActivityManager, the process list below is
            // empty, and so is the result.
            val activityManager = if (systemService is ActivityManager) systemService else null
            val runningAppProcesses : List<RunningAppProcessInfo> = (activityManager?.runningAppProcesses ?: emptyList()).filterNotNull()

            val runningProcessesForApp = ArrayList<RunningAppProcessInfo>()
            for (runningProcess in runningAppProcesses) {
                if (runningProcess.uid == uid) {
                    runningProcessesForApp.add(runningProcess)
                }
            }

            val localProcessList = ArrayList<AppProcessInfo>(runningProcessesForApp.size)
            for (runningProcessInfo in runningProcessesForApp) {
                val builder = AnalyticsEvent(25, false)
                builder.processName = runningProcessInfo.processName ?: throw NullPointerException("Null processName")
                builder.pid = runningProcessInfo.pid
                builder.importance = runningProcessInfo.importance
                // Only the process whose name equals the application's own process name is marked
                // as default; other processes under the same uid get false.
                builder.defaultProcess = runningProcessInfo.processName == processName
                localProcessList.add(builder.build())
            }

            return localProcessList
        }

        fun createReport(processName: String, pid: Int, importance: Int = 0): AppProcessInfo {
            val builder = AnalyticsEvent(25, false)
            builder.processName = processName
            builder.pid = pid
            builder.importance = importance
            // Reports built here are never marked as the default process, and their importance is
            // 0 unless the caller gives one.
            builder.defaultProcess = false
            return builder.build()
        }

    }

    fun isLoggable(t: Int): Boolean {
        val firebaseCrashlytics = "FirebaseCrashlytics"
        val MRT: Int = Log.INFO
        // INFO and higher always pass. Lower levels defer to the level set for the tag, so
        // Log.DEBUG (3), being below Log.INFO (4), is written only when the tag allows DEBUG.
        return if (t >= MRT) {
            true
        } else Log.isLoggable(firebaseCrashlytics, t)
    }

    fun logDebug(message: String) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message)
        }
    }

    fun logWarning(s: String, exception: Exception) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", s, exception)
        }
    }

    fun logVerbose(s: String) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", s)
        }
    }
}
