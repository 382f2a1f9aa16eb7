package auth

import app.article.cache.ArticleStore
import app.session.ApiStateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Logs out by clearing the stored session (the back end keeps no server-side logout), then tells
 * the main screen through [onLogout], which refreshes its article count. Registers itself in
 * [AuthManagerHolder] when built.
 */
class AuthManagerImpl(val articleStore: ArticleStore) : AuthManager {

    /** Set by MainActivity; runs on the main thread once the session is cleared. */
    var onLogout: (() -> Unit)? = null

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        AuthManagerHolder.instance = this
    }

    override fun logout(): Job = scope.launch {
        ApiStateManager.clearSession()
        onLogout?.invoke()
    }
}
