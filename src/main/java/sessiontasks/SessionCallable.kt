package sessiontasks

import assetpacks.SessionRegistry
import java.util.concurrent.Callable

/**
 * A change to one session, run inside the registry's transaction. Kind 12: the session ended
 * (completed, failed or canceled), so it leaves the registry; returns whether it was there.
 */
class SessionCallable(private val sessionId: Int, private val kind: Int, private val registry: SessionRegistry) :
    Callable<Boolean> {
    override fun call(): Boolean = registry.sessions.remove(sessionId) != null
}
