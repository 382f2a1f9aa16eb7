package app.launchstate

import app.api3.SessionRepository
import app.startup.LaunchState
import com.lanbedor.api.v2.model.ApiSettings
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Reads the launch state: registers the API session (which fetches and stores the settings) and
 * maps their app_version_status. Without an answer within timeoutSeconds the app starts as ACTIVE.
 */
class Logger(private val timeoutSeconds: Int) {

    suspend fun read(): LaunchState {
        val settings = withTimeoutOrNull(timeoutSeconds * 1000L) { SessionRepository.registerSession() }
        return when (settings?.appVersionStatus) {
            ApiSettings.STATUS_BLOCKED -> LaunchState.BLOCKED
            ApiSettings.STATUS_DEPRECATED -> LaunchState.DEPRECATED
            else -> LaunchState.ACTIVE
        }
    }
}
