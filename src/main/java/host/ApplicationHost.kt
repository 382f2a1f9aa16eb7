package host

import kotlinx.coroutines.CoroutineScope

/** The application's own scope, for work that outlives every screen (e.g. the article sync). */
interface ApplicationHost {
    val applicationScope: CoroutineScope
}
