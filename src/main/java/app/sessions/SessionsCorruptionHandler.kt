/*
 * Handles corruption in the sessions data store by logging a warning that names the current
 * process, then returning a DataResult holding true.
 */
package app.sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import com.google.android.gms.common.util.ProcessUtils
import datastore.DataResult

class SessionsCorruptionHandler : Function1<CorruptionException, DataResult<Boolean>> {
    companion object {
        val handler = SessionsCorruptionHandler()
    }

    override fun invoke(e: CorruptionException): DataResult<Boolean> {
        // The process name comes from Process.myProcessName on API 33 and later, or from
        // Application.getProcessName on 28 to 32, and falls back to ProcessUtils when neither
        // applies or the result is null.
        Log.w(
            "FirebaseSessionsRepo",
            "CorruptionException in sessions DataStore in " +
                    (if (Build.VERSION.SDK_INT >= 33) Process.myProcessName()
                    else (if (Build.VERSION.SDK_INT >= 28) Application.getProcessName()
                    else null) ?: ProcessUtils.getMyProcessName() ?: "") + ".",
            e
        )
        return DataResult(true)
    }
}
