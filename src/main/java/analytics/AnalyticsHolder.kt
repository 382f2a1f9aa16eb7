/*
 * Lazily creates one shared FirebaseAnalytics instance from the default FirebaseApp's application
 * context, using double-checked locking so that concurrent first callers create it only once.
 */
package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {

    /**
     * Volatile so that a thread skipping the lock still sees the fully assigned instance.
     */
    @Volatile
    private var analytics: FirebaseAnalytics? = null
    private val lock = Any()

    fun getAnalytics(): FirebaseAnalytics {
        if (analytics == null) {
            synchronized(lock) {
                if (analytics == null) {
                    analytics = FirebaseAnalytics.getInstance(
                        FirebaseApp.getInstance().applicationContext,
                    )
                }
            }
        }
        return analytics!!
    }

}
